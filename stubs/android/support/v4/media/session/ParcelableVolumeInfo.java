// Working replacement for the support library's ParcelableVolumeInfo: the five ints ParcelableCreator(25) reads.
package android.support.v4.media.session;
public final class ParcelableVolumeInfo {
  public int a, b, c, d, e;
}
