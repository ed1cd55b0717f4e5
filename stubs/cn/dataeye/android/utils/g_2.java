// Working replacement for the SafeParcel reader: object header (magic, size), field headers (id, size)
// and typed field bodies; a size of 0xFFFF in a header's high half means the size is in the next int.
package cn.dataeye.android.utils;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.function.Function;
public final class g_2 {
  /** Low 16 bits of every object header. */
  public static final int MAGIC = 0x4F45;
  static int size(int header, Parcel p) { return header >>> 16 == 0xFFFF ? p.readInt() : header >>> 16; }
  public static int p0(Parcel p) {
    int h = p.readInt();
    if ((char) h != MAGIC) throw new RuntimeException("Expected object header, got 0x" + Integer.toHexString(h));
    int s = size(h, p), start = p.dataPosition(), end = start + s;
    if (end < start || end > p.dataSize()) throw new RuntimeException("Invalid object size: start=" + start + " end=" + end);
    return end;
  }
  public static void L(int end, Parcel p) {
    if (p.dataPosition() != end) throw new RuntimeException("Object ends at " + end + ", read up to " + p.dataPosition());
  }
  public static int Z(int h, Parcel p) { size(h, p); return p.readInt(); }
  public static boolean X(int h, Parcel p) { return Z(h, p) != 0; }
  public static long a0(int h, Parcel p) { size(h, p); return p.readLong(); }
  public static String E(int h, Parcel p) { return body(h, p, Parcel::readString); }
  public static ArrayList<String> F(int h, Parcel p) { return body(h, p, Parcel::createStringArrayList); }
  public static <T> T D(Parcel p, int h, Parcelable.Creator<T> c) { return body(h, p, c::createFromParcel); }
  public static void i0(int h, Parcel p) { int s = size(h, p); p.setDataPosition(p.dataPosition() + s); }
  private static <T> T body(int h, Parcel p, Function<Parcel, T> read) {
    int s = size(h, p), start = p.dataPosition();
    if (s == 0) return null;
    T v = read.apply(p);
    p.setDataPosition(start + s);
    return v;
  }
}
