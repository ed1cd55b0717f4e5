// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(5) decodes.
package auth;
public final class StringHolder {
  public final String text;
  public StringHolder(String text) { this.text = text; }
}
