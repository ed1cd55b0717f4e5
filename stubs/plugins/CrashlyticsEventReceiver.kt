// Stand-in for Crashlytics' receiver of analytics events of origin "clx": keeps each event.
package plugins

import analytics.EventReceiver
import android.os.Bundle

class CrashlyticsEventReceiver : EventReceiver {
    val events = ArrayList<Pair<String, Bundle>>()
    override fun onEvent(name: String, params: Bundle) { events += name to params }
}
