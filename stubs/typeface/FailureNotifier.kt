// Working replacement for AndroidX core's font-request failure task: tells the callback the failure code.
package typeface

import fontcallback.FontCallback

class FailureNotifier(private val callback: FontCallback?, private val reason: Int) : Runnable {
    override fun run() { callback?.onTypefaceRequestFailed(reason) }
}
