// Working replacement for Crashlytics' app info: the app id and its Android version info.
package sessions

class AppInfo(val appId: String, val androidInfo: AndroidInfo)

class AndroidInfo(val buildVersion: String?, val displayVersion: String?)
