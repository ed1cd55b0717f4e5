// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(13) decodes.
package auth;
public final class DetailedItemHolder {
  public final String first;
  public final String second;
  public final String third;
  public final String fourth;
  public final boolean firstFlag;
  public final String fifth;
  public final boolean secondFlag;
  public final String sixth;
  public final int number;
  public final String seventh;
  public DetailedItemHolder(String first, String second, String third, String fourth, boolean firstFlag, String fifth, boolean secondFlag, String sixth, int number, String seventh) { this.first = first; this.second = second; this.third = third; this.fourth = fourth; this.firstFlag = firstFlag; this.fifth = fifth; this.secondFlag = secondFlag; this.sixth = sixth; this.number = number; this.seventh = seventh; }
}
