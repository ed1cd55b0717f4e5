// Working replacement for the support library's RatingCompat: keeps what ParcelableCreator(21) hands it.
package android.support.v4.media;
public final class RatingCompat {
  public final int ratingStyle;
  public final float ratingValue;
  public RatingCompat(int ratingStyle, float ratingValue) { this.ratingStyle = ratingStyle; this.ratingValue = ratingValue; }
}
