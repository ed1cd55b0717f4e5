// Working replacement for a fragment library saved state (ParcelableCreator(28)): its own part of the parcel is empty, so the ctor reads nothing.
package androidx.fragment.app;
import android.os.Parcel;
public final class b_2 {
  public b_2(Parcel p) {}
}
