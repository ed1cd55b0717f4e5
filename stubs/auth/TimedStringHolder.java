// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(10) decodes.
package auth;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
public final class TimedStringHolder {
  public final String first;
  public final String second;
  public final long time;
  public final zzagq details;
  public TimedStringHolder(String first, String second, long time, zzagq details) { this.first = first; this.second = second; this.time = time; this.details = details; }
}
