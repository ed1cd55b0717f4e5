/* The example: starts MainActivity under Robolectric, plays the Dart side on each channel and prints each reply. */
import android.content.Intent
import com.llooksprofitable.app.MainActivity
import dataeye.plugin.AnalyticsSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric takes MainActivity through create, start and resume, so onCreate has built the
 * engine and registered every channel handler before the first call is sent.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    @Test fun run() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commit writes synchronously, so this notify preferences file already exists when the
        // legacySnapshot call below reads the preferences.
        a.getSharedPreferences("looks_profitable_notify_2024-05-01", 0).edit().putInt("shown", 2).commit()
        // Each triple is channel, method and arguments; send hands back the result object for that
        // call, which the template prints as it stands.
        for ((channel, method, args) in listOf(
            Triple(MainActivity.CHANNEL, "uptime", null),
            Triple(MainActivity.CHANNEL, "legacySnapshot", null),
            Triple(MainActivity.CHANNEL, "legacyNotificationClick", null),
            Triple("loy_play_plugin", "user_properties", mapOf("info" to "vip")),
            Triple("loy_play_plugin", "bi_event", mapOf("elementName" to "open", "parameters" to mapOf("from" to "example"))),
            Triple("loy_play_plugin", "get_androidId", null),
            Triple("loy_play_plugin", "bi_event_device_id", null),
            Triple(MainActivity.SHARE_CHANNEL, "share", mapOf("text" to "Look at this")),
        )) println("$channel $method $args -> ${a.engine.send(channel, method, args)}")
        println("DataEye SDK tracked: ${AnalyticsSession.sdk!!.events}")
        // nextStartedActivity pops the intent that the share call launched; the chooser carries
        // the share intent under EXTRA_INTENT, and that intent's extras are printed.
        val chooser = shadowOf(a).nextStartedActivity
        println("share chooser started: $chooser for ${chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.extras}")
    }
}
