// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(17) decodes.
package auth;
public final class SingleValueHolder {
  public final String text;
  public SingleValueHolder(String text) { this.text = text; }
}
