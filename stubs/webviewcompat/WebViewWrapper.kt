// Working replacement for the compat wrapper of one WebView's provider boundary.
package webviewcompat

class WebViewWrapper(val boundary: WebViewFactory.Boundary)
