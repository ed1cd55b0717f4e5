// Working replacement for the Play services call status parcel type: read whole, no caller reads its fields.
package com.google.android.gms.common.api;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class Status {
  public static final Parcelable.Creator<Status> CREATOR = new ObjectCreator<>(Status::new, Status[]::new);
}
