// Working replacement for the workmanager plugin's dispatcher-handle store and its preference listener.
package workmanager

import android.content.SharedPreferences
import plugin.bridge.PluginHandler
import plugins.DispatcherHandleListener

class HandleHolder {
    var handle = 0L
}

/** Copies a changed, stored (not -1) dispatcher handle into the owner's HandleHolder (kind 0 is the only one). */
class HandleChangeListener(private val owner: PluginHandler, kind: Int) {
    operator fun invoke(prefs: SharedPreferences, key: String?) {
        if (key != KEY) return
        val handle = prefs.getLong(KEY, -1L)
        if (handle != -1L) ((owner.param2 as DispatcherHandleListener).handleHolder as HandleHolder).handle = handle
    }

    private companion object { const val KEY = "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY" }
}
