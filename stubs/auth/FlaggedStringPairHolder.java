// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(12) decodes.
package auth;
public final class FlaggedStringPairHolder {
  public final String first;
  public final String second;
  public final boolean firstFlag;
  public final boolean secondFlag;
  public FlaggedStringPairHolder(String first, String second, boolean firstFlag, boolean secondFlag) { this.first = first; this.second = second; this.firstFlag = firstFlag; this.secondFlag = secondFlag; }
}
