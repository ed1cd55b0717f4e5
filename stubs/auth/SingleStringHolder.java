// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(9) decodes.
package auth;
public final class SingleStringHolder {
  public final String text;
  public SingleStringHolder(String text) { this.text = text; }
}
