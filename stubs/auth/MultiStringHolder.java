// Working replacement for a Firebase Auth parcel type: keeps the fields ParcelableCreator(15) decodes.
package auth;
import com.google.android.gms.internal.firebase_auth_api.zzags;
public final class MultiStringHolder {
  public final String first;
  public final String second;
  public final String third;
  public final zzags details;
  public final String fourth;
  public final String fifth;
  public final String sixth;
  public MultiStringHolder(String first, String second, String third, zzags details, String fourth, String fifth, String sixth) { this.first = first; this.second = second; this.third = third; this.details = details; this.fourth = fourth; this.fifth = fifth; this.sixth = sixth; }
}
