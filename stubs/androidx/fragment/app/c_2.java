// Working replacement for a fragment library saved state (ParcelableCreator(29 and any other index)): its own part of the parcel is empty, so the ctor reads nothing.
package androidx.fragment.app;
import android.os.Parcel;
public final class c_2 {
  public c_2(Parcel p) {}
}
