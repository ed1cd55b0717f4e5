// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(16) decodes.
package auth;
public final class FlaggedQuadHolder {
  public final boolean flag;
  public final String first;
  public final String second;
  public final String third;
  public final String fourth;
  public FlaggedQuadHolder(boolean flag, String first, String second, String third, String fourth) { this.flag = flag; this.first = first; this.second = second; this.third = third; this.fourth = fourth; }
}
