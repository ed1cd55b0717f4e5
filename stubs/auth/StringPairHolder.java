// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(11) decodes.
package auth;
public final class StringPairHolder {
  public final String first;
  public final String second;
  public StringPairHolder(String first, String second) { this.first = first; this.second = second; }
}
