// Working replacement for the support library's MediaSessionCompat.QueueItem (ParcelableCreator(22)): its own part of the parcel is empty, so the ctor reads nothing.
package android.support.v4.media.session;
import android.os.Parcel;
public final class MediaSessionCompat$QueueItem {
  public MediaSessionCompat$QueueItem(Parcel p) {}
}
