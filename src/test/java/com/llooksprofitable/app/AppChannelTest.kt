/* The app's channels, called through MainActivity's engine stand-in as the Dart side would. */
package com.llooksprofitable.app

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.webkit.WebView
import com.llooksprofitable.app.MainActivity.Companion.CHANNEL
import com.llooksprofitable.app.MainActivity.Companion.SHARE_CHANNEL
import dataeye.plugin.AnalyticsSession
import dataeye.plugin.DataEyeAnalyticsPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plugin.bridge.PluginHandler
import sharing.ShareResultManager
import tasks.PluginResultTask
import webviewcompat.WebViewFactory
import webviewcompat.WebViewFeature
import webviews.WebViewInstances

@RunWith(RobolectricTestRunner::class)
class AppChannelTest {
    /**
     * Launches MainActivity with an optional intent, fully set up, so onCreate has registered
     * every channel.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test fun appChannelAnswersUptimeAndTakesTheClickPayload() {
        val e = start(Intent().putExtra(MainActivity.EXTRA_PAYLOAD, "open:42")).engine
        // Robolectric's clock does not move between these calls, so the reply equals
        // elapsedRealtime exactly.
        assertEquals(SystemClock.elapsedRealtime(), e.send(CHANNEL, "uptime").value)
        assertEquals("open:42", e.send(CHANNEL, "legacyNotificationClick").value)
        // The first click call consumes the extra, so the second completes with null.
        val again = e.send(CHANNEL, "legacyNotificationClick")
        assertTrue(again.done); assertNull(again.value)
        // A method the app channel does not know answers notImplemented.
        assertEquals("notImplemented", e.send(CHANNEL, "nope").error)
    }

    @Test fun legacySnapshotCollectsPrefsDaysAndIdentity() {
        val a = start()
        fun put(name: String, v: String) = a.getSharedPreferences(name, 0).edit().putString("k", v).commit()
        // Two dated notify files, a "latest" file and a state file are written so that each can be
        // checked in the snapshot.
        put("looks_profitable_state", "home"); put("looks_profitable_notify_2024-05-01", "3")
        put("looks_profitable_notify_2024-05-02", "1"); put("looks_profitable_notify_latest", "9")
        Settings.Secure.putString(a.contentResolver, Settings.Secure.ANDROID_ID, "aid-1")
        val s = a.engine.send(CHANNEL, "legacySnapshot").value as Map<*, *>
        // The snapshot has ten top-level keys; only four of them are checked here.
        assertEquals(10, s.size)
        assertEquals(mapOf("k" to "home"), s["looks_profitable_state"])
        // The notifications file was never written, so it reads back as an empty map.
        assertEquals(emptyMap<String, Any>(), s["looks_profitable_notifications"])
        // The days map is keyed by the part after the notify prefix, and the latest file is left
        // out of it.
        assertEquals(mapOf("2024-05-01" to mapOf("k" to "3"), "2024-05-02" to mapOf("k" to "1")), s["legacy_notification_days"])
        // The Android ID is read from Settings.Secure at call time, so it is stored before the
        // call.
        assertEquals(mapOf("androidId" to "aid-1", "version" to "1.0.0", "packageName" to "com.llooksprofitable.app"), s["device_identity"])
    }

    @Test fun webViewMuteMutesTheRegisteredWebView() {
        val a = start(); val wv = WebView(a)
        (a.engine.plugins[WebViewInstances::class.java] as WebViewInstances).instanceManager!!.instances[7L] = wv
        // call sends the identifier and the muted flag; id 7 is the WebView registered above.
        fun call(m: String, muted: Boolean, id: Int = 7) = a.engine.send(CHANNEL, m, mapOf("identifier" to id, "muted" to muted)).value
        assertEquals(true, call("webViewPrepare", true))
        // Prepare both mutes the view and lets media play without a user gesture.
        assertEquals(true, WebViewFactory.muted[wv]); assertFalse(wv.settings.mediaPlaybackRequiresUserGesture)
        assertEquals(true, call("webViewMute", false)); assertEquals(false, WebViewFactory.muted[wv])
        // No WebView is registered under id 8, so the call answers false.
        assertEquals(false, call("webViewMute", true, 8))
        // A provider without MUTE_AUDIO: nothing muted; one claiming it but lacking the API throws.
        android.support.v4.media.session.a_2.features.clear()
        // With no features reported, prepare mutes nothing and leaves the gesture requirement on.
        assertEquals(false, call("webViewPrepare", true)); assertTrue(wv.settings.mediaPlaybackRequiresUserGesture)
        android.support.v4.media.session.a_2.features.add("MUTE_AUDIO")
        // The provider now claims MUTE_AUDIO while the API reports it as unsupported, so the call
        // throws; support is switched back on afterwards.
        WebViewFeature.muteAudio.supported = false
        assertThrows(UnsupportedOperationException::class.java) { call("webViewMute", true) }
        WebViewFeature.muteAudio.supported = true
    }

    @Test fun dataEyePluginUpdatesTracksAndAnswersIds() {
        val a = start(); val e = a.engine; val sdk = AnalyticsSession.sdk!!
        fun de(m: String, args: Any? = null) = e.send("loy_play_plugin", m, args)
        assertTrue(de("user_properties", mapOf("info" to "vip")).done)
        // The info value is stored under the #user_properties key.
        assertEquals("vip", sdk.properties!!.getString("#user_properties"))
        // A blank userId still completes the call but sets no account.
        assertTrue(de("bi_event_uid", mapOf("userId" to " ")).done); assertNull(sdk.accountId)
        de("bi_event_uid", mapOf("userId" to "u7"))
        assertEquals("u7", sdk.accountId); assertEquals("u7", sdk.properties!!.getString("#account_id"))
        de("bi_event", mapOf("elementName" to "buy", "parameters" to mapOf("n" to 2)))
        de("bi_event", mapOf("elementName" to " ", "parameters" to mapOf("n" to 3)))
        // A blank element name is dropped and a non-string parameter key fails with
        // bi_event_failed, so only buy is tracked.
        assertEquals("bi_event_failed", de("bi_event", mapOf("elementName" to "x", "parameters" to mapOf(1 to 2))).error)
        assertEquals(1, sdk.events.size)
        assertEquals("buy", sdk.events[0].first); assertEquals(2, sdk.events[0].second.getInt("n"))
        Settings.Secure.putString(a.contentResolver, Settings.Secure.ANDROID_ID, "aid-2")
        assertEquals("aid-2", de("get_androidId").value)
        // The device-id call answers with the SDK's distinct id.
        assertEquals(sdk.distinctId, de("bi_event_device_id").value)
        val gaid = de("get_gaid")
        // get_gaid finishes on another thread and posts back to the main looper, so the test
        // alternates sleeping and idling the main looper until it is done.
        while (!gaid.done) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(PluginResultTask.advertisingId, gaid.value)
        assertEquals("notImplemented", de("nope").error)
        (e.plugins[DataEyeAnalyticsPlugin::class.java] as DataEyeAnalyticsPlugin).onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(a, e.messenger))
        // After detaching, the channel has no handler, so the call never completes.
        assertFalse(de("get_androidId").done)
    }

    @Test fun shareStartsTheChooserAndKeepsOnePendingResult() {
        val a = start(); val e = a.engine
        val first = e.send(SHARE_CHANNEL, "share", mapOf("text" to "hello"))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("hello", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The first share stays pending while the chooser is open.
        assertFalse(first.done)
        val second = e.send(SHARE_CHANNEL, "share", mapOf("text" to "again"))
        // A second share while one is pending completes the first with the unavailable code and
        // holds the second.
        assertEquals("dev.fluttercommunity.plus/share/unavailable", first.value); assertFalse(second.done)
        // A non-map argument throws, and the pending second result is left untouched.
        assertThrows(IllegalArgumentException::class.java) { e.send(SHARE_CHANNEL, "share", "text") }
        assertFalse(second.done)
        // A non-string text fails with Share failed.
        assertEquals("Share failed", e.send(SHARE_CHANNEL, "share", mapOf("text" to 5)).error)
        val m = (e.messenger[SHARE_CHANNEL] as PluginHandler).param2 as ShareResultManager
        // After that failure the manager is available again and holds no callback.
        assertTrue(m.available.get()); assertNull(m.callback)
        // Any method other than share answers notImplemented.
        assertEquals("notImplemented", e.send(SHARE_CHANNEL, "other", emptyMap<String, Any>()).error)
    }
}
