// Working replacement for a Play services sign-in response parcel type: read whole, no caller reads its fields.
package com.google.android.gms.common.internal;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class z_2 {
  public static final Parcelable.Creator<z_2> CREATOR = new ObjectCreator<>(z_2::new, z_2[]::new);
}
