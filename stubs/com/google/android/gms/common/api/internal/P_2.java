// Stand-in for the Play services sign-in client's step that hands a sign-in response to its J_2;
// keeps what it was handed, run() does nothing here.
package com.google.android.gms.common.api.internal;
import app.parcel.IntentAndBundleHolder;
public final class P_2 implements Runnable {
  public final int kind;
  public final J_2 callbacks;
  public final IntentAndBundleHolder response;
  public P_2(int kind, J_2 callbacks, IntentAndBundleHolder response) { this.kind = kind; this.callbacks = callbacks; this.response = response; }
  @Override public void run() {}
}
