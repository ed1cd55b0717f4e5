// Working replacement for a Play services connection-info parcel type: read whole, no caller reads its fields.
package connection;
import android.os.Parcelable;
import cn.dataeye.android.utils.ObjectCreator;
public final class ConnectionInfo {
  public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ObjectCreator<>(ConnectionInfo::new, ConnectionInfo[]::new);
}
