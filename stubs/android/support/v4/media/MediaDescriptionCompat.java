// Working replacement for the support library's MediaDescriptionCompat: keeps what ParcelableCreator(19) hands it.
package android.support.v4.media;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
public final class MediaDescriptionCompat {
  /** The platform MediaDescription this was built from. */
  public Object p;
  public final String mediaId;
  public final CharSequence title;
  public final CharSequence subtitle;
  public final CharSequence description;
  public final Bitmap iconBitmap;
  public final Uri iconUri;
  public final Bundle extras;
  public final Uri mediaUri;
  public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description, Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) { this.mediaId = mediaId; this.title = title; this.subtitle = subtitle; this.description = description; this.iconBitmap = iconBitmap; this.iconUri = iconUri; this.extras = extras; this.mediaUri = mediaUri; }
}
