// An int and a nested y_2 decoded by ParcelableCreator(2).
package app.parcel;
import com.google.android.gms.common.internal.y_2;
public final class ParcelableVolumeHolder {
  public final int number;
  public final y_2 request;
  public ParcelableVolumeHolder(int number, y_2 request) { this.number = number; this.request = request; }
}
