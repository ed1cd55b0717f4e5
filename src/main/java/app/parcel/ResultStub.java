/*
 * Dispatches incoming binder transactions by code. Codes 3, 4, 6, 7 and 9 read their arguments
 * from the parcel through zac.zaa, write an empty success reply and return true without using the
 * values. Code 8 also hands its IntentAndBundleHolder on, and any other code returns false.
 */
package app.parcel;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.J_2;
import com.google.android.gms.common.api.internal.P_2;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

/**
 * Binder stub that reads the arguments of incoming calls; only call 8 is acted on, by posting its result to the
 * handler.
 */
public abstract class ResultStub extends zab {

  public ResultStub(String interfaceDescriptor) {
    super(interfaceDescriptor);
  }

  @Override
  public final boolean zaa(int code, Parcel parcel, Parcel reply, int flags) {
    if (code == 3) {
      zac.zaa(parcel, connection.ConnectionInfo.CREATOR);
      zac.zaa(parcel, IntentHolder.CREATOR);
      reply.writeNoException();
      return true;
    }
    if (code == 4) {
      zac.zaa(parcel, Status.CREATOR);
      reply.writeNoException();
      return true;
    }
    if (code == 6) {
      zac.zaa(parcel, Status.CREATOR);
      reply.writeNoException();
      return true;
    }
    if (code == 9) {
      zac.zaa(parcel, StringListHolder.CREATOR);
      reply.writeNoException();
      return true;
    }
    if (code == 7) {
      zac.zaa(parcel, Status.CREATOR);
      zac.zaa(parcel, GoogleSignInAccount.CREATOR);
      reply.writeNoException();
      return true;
    }
    if (code != 8) {
      return false;
    }
    IntentAndBundleHolder intentAndBundleHolder = zac.zaa(parcel, IntentAndBundleHolder.CREATOR);
    // This instance must also be a J_2, or the cast throws before any reply is written. A new P_2
    // carrying 2, the J_2 and the parsed holder is then passed to post on its field b.
    J_2 apiCallbackHandler = (J_2) this;
    apiCallbackHandler.b.post(new P_2(2, apiCallbackHandler, intentAndBundleHolder));
    reply.writeNoException();
    return true;
  }
}
