// Sign-in activity result decoded by ParcelableCreator(0): two ints and an Intent.
package app.parcel;
import android.content.Intent;
import android.os.Parcelable;
public final class IntentHolder {
  public static final Parcelable.Creator<IntentHolder> CREATOR = new ParcelableCreator(0);
  public final int first;
  public final int second;
  public final Intent intent;
  public IntentHolder(int first, int second, Intent intent) { this.first = first; this.second = second; this.intent = intent; }
}
