// Stand-in for Crashlytics' holder of its crash controller.
package crashlytics

class ControllerHolder(val controller: Any?)
