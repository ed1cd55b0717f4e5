// Working replacement for Crashlytics' app settings (only checked for presence here).
package settings

class AppSettings
