// Stand-in for the webview plugin: its entry in the engine's plugins and its instance store.
package webviews

class WebViewInstances {
    val api get() = this
    val instanceManager: InstanceStore? = InstanceStore()
}
