// Stand-in for the system WebView provider's feature flags (settable so tests can take the unsupported paths).
package webviewcompat

enum class WebViewFeature {
    muteAudio, proxyCache;
    @JvmField var supported = true
    fun isSupported() = supported
}
