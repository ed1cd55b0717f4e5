/*
 * Connects a channel named "loy_play_plugin" to the shared AnalyticsSession: on attach it keeps
 * the context, builds the channel and passes itself to it, and on detach it passes null instead.
 * Each call branches on call.method. Property and user-id calls edit
 * AnalyticsSession.superProperties under a lock on AnalyticsSession and push a rebuilt copy to the sdk. Event calls turn a
 * parameter map into JSON before tracking, and id calls read the Android ID or the sdk's
 * distinctId. Attach must run before any call, since channel and context are lateinit.
 */
package dataeye.plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import tasks.PluginResultTask
import util.ErrorFactory

class DataEyeAnalyticsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set only in onAttachedToEngine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel
    lateinit var context: Context
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "loy_play_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "user_properties" -> {
                // A missing value becomes an empty string, so the key is still written.
                val info = call.argument<String>("info") ?: ""
                synchronized(AnalyticsSession) {
                    val p = AnalyticsSession.superProperties
                    p.put("#user_properties", info)
                    // Rebuilt from p's text, so the sdk gets a separate object rather than the
                    // shared one.
                    AnalyticsSession.sdk?.setSuperProperties(JSONObject(p.toString()))
                }
                result.success(null)
            }

            "get_gaid" -> {
                ErrorFactory.execute(23, PluginResultTask(4, this, result))
            }

            "get_androidId" -> {
                // getString may return null; orEmpty makes the answer an empty string then.
                val androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ).orEmpty()
                result.success(androidId)
            }

            "bi_event" -> {
                // Cast or JSON failures, such as a non-String key, are reported as
                // "bi_event_failed" with the exception message.
                try {
                    val properties = JSONObject()
                    // 解析参数
                    val params = call.argument<Map<*, *>>("parameters")
                    params?.forEach { param ->
                        properties.put(param.key as String, JSONObject.wrap(param.value))
                    }
                    // 获取事件名称
                    val eventName = call.argument<String>("elementName") ?: ""
                    // 事件名称不为空白时才上报
                    if (eventName.isNotBlank()) {
                        AnalyticsSession.sdk?.track(eventName, properties)
                    }
                    result.success(null)
                } catch (e: Exception) {
                    result.error("bi_event_failed", e.message, null)
                }
            }

            "bi_event_device_id" -> {
                result.success(AnalyticsSession.sdk?.distinctId.orEmpty())
            }

            "bi_event_uid" -> {
                val uid = call.argument<String>("userId") ?: ""
                synchronized(AnalyticsSession) {
                    // A blank uid leaves the properties and login untouched, but the call still
                    // answers.
                    if (uid.isNotBlank()) {
                        val p = AnalyticsSession.superProperties
                        p.put("uid", uid)
                        p.put("#account_id", uid)
                        AnalyticsSession.sdk?.setSuperProperties(JSONObject(p.toString()))
                        AnalyticsSession.sdk?.login(uid)
                    }
                }
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}
