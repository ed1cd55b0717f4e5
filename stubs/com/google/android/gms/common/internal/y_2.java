// Working replacement for a Play services sign-in request parcel type: read whole, no caller reads its fields.
package com.google.android.gms.common.internal;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class y_2 {
  public static final Parcelable.Creator<y_2> CREATOR = new ObjectCreator<>(y_2::new, y_2[]::new);
}
