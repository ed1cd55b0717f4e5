// Working replacement for Crashlytics' analytics-event receiver interface.
package analytics

import android.os.Bundle

interface EventReceiver {
    fun onEvent(name: String, params: Bundle)
}
