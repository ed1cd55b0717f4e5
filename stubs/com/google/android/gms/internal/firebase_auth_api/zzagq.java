// Working replacement for a Firebase Auth nested parcel type: read whole, no caller reads its fields.
package com.google.android.gms.internal.firebase_auth_api;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class zzagq {
  public static final Parcelable.Creator<zzagq> CREATOR = new ObjectCreator<>(zzagq::new, zzagq[]::new);
}
