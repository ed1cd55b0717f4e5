/* The launcher activity: builds the engine stand-in, attaches the plugins and serves the app channel. */
package com.llooksprofitable.app

import android.app.Activity
import android.os.Bundle
import app.plugin.MultiCallback
import dataeye.plugin.AnalyticsSession
import dataeye.plugin.DataEyeAnalyticsPlugin
import dataeye.sdk.AnalyticsSdk
import delegates.DelegateHolder
import engine.PluginState
import io.flutter.embedding.engine.plugins.FlutterPlugin
import plugin.bridge.PluginHandler
import sharing.ShareResultManager
import webviews.WebViewInstances

class MainActivity : Activity() {
    lateinit var engine: PluginState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = PluginState()
        AnalyticsSession.sdk = AnalyticsSdk()
        val dataEye = DataEyeAnalyticsPlugin()
        engine.plugins[DataEyeAnalyticsPlugin::class.java] = dataEye
        dataEye.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(applicationContext, engine.messenger))
        engine.plugins[WebViewInstances::class.java] = WebViewInstances()
        engine.messenger[SHARE_CHANNEL] = PluginHandler(DelegateHolder(this), ShareResultManager())
        engine.messenger[CHANNEL] = MultiCallback(0, this, engine)
    }

    /** The payload of the notification click that opened the app, or null; [consume] takes it. */
    fun notificationClickPayload(consume: Boolean): Any? =
        intent.getStringExtra(EXTRA_PAYLOAD).also { if (consume) intent.removeExtra(EXTRA_PAYLOAD) }

    /** The contents of the preferences file [name] (string sets as lists). */
    fun readPrefs(name: String): Any? =
        getSharedPreferences(name, MODE_PRIVATE).all.mapValues { (_, v) -> if (v is Set<*>) v.toList() else v }

    companion object {
        const val CHANNEL = "app"
        const val SHARE_CHANNEL = "dev.fluttercommunity.plus/share"
        /** The launch intent extra a notification click puts its payload in. */
        const val EXTRA_PAYLOAD = "notification_payload"
    }
}
