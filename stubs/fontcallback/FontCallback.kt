// Working replacement for AndroidX core's font request callback.
package fontcallback

import android.graphics.Typeface

abstract class FontCallback {
    abstract fun onTypefaceRetrieved(typeface: Typeface)
    abstract fun onTypefaceRequestFailed(reason: Int)
}
