/*
 * Connects a channel named "loy_play_plugin" to the shared AnalyticsSession: on attach it keeps
 * the context, builds the channel and passes itself to it, and on detach it passes null instead.
 * Each call branches on call.a. Property and user-id calls edit AnalyticsSession.superProperties
 * under a lock on AnalyticsSession and push a rebuilt copy to the sdk. Event calls turn a
 * parameter map into JSON before tracking, and id calls read the Android ID or the sdk's
 * distinctId. Attach must run before any call, since channel and context are lateinit.
 */
package dataeye.plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import i3.a_2
import i3.b_2
import m3.n_2
import m3.o_2
import m3.p
import m3.q_2
import org.json.JSONObject
import tasks.PluginResultTask
import util.ErrorFactory

class DataEyeAnalyticsPlugin : b_2, o_2 {
    /**
     * Set only in onAttachedToEngine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: q_2
    lateinit var context: Context
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: a_2) {
        context = binding.a
        channel = q_2(binding.c, "loy_play_plugin")
        channel.b(this)
    }

    override fun onDetachedFromEngine(binding: a_2) {
        channel.b(null)
    }

    override fun onMethodCall(call: n_2, result: p) {
        when (call.a) {
            "user_properties" -> {
                // A missing value becomes an empty string, so the key is still written.
                val info = call.a("info") as String? ?: ""
                synchronized(AnalyticsSession) {
                    val p = AnalyticsSession.superProperties
                    p.put("#user_properties", info)
                    // Rebuilt from p's text, so the sdk gets a separate object rather than the
                    // shared one.
                    AnalyticsSession.sdk?.setSuperProperties(JSONObject(p.toString()))
                }
                (result as PluginResult).c(null)
            }

            "get_gaid" -> {
                ErrorFactory.execute(23, PluginResultTask(4, this, result as PluginResult))
            }

            "get_androidId" -> {
                // getString may return null; orEmpty makes the answer an empty string then.
                val androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ).orEmpty()
                (result as PluginResult).c(androidId)
            }

            "bi_event" -> {
                // Cast or JSON failures, such as a non-String key, are reported as
                // "bi_event_failed" with the exception message.
                try {
                    val properties = JSONObject()
                    // 解析参数
                    val params = call.a("parameters") as Map<*, *>?
                    params?.forEach { param ->
                        properties.put(param.key as String, JSONObject.wrap(param.value))
                    }
                    // 获取事件名称
                    val eventName = call.a("elementName") as String? ?: ""
                    // 事件名称不为空白时才上报
                    if (eventName.isNotBlank()) {
                        AnalyticsSession.sdk?.track(eventName, properties)
                    }
                    (result as PluginResult).c(null)
                } catch (e: Exception) {
                    (result as PluginResult).a(null, "bi_event_failed", e.message)
                }
            }

            "bi_event_device_id" -> {
                (result as PluginResult).c(AnalyticsSession.sdk?.distinctId.orEmpty())
            }

            "bi_event_uid" -> {
                val uid = call.a("userId") as String? ?: ""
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
                (result as PluginResult).c(null)
            }

            else -> (result as PluginResult).b()
        }
    }
}
