// Sign-in response decoded by ParcelableCreator(3): an int, a ConnectionInfo and a z_2.
package app.parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.z_2;
import connection.ConnectionInfo;
public final class IntentAndBundleHolder {
  public static final Parcelable.Creator<IntentAndBundleHolder> CREATOR = new ParcelableCreator(3);
  public final int number;
  public final ConnectionInfo connectionInfo;
  public final z_2 response;
  public IntentAndBundleHolder(int number, ConnectionInfo connectionInfo, z_2 response) { this.number = number; this.connectionInfo = connectionInfo; this.response = response; }
}
