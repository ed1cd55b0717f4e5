// Stand-in for the advertising-id service: reads the id off the main thread and replies on the plugin's main handler.
package tasks

import dataeye.plugin.DataEyeAnalyticsPlugin
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

class PluginResultTask(val variant: Int, val plugin: DataEyeAnalyticsPlugin, val result: MethodChannel.Result) : Runnable {
    override fun run() {
        val id = advertisingId
        plugin.mainHandler.post { result.success(id) }
    }
    companion object {
        /** The device's advertising id as the service gives it. */
        @JvmField var advertisingId: String? = UUID.randomUUID().toString()
    }
}
