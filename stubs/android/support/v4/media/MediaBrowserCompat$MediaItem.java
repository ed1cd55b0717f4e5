// Working replacement for the support library's MediaBrowserCompat.MediaItem (ParcelableCreator(18)): its own part of the parcel is empty, so the ctor reads nothing.
package android.support.v4.media;
import android.os.Parcel;
public final class MediaBrowserCompat$MediaItem {
  public MediaBrowserCompat$MediaItem(Parcel p) {}
}
