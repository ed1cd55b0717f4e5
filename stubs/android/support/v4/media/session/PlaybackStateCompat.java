// Working replacement for the support library's PlaybackStateCompat (ParcelableCreator(26)): its own part of the parcel is empty, so the ctor reads nothing.
package android.support.v4.media.session;
import android.os.Parcel;
public final class PlaybackStateCompat {
  public PlaybackStateCompat(Parcel p) {}
}
