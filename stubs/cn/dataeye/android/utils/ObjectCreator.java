// Working replacement for the creators of SafeParcel types whose fields no caller reads:
// consumes exactly one whole object and returns a new instance.
package cn.dataeye.android.utils;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.function.IntFunction;
import java.util.function.Supplier;
public final class ObjectCreator<T> implements Parcelable.Creator<T> {
  private final Supplier<T> make;
  private final IntFunction<T[]> array;
  public ObjectCreator(Supplier<T> make, IntFunction<T[]> array) { this.make = make; this.array = array; }
  @Override public T createFromParcel(Parcel p) { p.setDataPosition(g_2.p0(p)); return make.get(); }
  @Override public T[] newArray(int size) { return array.apply(size); }
}
