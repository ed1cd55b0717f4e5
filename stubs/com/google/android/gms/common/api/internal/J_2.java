// Stand-in for the Play services sign-in client's callbacks binder; b is the handler that code 8's step goes to.
package com.google.android.gms.common.api.internal;
import android.os.Handler;
import app.parcel.ResultStub;
public class J_2 extends ResultStub {
  public final Handler b;
  public J_2(Handler b) { super("sign-in callbacks"); this.b = b; }
}
