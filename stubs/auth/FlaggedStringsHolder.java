// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(7) decodes.
package auth;
public final class FlaggedStringsHolder {
  public final boolean flag;
  public final String first;
  public final String second;
  public final String third;
  public final String fourth;
  public FlaggedStringsHolder(boolean flag, String first, String second, String third, String fourth) { this.flag = flag; this.first = first; this.second = second; this.third = third; this.fourth = fourth; }
}
