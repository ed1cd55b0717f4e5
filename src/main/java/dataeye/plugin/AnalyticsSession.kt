/* The app-wide DataEye state: super properties edited under this object's lock, and the SDK they go to. */
package dataeye.plugin

import dataeye.sdk.AnalyticsSdk
import org.json.JSONObject

object AnalyticsSession {
    val superProperties = JSONObject()
    /** Set by MainActivity; while null, calls still answer and nothing is tracked. */
    var sdk: AnalyticsSdk? = null
}
