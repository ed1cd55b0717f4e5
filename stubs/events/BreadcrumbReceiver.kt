// Stand-in for Crashlytics' breadcrumb receiver of every other analytics event: keeps each event.
package events

import analytics.EventReceiver
import android.os.Bundle

class BreadcrumbReceiver : EventReceiver {
    val events = ArrayList<Pair<String, Bundle>>()
    override fun onEvent(name: String, params: Bundle) { events += name to params }
}
