// Working replacement for the Play services binder-argument reader: an int presence flag, then the object.
package com.google.android.gms.internal.base;
import android.os.Parcel;
import android.os.Parcelable;
public final class zac {
  public static <T> T zaa(Parcel p, Parcelable.Creator<T> creator) { return p.readInt() == 0 ? null : creator.createFromParcel(p); }
}
