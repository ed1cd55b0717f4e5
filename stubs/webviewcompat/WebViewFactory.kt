// Stand-in for the system WebView provider: per-WebView control objects that mute or unmute its audio.
package webviewcompat

import android.webkit.WebView
import java.util.WeakHashMap

object WebViewFactory {
    val provider get() = this
    /** The audio state the provider holds for each WebView it was asked to mute or unmute. */
    val muted = WeakHashMap<WebView?, Boolean>()
    fun createWebView(webView: WebView?) = Boundary(webView)
    class Boundary(val webView: WebView?) {
        fun setAudioMuted(muted: Boolean) { WebViewFactory.muted[webView] = muted }
    }
}
