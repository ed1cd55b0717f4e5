// Working replacement for a saved result state (ParcelableCreator(4)): its own part of the parcel is empty, so the ctor reads nothing.
package state;
import android.os.Parcel;
public final class ResultHolder {
  public int code;
  public ResultHolder(Parcel p) {}
}
