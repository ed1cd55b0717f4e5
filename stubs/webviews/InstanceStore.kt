// Stand-in for the webview plugin's instance manager: objects (WebViews) by identifier.
package webviews

class InstanceStore {
    val instances = HashMap<Long, Any>()
    fun getInstance(identifier: Long): Any? = instances[identifier]
}
