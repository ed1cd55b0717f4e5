// Working replacement for the support library's MediaSessionCompat.ResultReceiverWrapper: holds the receiver ParcelableCreator(23) reads.
package android.support.v4.media.session;
import android.os.ResultReceiver;
public final class MediaSessionCompat$ResultReceiverWrapper {
  public ResultReceiver a;
}
