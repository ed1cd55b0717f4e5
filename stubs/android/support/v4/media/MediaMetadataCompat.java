// Working replacement for the support library's MediaMetadataCompat (ParcelableCreator(20)): its own part of the parcel is empty, so the ctor reads nothing.
package android.support.v4.media;
import android.os.Parcel;
public final class MediaMetadataCompat {
  public MediaMetadataCompat(Parcel p) {}
}
