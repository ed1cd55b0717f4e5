// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(8) decodes.
package auth;
public final class TimedTripleHolder {
  public final long time;
  public final String first;
  public final String second;
  public final String third;
  public TimedTripleHolder(long time, String first, String second, String third) { this.time = time; this.first = first; this.second = second; this.third = third; }
}
