/*
 * Drives a single PluginHandler class through its Firebase-facing roles under Robolectric. Each
 * test builds the handler with a different constructor shape, then calls the method that role
 * exposes and checks the collaborators it touched. The roles covered are identity-provider extras,
 * action-code requests, reCAPTCHA client setup, browser launches, pending-source cleanup,
 * stored-user parsing, the Crashlytics settings URL and startup, analytics routing, the
 * measurement event interceptor and permission caching. Each test that needs a FirebaseAuth app
 * uses its own app name, so instances looked up by name don't carry state between tests.
 */
package plugin.bridge

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.content.Intent.*
import android.content.pm.*
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import auth.*
import authimpl.*
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.internal.measurement.zzdj
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.*
import com.google.android.recaptcha.Recaptcha
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.*
import crashlytics.*
import delegates.DelegateHolder
import events.BreadcrumbReceiver
import firebase.AppHandle
import logging.TaggedLogger
import measurement.*
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import pending.PendingSources
import plugins.CrashlyticsEventReceiver
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sessions.*
import settings.AppSettings
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class FirebaseRolesTest {
    /**
     * The shared application context; the permission test grants and denies permissions on it
     * through its shadow.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Every app gets the API key "key", which is why idpExtras expects "key" back as KEY_API_KEY.
     */
    private fun app(name: String) = AppHandle(name, ctx, "key")
    /**
     * An already-successful task, used as the input each completion-driven role receives.
     */
    private fun ok(v: Any?) = Tasks.forResult(v)
    /**
     * Runs the activity through its full setup lifecycle, so it is resumed before a role launches
     * from it or finishes it.
     */
    private fun <A : Activity> act(c: Class<A>) = Robolectric.buildActivity(c).setup().get()

    @Test fun idpExtras() {
        // tenantId and B are the values expected back as KEY_TENANT_ID ("t1") and
        // KEY_CUSTOM_AUTH_DOMAIN ("a.b").
        val auth = FirebaseAuth.getInstance(app("idp")).apply { tenantId = "t1"; B = "a.b" }
        val h = PluginHandler("g.com", auth)
        val b = h.param1 as Bundle
        // Each key is read with the com.google.firebase.auth. prefix, and the expected list below
        // is in the same order.
        val keys = listOf("KEY_API_KEY", "KEY_PROVIDER_ID", "internal.CLIENT_VERSION", "KEY_TENANT_ID", "KEY_FIREBASE_APP_NAME", "KEY_CUSTOM_AUTH_DOMAIN")
        assertEquals(listOf("key", "g.com", "Android/StandIn/1", "t1", "idp", "a.b"), keys.map { b.getString("com.google.firebase.auth.$it") })
        // The map is ordered, so "a" to "1" is handled before the Int value 2 throws; the
        // custom-params check below then finds only "a", showing that entries before the bad one
        // stay stored.
        assertThrows(ClassCastException::class.java) { h.putAllStrings(linkedMapOf("a" to "1", "b" to 2)) }
        val custom = b.getBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS")!!
        assertEquals("[a] 1", "${custom.keySet().toList()} ${custom.getString("a")}")
    }

    @Test fun actionCodeAfterToken() {
        val app = app("act")
        val auth = FirebaseAuth.getInstance(app).apply { i = "fr" }
        val user = InternalUser(app, emptyList()); val s = ActionSettings()
        // An empty token makes the role throw before touching the settings, so languageCode is
        // still null on the next line.
        assertThrows(IllegalArgumentException::class.java) { PluginHandler(15, s, user).then(ok(TokenResult(""))) }
        assertNull(s.languageCode)
        // With a non-empty token, then returns a successful Task. Only then does "fr" reach the
        // settings, and one request holding app, settings and token is recorded.
        assertTrue((PluginHandler(15, s, user).then(ok(TokenResult("tok"))) as Task<*>).isSuccessful)
        assertEquals("fr", s.languageCode); assertEquals(listOf(listOf(app, s, "tok")), auth.e.requests)
    }

    @Test fun recaptchaClient() {
        val holder = DelegateHolder().apply { app = app("rc") }
        // Role 1 with tenant "ten": each call feeds the given task in and returns the task the
        // handler produces.
        fun run(t: Task<Any?>) = PluginHandler(1, "ten", holder).then(t) as Task<*>
        // A failed input is passed on as an AuthError that keeps the original message.
        assertEquals("boom", (run(Tasks.forException(Exception("boom"))).exception as AuthError).message)
        // An empty site key gives an error that names the tenant.
        assertEquals("No Recaptcha Enterprise siteKey configured for tenant/project ten", run(ok(zzafj(""))).exception!!.message)
        // Both paths are rejected: "a/b/KEY" has one segment too few, and "a/b/c/" has the right
        // count but ends empty.
        for (p in listOf("a/b/KEY", "a/b/c/")) assertEquals("Invalid siteKey format $p", run(ok(zzafj(p))).exception!!.message)
        val cfg = zzafj("p/x/k/KEY"); val t = run(ok(cfg))
        // A valid config is kept in the holder, and the returned task is cached under the tenant
        // name.
        assertSame(cfg, holder.projectConfig); assertSame(t, (holder.clientTasks as Map<*, *>)["ten"])
        // The client's site key is the last segment of "p/x/k/KEY".
        assertEquals("KEY", (t.result as Recaptcha.Client).siteKey)
    }

    @Test fun webLaunchAndPendingCleanup() {
        val uri = Uri.parse("https://idp.example/x"); val done = ok(uri); val id = "com.android.browser.application_id"
        val idp = act(GenericIdpActivity::class.java)
        val rc = act(RecaptchaActivity::class.java)
        val pm = shadowOf(ctx.packageManager)
        // Nothing resolves ACTION_VIEW yet, so there is no browser to launch and the activity just
        // finishes.
        PluginHandler(2, rc, "st").onComplete(done)
        assertTrue(rc.isFinishing)
        // Registering a resolver for ACTION_VIEW makes a browser available for the next launch.
        pm.addResolveInfoForIntent(Intent(ACTION_VIEW), ResolveInfo().apply { activityInfo = ActivityInfo() })
        PluginHandler(16, idp, "st").onComplete(done)
        val nh = FLAG_ACTIVITY_NO_HISTORY or FLAG_ACTIVITY_NEW_TASK
        // A plain browser launch carries the URI, the flags and the third constructor argument
        // "st" as the application-id extra.
        shadowOf(idp).nextStartedActivity.run { assertEquals(uri, data); assertEquals("st", getStringExtra(id)); assertEquals(nh, flags) }
        // Once a custom-tabs service resolves, the launch below still uses the URI and flags but
        // drops the application-id extra.
        pm.addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService"), ResolveInfo().apply { serviceInfo = ServiceInfo() })
        val rc2 = act(RecaptchaActivity::class.java)
        PluginHandler(2, rc2, "st").onComplete(done)
        shadowOf(rc2).nextStartedActivity.run { assertEquals(uri, data); assertFalse(hasExtra(id)); assertEquals(nh, flags) }
        val ps = PendingSources(); val src = TaskCompletionSource<Any?>(); ps.sources += src
        // Role 8 removes the completed source from the pending set.
        PluginHandler(8, ps, src).onComplete(src.task); assertTrue(ps.sources.isEmpty())
    }

    @Test fun storedUser() {
        app("store")
        // Parse failures are logged under the "Users" tag, which the last check reads back.
        val h = PluginHandler(0, null, TaggedLogger("Users"))
        val json = JSONObject().put("cachedTokenState", """{"accessToken":"a","refreshToken":"b"}""").put("applicationName", "store")
            .put("anonymous", false).put("version", "3").put("userInfos", JSONArray().put("""{"userId":"u1","providerId":"password"}"""))
            .put("userMetadata", JSONObject().put("creationTimestamp", 5))
            .put("userMultiFactorInfo", JSONArray().put("""{"factorIdKey":"phone","uid":"f1","phoneNumber":"+1"}""").put("""{"factorIdKey":"sms"}""").put("""{"factorIdKey":"totp","uid":"f2"}"""))
        val u = h.parseUser(json)!!
        assertEquals("store", u.appName); assertEquals("u1", u.userInfos.single()!!.uid); assertEquals("a", u.cachedTokenState!!.accessToken)
        assertFalse(u.anonymous); assertEquals("3", u.version); assertEquals(5L, u.metadata!!.creationTimestamp)
        // "sms" must come back as a null entry. A PhoneFactor with no number would fall through to
        // the TotpFactor cast and throw, so an unknown factor key is kept as null, not dropped.
        assertEquals(listOf("+1", null, "f2"), u.factors!!.map { (it as? PhoneFactor)?.phoneNumber ?: (it as TotpFactor?)?.uid })
        // A user with no userInfos parses to null.
        assertNull(h.parseUser(JSONObject(json.toString()).put("userInfos", JSONArray())))
        json.remove("version")
        // A missing required "version" makes parseUser return null and log the org.json "No value
        // for version" message.
        assertNull(h.parseUser(json)); assertTrue(ShadowLog.getLogsForTag("Users")[0].msg.contains("No value for version"))
    }

    @Test fun settingsUrl() {
        val h = PluginHandler(AppInfo("1:a", AndroidInfo("4 5", "1.0")), EmptyCoroutineContext)
        // The app id's ':' is encoded as %3A and the space in "4 5" as %20.
        assertEquals("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/1%3Aa/settings?build_version=4%205&display_version=1.0",
            PluginHandler.buildSettingsUrl(h).toString())
    }

    @Test fun crashlyticsStartup() {
        // This executor drops every task, so only work done inline by the role shows up.
        val c = CrashController(); val ex = Executor {}
        val h = PluginHandler(3, ex, StartupSettingsTask(ControllerHolder(c)))
        // Null settings still give a successful task, but nothing is sent and reportsHandled stays
        // open.
        assertTrue(h.then(null as Any?).isSuccessful); assertTrue(c.sent.isEmpty()); assertFalse(c.reportsHandled.task.isSuccessful)
        assertTrue(h.then(AppSettings()).isSuccessful)
        // With settings, cached reports go out before pending ones, the report manager takes the
        // given executor and reportsHandled completes.
        assertEquals(listOf("cached", "pending"), c.sent); assertSame(ex, c.reportManager.executor); assertTrue(c.reportsHandled.task.isSuccessful)
    }

    @Test fun analyticsRouting() {
        val clx = CrashlyticsEventReceiver(); val crumbs = BreadcrumbReceiver(); val h = PluginHandler(0, clx, crumbs)
        // Builds an event with a "name" and, only when an origin is given, a "params" bundle
        // holding "_o".
        fun ev(name: String?, o: String?) = Bundle().apply { putString("name", name); if (o != null) putBundle("params", Bundle().apply { putString("_o", o) }) }
        h.onAnalyticsEvent(1, ev(null, "clx")); h.onAnalyticsEvent(2, ev("crash", "clx")); h.onAnalyticsEvent(3, ev("screen", null))
        // Only the named event with origin "clx" reaches the Crashlytics receiver; the nameless
        // one is dropped.
        assertEquals(listOf("crash"), clx.events.map { it.first })
        // An event without params reaches the breadcrumb receiver with an empty bundle, not null.
        assertEquals("screen", crumbs.events.single().first); assertTrue(crumbs.events.single().second.isEmpty)
    }

    @Test fun eventInterceptor() {
        val seen = ArrayList<String?>(); val rt = MeasurementRuntime(Monitor(true))
        // Role 0 pairs the interceptor with a dynamite service over the given runtime and logs one
        // event "ev".
        fun log(z: zzdj, r: MeasurementRuntime?) = PluginHandler(0, z, AppMeasurementDynamiteService(r)).logEvent("o", "ev", null, 1)
        log({ _, n, _, _ -> seen += n }, rt)
        assertEquals(listOf("ev"), seen)
        val e = RemoteException("x"); val fail = zzdj { _, _, _, _ -> throw e }
        log(fail, rt)
        // A RemoteException from the interceptor is caught and written to the monitor's error log
        // with its message.
        assertEquals(listOf("Event interceptor threw exception" to e), rt.monitor.errorLog.entries)
        // With no runtime, the failing interceptor must still not throw out of logEvent.
        log(fail, null)
    }

    @Test fun cachedPermissions() {
        // Clears the singleton so getInstance below builds a fresh one.
        PluginHandler.instance = null
        val h = PluginHandler.getInstance(); assertSame(h, PluginHandler.getInstance())
        shadowOf(ctx).grantPermissions(ACCESS_NETWORK_STATE)
        assertTrue(h.hasNetworkStatePermission(ctx)); assertFalse(h.hasWakeLockPermission(ctx))
        shadowOf(ctx).grantPermissions(WAKE_LOCK); shadowOf(ctx).denyPermissions(ACCESS_NETWORK_STATE)
        // The first answers are cached: a later grant of WAKE_LOCK and denial of
        // ACCESS_NETWORK_STATE don't change the results.
        assertTrue(h.hasNetworkStatePermission(ctx)); assertFalse(h.hasWakeLockPermission(ctx))
    }
}
