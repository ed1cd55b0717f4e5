// Working replacement for AndroidX core's font request result: the typeface (null on failure) and the result code.
package typeface;

public class TypefaceResult {
    public android.graphics.Typeface typeface;
    public int resultCode;

    public TypefaceResult(android.graphics.Typeface typeface, int resultCode) { this.typeface = typeface; this.resultCode = resultCode; }
}
