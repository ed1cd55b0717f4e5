// Working replacement for an AppCompat view's saved state (ParcelableCreator(27)): its own part of the parcel is empty, so the ctor reads nothing.
package androidx.appcompat.widget;
import android.os.Parcel;
public final class C_2 {
  public boolean a;
  public C_2(Parcel p) {}
}
