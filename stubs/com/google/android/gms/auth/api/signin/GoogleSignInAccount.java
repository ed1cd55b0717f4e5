// Working replacement for the Play services signed-in account parcel type: read whole, no caller reads its fields.
package com.google.android.gms.auth.api.signin;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class GoogleSignInAccount {
  public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new ObjectCreator<>(GoogleSignInAccount::new, GoogleSignInAccount[]::new);
}
