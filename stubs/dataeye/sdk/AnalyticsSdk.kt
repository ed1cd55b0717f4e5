// Stand-in for the DataEye analytics SDK: keeps the super properties, events and account it is handed.
package dataeye.sdk

import org.json.JSONObject
import java.util.UUID

class AnalyticsSdk {
    var properties: JSONObject? = null
    val events = ArrayList<Pair<String, JSONObject>>()
    var accountId: String? = null
    val distinctId: String? = UUID.randomUUID().toString()
    fun setSuperProperties(props: JSONObject) { properties = props }
    fun track(event: String, props: JSONObject) { events.add(event to props) }
    fun login(accountId: String) { this.accountId = accountId }
}
