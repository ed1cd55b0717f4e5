// Working replacement for the workmanager plugin's manager: holds the HandleHolder of the Dart callback dispatcher.
package plugins

import workmanager.HandleHolder

class DispatcherHandleListener {
    val handleHolder: Any? = HandleHolder()
}
