// Stand-in for Crashlytics' startup step: holds the controller holder it works for.
package measurement

class StartupSettingsTask(val holder: Any?)
