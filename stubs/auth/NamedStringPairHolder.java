// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(6) decodes.
package auth;
public final class NamedStringPairHolder {
  public final String first;
  public final String second;
  public NamedStringPairHolder(String first, String second) { this.first = first; this.second = second; }
}
