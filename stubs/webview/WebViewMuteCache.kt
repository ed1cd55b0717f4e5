// Working replacement for the compat cache: one WebViewWrapper per WebView, dropped with the WebView.
package webview

import java.util.WeakHashMap

object WebViewMuteCache {
    val cache = WeakHashMap<Any?, Any?>()
}
