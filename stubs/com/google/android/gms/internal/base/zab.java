// Working replacement for the Play services binder base: attaches itself under its descriptor and hands
// each transaction to zaa (false → the platform Binder's own handling).
package com.google.android.gms.internal.base;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
public abstract class zab extends Binder implements IInterface {
  protected zab(String descriptor) { attachInterface(this, descriptor); }
  @Override public IBinder asBinder() { return this; }
  public abstract boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
  @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return zaa(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
  }
}
