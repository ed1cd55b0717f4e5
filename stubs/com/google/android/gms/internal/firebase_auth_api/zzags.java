// Working replacement for a Firebase Auth nested parcel type: read whole, no caller reads its fields.
package com.google.android.gms.internal.firebase_auth_api;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class zzags {
  public static final Parcelable.Creator<zzags> CREATOR = new ObjectCreator<>(zzags::new, zzags[]::new);
}
