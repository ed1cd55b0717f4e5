/*
 * Bundles many unrelated callbacks into one class: an integer type picks the role, and two untyped
 * slots hold that role's collaborators. Each constructor fixes the type and fills the slots. The
 * interface methods and plain methods then cast the slots back, so a method works only on an
 * instance built by the matching constructor and otherwise fails with ClassCastException. The
 * roles cover Firebase Auth continuations and sign-in launches, a Crashlytics startup continuation
 * and settings URL, an action mode wrapper, ViewPager inset merging, WorkManager scheduling for a
 * Flutter plugin, reflective instance-factory selection, a share channel handler and cached
 * permission checks. Some roles keep mutable state in the slots, such as scratch Rect or
 * BoundFlags objects, a lock object or lazily computed Booleans.
 */
package plugin.bridge

import actionmode.ActionModeCallback
import actionmode.ActionModeHandle
import analytics.EventReceiver
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.k_2
import androidx.appcompat.app.o_2
import androidx.appcompat.app.t_2
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import auth.ActionSettings
import auth.PhoneFactor
import auth.TokenResult
import auth.TotpFactor
import authimpl.AuthError
import authimpl.InternalUser
import authimpl.UserInfoEntry
import authimpl.UserMetadataEntry
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.internal.firebase_auth_api.zzact
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.internal.firebase_auth_api.zzxv
import com.google.android.gms.internal.measurement.zzdj
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.auth.internal.RecaptchaActivity
import com.google.firebase.messaging.w_2
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import compat.IndexedConstructor
import compat.InsetsListener
import compat.InsetsWrapper
import compat.ViewCompatHelper
import concurrent.ResultFuture
import crashlytics.ControllerHolder
import crashlytics.CrashController
import delegates.DelegateHolder
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import dev.fluttercommunity.workmanager.BackgroundWorker
import errors.UnmatchedBranchException
import events.BreadcrumbReceiver
import firebase.AppHandle
import fontcallback.FontCallback
import fonts.CallbackExecutor
import futures.FutureUtils
import inputs.InputDataBuilder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import layout.BoundFlags
import layout.BoundsCallback
import logging.TaggedLogger
import measurement.EventInterceptor
import measurement.MeasurementRuntime
import measurement.ServiceHost
import measurement.StartupSettingsTask
import measurement.TabIntentBuilder
import operations.Operations
import org.json.JSONException
import org.json.JSONObject
import pending.PendingSources
import plugins.CrashlyticsEventReceiver
import plugins.DispatcherHandleListener
import reflection.AccessFilters
import reflection.EnumInstanceFactory
import reflection.FailingInstanceFactory
import reflection.ReflectiveInstanceFactory
import reflectutil.ReflectionUtil
import runnables.IndexedRunnable
import sessions.AppInfo
import settings.AppSettings
import sharing.ShareResultManager
import spec.StatusQuery
import spec.WorkId
import spec.WorkSpecification
import strings.StringHelper
import tasks.IndexedTask
import typeface.FailureNotifier
import typeface.TypefaceResult
import utils.CancelWorkTask
import utils.SerialTaskExecutor
import utils.StopWorkTask
import work.BackoffMode
import work.OneTimeRequest
import work.OneTimeRequestBuilder
import work.PeriodicRequest
import work.PeriodicRequestBuilder
import work.PeriodicWorkPolicy
import work.QuotaPolicy
import work.TokenRegistry
import work.WorkLogger
import work.WorkPolicy
import workimpl.PeriodicUpdateTask
import workimpl.UniqueWorkContinuation
import workimpl.WorkProcessor
import workimpl.WorkRuntime
import workimpl.WorkToken
import workmanager.HandleChangeListener
import workmanager.HandleHolder
import workmanager.TaskInfo
import workmanager.WorkConversions
import workmodel.OneOffTaskRequest
import workmodel.PeriodicTaskRequest
import workmodel.TaskStatus

/**
 * Each interface here is implemented once for the whole class. Methods with several meanings, such
 * as then(Task) and onComplete, branch on type. The others assume one particular layout of param1
 * and param2.
 */
open class PluginHandler : EventInterceptor, OnCompleteListener<Any?>, Continuation<Any?, Any?>, MethodChannel.MethodCallHandler,
    ActionModeCallback, InsetsListener, SuccessContinuation<Any?, Any?> {

    /**
     * Role selector fixed at construction. The constructors shown set 4, 5, 6, 7, 9, 14, 22, 24,
     * 27 and 28, and the caller supplies the value in the other constructors. then(Task) reacts to
     * 15, onComplete to 8 and 16, and toString to 11. Every other value falls to each method's
     * default branch.
     */
    @JvmField
    val type: Int

    /**
     * Holds a different object per role: an AppInfo, Context, Rect, TokenRegistry, BoundsCallback,
     * settings, an activity or a receiver. hasWakeLockPermission also stores its cached Boolean
     * here when the slot starts out null.
     */
    @JvmField
    var param1: Any? = null

    /**
     * Second collaborator slot. In type 6 it is a private lock object, in type 25 the WorkRuntime,
     * and in hasNetworkStatePermission the lazily cached Boolean.
     */
    @JvmField
    var param2: Any? = null

    /** Type 24's preference listener, held here for as long as the handler lives. */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    companion object {
        /**
         * Shared instance, written only under the class lock in getInstance, though the field
         * itself is public and mutable.
         */
        @JvmField
        var instance: PluginHandler? = null

        @JvmStatic
        fun getInstance(): PluginHandler {
            // Locks the class object on every call, not only the first. Concurrent first callers
            // therefore create exactly one type 0 instance, and later callers get that same
            // object.
            return synchronized(PluginHandler::class.java) {
                if (instance == null) {
                    val handler = PluginHandler(0)
                    handler.param1 = null
                    handler.param2 = null
                    instance = handler
                }
                instance!!
            }
        }

        /**
         * Builds the Crashlytics settings endpoint from the AppInfo in param1, so it needs an
         * instance made by the AppInfo/dispatcher constructor. For an app id X, the path becomes
         * spi/v2/platforms/android/gmp/X/settings, with build_version and display_version added as
         * query parameters from the Android info. Uri.Builder encodes each segment and value
         * before the text is turned into a URL.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(handler: PluginHandler): URL {
            val authority = "firebase-settings.crashlytics.com"
            val uriBuilder = Uri.Builder()
                .scheme("https")
                .authority(authority)
                .appendPath("spi").appendPath("v2").appendPath("platforms")
                .appendPath("android").appendPath("gmp")
            val appInfo = handler.param1 as AppInfo
            val builder = uriBuilder.appendPath(appInfo.appId)
                .appendPath("settings").appendQueryParameter(
                    "build_version",
                    appInfo.androidInfo.buildVersion
                ).appendQueryParameter("display_version", appInfo.androidInfo.displayVersion)
            return URL(builder.build().toString())
        }

        /**
         * Gives a human-readable reason why a raw class cannot be created reflectively, or null
         * when its modifiers allow it. Interfaces are tested first because an interface's
         * modifiers also carry the abstract bit, so the reversed order would report every
         * interface as an abstract class.
         */
        @JvmStatic
        fun checkInstantiable(rawType: Class<*>): String? {
            val modifiers = rawType.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                        rawType.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                        rawType.name + "\nSee " +
                        "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            // Null only says the class is neither an interface nor abstract. It does not promise
            // that a usable constructor exists.
            return null
        }
    }

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Generic constructor for roles whose slots are filled directly, such as the pending-source
     * remover (8), the sign-in launchers (16 and the default) and the continuation roles.
     */
    constructor(type: Int, param1: Any?, param2: Any?) {
        this.type = type
        this.param1 = param1
        this.param2 = param2
    }

    /**
     * Type 9 role, used by buildSettingsUrl. The AppInfo goes in param1 and the blocking coroutine
     * context in param2.
     */
    constructor(appInfo: AppInfo, blockingDispatcher: CoroutineContext) {
        type = 9
        param1 = appInfo
        param2 = blockingDispatcher
    }

    /**
     * Takes param2 before param1, the reverse of the three-value constructor, so callers must keep
     * the argument order straight.
     */
    constructor(param2: Any?, param1: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.param2 = param2
        this.param1 = param1
    }

    /**
     * Type 4 role. Only param2 is set, and param1 stays null.
     */
    constructor(param2: ServiceHost) {
        this.type = 4
        this.param2 = param2
    }

    /**
     * Type 24 role for the background-work plugin. It listens for changes in the plugin's private
     * preferences, then copies any stored dispatcher callback handle into the listener's
     * HandleHolder.
     */
    constructor(context: Context, pluginManager: DispatcherHandleListener) {
        type = 24
        param1 = context
        param2 = pluginManager

        // The listener gets this handler, so preference changes can act on the same context and
        // plugin manager stored in the slots.
        val handleChangeListener = HandleChangeListener(this, 0)

        // The preferences hold their listeners only weakly, so this handler keeps the one it registers.
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            handleChangeListener.invoke(sharedPreferences, key)
        }
        (context.getSharedPreferences(
            "flutter_workmanager_plugin",
            Context.MODE_PRIVATE
        )).registerOnSharedPreferenceChangeListener(preferenceListener)

        val prefs = (context.getSharedPreferences(
            "flutter_workmanager_plugin",
            Context.MODE_PRIVATE
        ))

        // -1 is the sentinel for no stored handle. Only a real stored value overwrites the holder,
        // so on first run the holder keeps whatever it already had.
        val callbackHandle =
            prefs.getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L)
        if (callbackHandle != -1L) {
            (pluginManager.handleHolder as HandleHolder).handle = callbackHandle
        }
    }

    /**
     * Type 22 role, consumed by onMethodCall: param1 does the actual sharing and param2 tracks the
     * single pending result.
     */
    constructor(share: DelegateHolder, manager: ShareResultManager) {
        type = 22
        param1 = share
        param2 = manager
    }

    /**
     * Type 14 role that prepares the extras for a generic identity-provider sign-in. param1 is the
     * outer bundle, and param2 is an empty bundle nested inside it as the provider's custom
     * parameters, which putAllStrings fills.
     */
    constructor(providerId: String, auth: FirebaseAuth) {
        type = 14
        param1 = Bundle()
        param2 = Bundle()

        val app: AppHandle = auth.a
        with(param1 as Bundle) {
            // Makes sure the app has not been deleted before its options are read. The same check
            // runs again before the app name is read.
            app.checkNotDeleted()
            putString(
                "com.google.firebase.auth.KEY_API_KEY",
                app.options.apiKey
            )
            putString(
                "com.google.firebase.auth.KEY_PROVIDER_ID",
                providerId
            )
            // The custom-parameter bundle is nested under its own key rather than merged, so its
            // entries stay separate from the fixed keys.
            putBundle(
                "com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS",
                param2 as Bundle
            )
            putString(
                "com.google.firebase.auth.internal.CLIENT_VERSION",
                zzact.zza().zzb()
            )
            putString(
                "com.google.firebase.auth.KEY_TENANT_ID",
                auth.b()
            )
            app.checkNotDeleted()
            putString(
                "com.google.firebase.auth.KEY_FIREBASE_APP_NAME",
                app.name
            )
            putString(
                "com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN",
                auth.B
            )
        }
    }

    /**
     * The caller picks the type. Only type 25 also gets the process WorkRuntime in param2, which
     * is the layout the cancel, enqueue and status methods cast to. Every other type leaves param2
     * null.
     */
    constructor(
        param1: Context,
        param2: Int
    ) {
        this.type = param2
        this.param1 = param1
        this.param2 = null
        if (param2 == 25) {
            this.param1 = param1
            this.param2 = WorkRuntime.getInstance(param1)
        }
    }

    /**
     * Type 7 role used by stopWork. param1 is the processor handed to each StopWorkTask, and
     * param2 supplies the serial executor.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: w_2) {
        type = 7
        param1 = processor
        param2 = workTaskExecutor
    }

    /**
     * Type 6 role. A fresh object in param2 acts as the private monitor guarding every
     * TokenRegistry access in containsWorkSpec, getWorkSpec and getWorkSpecForId.
     */
    constructor(delegate: TokenRegistry) {
        type = 6
        param1 = delegate
        param2 = Any()
    }

    /**
     * Type 28 role. The BoundFlags in param2 is scratch space that findOneViewWithinBounds
     * overwrites at each step, so no bounds state carries over between calls.
     */
    constructor(callback: BoundsCallback) {
        type = 28
        param1 = callback
        val boundFlags = BoundFlags()
        boundFlags.flags = 0
        param2 = boundFlags
    }

    /**
     * Type 5 role whose two slots both refer to the same immutable empty list.
     */
    constructor() {
        type = 5
        param1 = Collections.EMPTY_LIST
        param2 = param1
    }

    /**
     * Type 27 role for windowListener. The Rect is reused scratch space for the per-side minimum
     * insets.
     */
    constructor(viewPager: ViewPager) {
        type = 27
        param2 = viewPager
        param1 = Rect()
    }

    /**
     * With type 15, turns a fetched id token into the next auth request. Any other type builds a
     * reCAPTCHA tasks client from a project-config task. In both cases the result is returned for
     * the task chain to continue with.
     */
    override fun then(task: Task<Any?>): Any? {
        when (type) {
            15 -> {
                val result = task.result as TokenResult
                // Resolves the auth instance of the app that owns the user in param2, so the
                // request goes to that app and not the default one.
                val auth = FirebaseAuth.getInstance(AppHandle.getInstance((param2 as InternalUser).appName))
                val settings = param1 as ActionSettings?
                val token = result.token
                // The token must be non-null and non-empty, or Preconditions throws and the
                // continuation fails before any request is made.
                Preconditions.checkNotNull(token)
                Preconditions.checkNotEmpty(token)
                val languageCode = auth.i
                if (languageCode != null) {
                    // The language code is copied only when the auth instance has one. When it
                    // does, the ActionSettings in param1 must be non-null or the !! throws.
                    settings!!.languageCode = languageCode
                }
                // Hands the app, the settings and the checked token to the auth instance's backend
                // and returns that call's result as the continuation value.
                return auth.e.zza(auth.a, settings, token)
            }

            else -> {
                // param1 holds the tenant, which may be null, and param2 holds the holder that
                // caches the config and the per-tenant client tasks.
                val handler = param2 as DelegateHolder
                val tenant = param1 as String?
                val clientTask: Task<RecaptchaTasksClient>
                // A failed upstream task becomes a failed task whose AuthError carries the
                // original message. A failure without a message fails the Preconditions check
                // instead.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    Preconditions.checkNotNull(exception)
                    val message = exception!!.message
                    Preconditions.checkNotNull(message)
                    clientTask = Tasks.forException(AuthError(message!!))
                } else {
                    val result = task.result as zzafj
                    val siteKeyPath = result.zza()
                    // When this check on the returned path is true, the result is a failed task
                    // saying that no site key is configured for the tenant or project.
                    if (zzah.zzc(siteKeyPath)) {
                        val message = StringHelper.concat(
                            "No Recaptcha Enterprise siteKey configured for tenant/project ",
                            tenant
                        )
                        clientTask = Tasks.forException(AuthError(message))
                    } else {
                        // Splits on '/' and accepts only exactly four segments, taking the last
                        // one as the key. "a/b/c/k" gives k, while "a/b/k" has three parts and
                        // yields null.
                        val parts: List<String> = zzac.zza('/').zza(siteKeyPath)
                        val siteKey: String? = if (parts.size != 4) null else parts[3]
                        // Covers both a wrong segment count and an empty last segment, as in
                        // "a/b/c/". Either case produces a failed task with the invalid-format
                        // message.
                        if (TextUtils.isEmpty(siteKey)) {
                            val message = StringHelper.concat("Invalid siteKey format ", siteKeyPath)
                            clientTask = Tasks.forException(Exception(message))
                        } else {
                            // This success line appears only when that tag is loggable at info.
                            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                                Log.i("RecaptchaHandler", "Successfully obtained site key for tenant $tenant")
                            }
                            // The config is cached on the holder before the client is created. The
                            // client task is then stored under the tenant key, null included, so
                            // later lookups for that tenant reuse the same task.
                            handler.projectConfig = result
                            val app = handler.app as AppHandle
                            app.checkNotDeleted()
                            val application = app.applicationContext as Application
                            clientTask = Recaptcha.getTasksClient(application, siteKey!!)
                            (handler.clientTasks as HashMap<Any?, Any?>).put(tenant, clientTask)
                        }
                    }
                }
                // Always returns a Task: either a failed one or the pending client task. The
                // surrounding chain never sees a thrown exception from these branches.
                return clientTask
            }
        }
    }

    /**
     * Crashlytics startup step run once app settings arrive. With settings present, it sends
     * cached reports, then sends pending reports on the executor in param1, then completes
     * reportsHandled so anything waiting on it can proceed.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val startupTask = param2 as StartupSettingsTask
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            // A null settings object still yields a successful empty task, so the startup chain
            // does not fail, but no reports are sent and reportsHandled is not completed here.
            return Tasks.forResult<Any?>(null)
        }
        val holder = startupTask.holder as ControllerHolder
        CrashController.sendCachedReports(holder.controller as CrashController)
        (holder.controller as CrashController).reportManager.sendReports(null, param1 as Executor?)
        (holder.controller as CrashController).reportsHandled.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }

    override fun onActionItemClicked(mode: ActionModeHandle, item: MenuItem): Boolean {
        // Forwards to the callback held in param1 and returns its answer unchanged.
        return (param1 as w_2).a(mode, item)
    }

    override fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        return (param1 as w_2).b(mode, menu)
    }

    /**
     * Applies insets to the pager itself, then gives the same insets to every child and keeps, on
     * each side, the smallest value any child left unconsumed. For example, if the pager has top
     * 24 and one child consumes the top (reporting 0), the returned insets have top 0.
     */
    override fun windowListener(view: View, insets: InsetsWrapper): InsetsWrapper {
        val viewPager: ViewGroup = param2 as ViewPager
        val applied = ViewCompatHelper.onApplyWindowInsets(view, insets)
        val impl = applied.impl
        // Insets the pager already consumed are returned untouched and never reach the children.
        if (impl.isConsumed()) {
            return applied
        }
        val rect = param1 as Rect
        // Seeds the scratch Rect with the pager's own values, so the minimum can only shrink from
        // there.
        rect.left = impl.getSystemWindowInsets().left
        rect.top = impl.getSystemWindowInsets().top
        rect.right = impl.getSystemWindowInsets().right
        rect.bottom = impl.getSystemWindowInsets().bottom
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            // Each child receives the full applied insets rather than what earlier siblings left
            // over, so the children are measured independently.
            val childInsets = ViewCompatHelper.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied).impl
            rect.left = Math.min(childInsets.getSystemWindowInsets().left, rect.left)
            rect.top = Math.min(childInsets.getSystemWindowInsets().top, rect.top)
            rect.right = Math.min(childInsets.getSystemWindowInsets().right, rect.right)
            rect.bottom = Math.min(childInsets.getSystemWindowInsets().bottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean {
        return (param1 as w_2).d(mode, menu)
    }

    /**
     * Ends the action mode. It notifies the wrapped callback first, drops a pending decor-view
     * runnable, fades the mode view out, and only then reports completion and clears the stored
     * mode.
     */
    override fun clearMenu(mode: ActionModeHandle) {
        (param1 as w_2).e(mode)
        val delegate = param2 as t_2
        if (delegate.w != null) {
            delegate.e.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            val running = delegate.y
            // Any animation still running on the view is cancelled before the fade-out starts, so
            // two animators never drive its alpha at once.
            if (running != null) {
                running.cancel()
            }
            val fadeOut = ViewCompatHelper.animate(delegate.v)
            fadeOut.alpha(0.0f)
            delegate.y = fadeOut
            fadeOut.setListener(o_2(this, 2))
        }
        (delegate.i as k_2).onSupportActionModeFinished(delegate.u)
        // Cleared only after the finished callback, so that callback still receives the mode that
        // is ending.
        delegate.u = null
    }

    /**
     * Copies every entry into the Bundle in param2. Keys and values are cast to String?, so a
     * non-string entry throws ClassCastException partway through, and entries already copied stay
     * copied. Null values are stored as null strings.
     */
    fun putAllStrings(map: Map<*, *>) {
        for (entry in map.entries) {
            (param2 as Bundle).putString(entry.key as String?, entry.value as String?)
        }
    }

    /**
     * Needs the type 25 layout. Cancellation runs asynchronously as a named, traced operation on
     * the work runtime's serial executor, so work may still be running when this returns.
     */
    fun cancelWorkByTag(tag: String) {
        (param2 as WorkRuntime).apply {
            val tracer = configuration.tracer
            val requestName = "CancelWorkByTag_$tag"
            Operations.launchOperation(
                tracer,
                requestName,
                workTaskExecutor.b as SerialTaskExecutor,
                CancelWorkTask(this, tag)
            )
        }
    }

    /**
     * Passes the same two values as cancelWorkByTag in the opposite order, and that order alone
     * decides which CancelWorkTask constructor runs: by unique name here, by tag there.
     */
    fun cancelWorkByName(uniqueWorkName: String) {
        (param2 as WorkRuntime).apply {
            val tracer = configuration.tracer
            val requestName = "CancelWorkByName_$uniqueWorkName"
            Operations.launchOperation(
                tracer,
                requestName,
                workTaskExecutor.b as SerialTaskExecutor,
                CancelWorkTask(uniqueWorkName, this)
            )
        }
    }

    fun containsWorkSpec(id: WorkId): Boolean {
        // Locks on the type 6 lock object. The !! fails on instances that have no lock in param2.
        synchronized(param2!!) {
            return (param1 as TokenRegistry).tokens.containsKey(id)
        }
    }

    /**
     * Turns a plugin one-off request into WorkManager work and enqueues it as unique work under
     * its unique name. Optional fields fall back to defaults: a null delay becomes 0 seconds,
     * missing constraints or policy use the conversion defaults, and backoff, tag and quota
     * settings are applied only when present.
     */
    fun enqueue(request: OneOffTaskRequest) {
        val uniqueName = request.uniqueName
        val taskName = request.taskName
        val builder = OneTimeRequestBuilder(BackgroundWorker::class.java)
        val inputData = request.inputData
        // The task name, the converted input and the debug flag go into one data payload for the
        // background worker, and the converted input is null when the request has none.
        val data = InputDataBuilder.build(
            taskName,
            if (inputData != null) WorkConversions.convertInputData(inputData) else null,
            request.debugMode
        )
        builder.workSpec.input = data
        val delaySeconds = request.initialDelaySeconds ?: 0L
        val oneTime = builder.setInitialDelay(delaySeconds)
        val constraintsConfig = request.constraints
        val constraints = if (constraintsConfig != null) {
            WorkConversions.toConstraints(constraintsConfig)
        } else {
            WorkConversions.defaultConstraints
        }
        oneTime.workSpec.constraints = constraints

        val backoffPolicy = request.backoffPolicyConfig
        if (backoffPolicy != null) {
            val backoffDelay = backoffPolicy.delayMillis
            val backoffType = backoffPolicy.policy
            // Backoff is set only when both the policy and the delay are present. A half-filled
            // config is ignored without any error.
            if (backoffType != null && backoffDelay != null) {
                // Ordinal 0 maps to exponential and 1 to linear. Any other ordinal throws rather
                // than falling back to a default.
                val backoff = when (backoffType.ordinal) {
                    0 -> BackoffMode.EXPONENTIAL
                    1 -> BackoffMode.LINEAR
                    else -> throw UnmatchedBranchException(0)
                }
                oneTime.setBackoffCriteria(backoff, backoffDelay)
            }
        }

        val tag = request.tag
        if (tag != null) {
            oneTime.tags.add(tag)
        }

        val outOfQuotaPolicy = request.outOfQuotaPolicy
        if (outOfQuotaPolicy != null) {
            // Setting any out-of-quota policy also marks the work as expedited. Ordinal 0 runs it
            // as normal work when quota runs out, and ordinal 1 drops it.
            val quotaPolicy = when (outOfQuotaPolicy.ordinal) {
                0 -> QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> QuotaPolicy.DROP_WORK_REQUEST
                else -> throw UnmatchedBranchException(0)
            }
            val workSpec = oneTime.workSpec
            workSpec.expedited = true
            workSpec.outOfQuotaPolicy = quotaPolicy
        }

        val workRequest = oneTime.build() as OneTimeRequest
        val workManager = param2 as WorkRuntime
        val existingWorkPolicy = request.existingWorkPolicy
        val policy: WorkPolicy = if (existingWorkPolicy != null) {
            // Ordinals 0 and 3 both map to APPEND_OR_REPLACE, 1 to KEEP and 2 to REPLACE. A null
            // policy uses the conversion default.
            when (existingWorkPolicy.ordinal) {
                0 -> WorkPolicy.APPEND_OR_REPLACE
                1 -> WorkPolicy.KEEP
                2 -> WorkPolicy.REPLACE
                3 -> WorkPolicy.APPEND_OR_REPLACE
                else -> throw UnmatchedBranchException(0)
            }
        } else {
            WorkConversions.defaultWorkPolicy
        }
        UniqueWorkContinuation(
            workManager,
            uniqueName,
            policy,
            listOf(workRequest),
            0
        ).enqueue()

        val taskData = if (inputData != null) WorkConversions.convertInputData(inputData) else null
        val taskInfo = TaskInfo(taskName, uniqueName, taskData, System.currentTimeMillis())
        val context = param1 as Context
        val status = TaskStatus.SCHEDULED
    }

    /**
     * Periodic counterpart of enqueue. The frequency, flex and delay arrive in seconds and are
     * turned into milliseconds for the work spec, and the existing-work policy chooses between an
     * in-place update and unique-work enqueueing.
     */
    fun enqueuePeriodic(request: PeriodicTaskRequest) {
        val uniqueName = request.uniqueName
        val taskName = request.taskName
        val inputData = request.inputData
        val convertedInput = if (inputData != null) WorkConversions.convertInputData(inputData) else null
        val debugMode = request.debugMode
        val frequency = request.frequencySeconds
        val flexInterval = request.flexIntervalSeconds
        val initialDelay = request.initialDelaySeconds
        val constraintsConfig = request.constraints
        val constraints = if (constraintsConfig != null) {
            WorkConversions.toConstraints(constraintsConfig)
        } else {
            WorkConversions.defaultConstraints
        }
        val backoffPolicy = request.backoffPolicyConfig
        val tag = request.tag

        val builder: PeriodicRequestBuilder
        // With a flex interval, the frequency and flex are passed through in milliseconds and this
        // method applies no minimum to them.
        if (flexInterval != null) {
            val unit = TimeUnit.SECONDS
            builder = PeriodicRequestBuilder(BackgroundWorker::class.java)
            builder.workSpec.setPeriodic(unit.toMillis(frequency), unit.toMillis(flexInterval))
        } else {
            val unit = TimeUnit.SECONDS
            builder = PeriodicRequestBuilder(BackgroundWorker::class.java)
            val workSpec = builder.workSpec
            val intervalMillis = unit.toMillis(frequency)
            // Without a flex interval, periods under 900000 ms are raised to 900000 after a
            // warning, and the flex equals the period. A frequency of 60 s gives 60000 ms and is
            // raised to 900000. A frequency of 1800 s gives 1800000 ms for both period and flex.
            if (intervalMillis < 900000L) {
                WorkLogger.get().warning(
                    WorkSpecification.TAG,
                    "Interval duration lesser than minimum allowed value; Changed to 900000"
                )
            }
            workSpec.setPeriodic(
                if (intervalMillis < 900000L) 900000L else intervalMillis,
                if (intervalMillis < 900000L) 900000L else intervalMillis
            )
        }

        // Input data is attached after the builder is created, in either branch, so both paths
        // carry the same payload.
        val data = InputDataBuilder.build(taskName, convertedInput, debugMode)
        builder.workSpec.input = data
        val delaySeconds = initialDelay ?: 0L
        val periodic = builder.setInitialDelay(delaySeconds)
        periodic.workSpec.constraints = constraints

        if (backoffPolicy != null) {
            val backoffDelay = backoffPolicy.delayMillis
            val backoffType = backoffPolicy.policy
            if (backoffType != null && backoffDelay != null) {
                val backoff = when (backoffType.ordinal) {
                    0 -> BackoffMode.EXPONENTIAL
                    1 -> BackoffMode.LINEAR
                    else -> throw UnmatchedBranchException(0)
                }
                periodic.setBackoffCriteria(backoff, backoffDelay)
            }
        }

        if (tag != null) {
            periodic.tags.add(tag)
        }

        val workRequest = periodic.build() as PeriodicRequest
        val workManager = param2 as WorkRuntime
        val existingWorkPolicy = request.existingWorkPolicy
        val periodicPolicy: PeriodicWorkPolicy = if (existingWorkPolicy != null) {
            // Ordinal 0 maps to KEEP, 1 to REPLACE and 2 to UPDATE. Anything else throws, and a
            // null policy uses the periodic default.
            when (existingWorkPolicy.ordinal) {
                0 -> PeriodicWorkPolicy.KEEP
                1 -> PeriodicWorkPolicy.REPLACE
                2 -> PeriodicWorkPolicy.UPDATE
                else -> throw UnmatchedBranchException(0)
            }
        } else {
            WorkConversions.defaultPeriodicPolicy
        }
        // UPDATE does not go through unique-work enqueueing. It runs a PeriodicUpdateTask as a
        // traced operation on the serial executor.
        if (periodicPolicy == PeriodicWorkPolicy.UPDATE) {
            val tracer = workManager.configuration.tracer
            val requestName = "enqueueUniquePeriodic_$uniqueName"
            val serialExecutor = workManager.workTaskExecutor.b as SerialTaskExecutor
            Operations.launchOperation(
                tracer,
                requestName,
                serialExecutor,
                PeriodicUpdateTask(workManager, uniqueName, workRequest, 0)
            )
        } else {
            // Only KEEP and REPLACE can reach here, because UPDATE took the other branch.
            val policy = if (periodicPolicy == PeriodicWorkPolicy.KEEP) WorkPolicy.KEEP else WorkPolicy.REPLACE
            UniqueWorkContinuation(workManager, uniqueName, policy, Collections.singletonList(workRequest), 0).enqueue()
        }

        val taskData = if (inputData != null) WorkConversions.convertInputData(inputData) else null
        val taskInfo = TaskInfo(taskName, uniqueName, taskData, System.currentTimeMillis())
        val context = param1 as Context
        val status = TaskStatus.SCHEDULED
    }

    // Returns the first child matching the preferred bounds, else the last one matching the acceptable bounds.
    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredBounds: Int, acceptableBounds: Int): View? {
        // Walks from fromIndex toward toIndex, with toIndex itself excluded, moving one step in
        // whichever direction is needed. From 5 to 0 it visits 5, 4, 3, 2, 1. Equal indices skip
        // the loop and return null.
        val flags = param2 as BoundFlags
        val callback = param1 as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            // The scratch flags are refilled for every child because boundsMatch reads the parent
            // and child edges from them.
            flags.rvStart = parentStart
            flags.rvEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            // A flags value of 0 switches a test off. A preferred match returns at once, while an
            // acceptable match is only remembered, so the last acceptable child seen wins.
            if (preferredBounds != 0) {
                flags.flags = preferredBounds
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableBounds != 0) {
                flags.flags = acceptableBounds
                if (flags.boundsMatch()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    /**
     * Chooses how to create instances of a type, in order: an instance creator registered for the
     * type or else its raw class, then enum set or map factories, then an
     * accessible no-argument constructor, then a default collection or map implementation, and
     * finally a reflective factory or a factory that only carries an error message.
     */
    fun createObjectConstructor(type: TypeToken<*>): ObjectConstructor<*> {
        val requestedType: Type = type.type
        val rawType: Class<*> = type.rawType

        val typeCreator = (param1 as HashMap<*, *>)[requestedType] as InstanceCreator<*>?
        if (typeCreator != null) {
            return ObjectConstructor { typeCreator.createInstance(requestedType) }
        }

        val rawTypeCreator = (param1 as HashMap<*, *>)[rawType] as InstanceCreator<*>?
        if (rawTypeCreator != null) {
            return ObjectConstructor { rawTypeCreator.createInstance(requestedType) }
        }

        val enumFactory = run {
            // Any EnumSet subtype goes to factory 0, but only the exact EnumMap class goes to
            // factory 1, so an EnumMap subclass continues to the later checks.
            if (EnumSet::class.java.isAssignableFrom(rawType)) return@run EnumInstanceFactory(requestedType, 0)
            else if ((rawType == EnumMap::class.java)) return@run EnumInstanceFactory(requestedType, 1)
            else
                return@run null
        }
        if (enumFactory != null) return enumFactory

        AccessFilters.checkFilters(param2 as ArrayList<*>)

        // Next try a no-args constructor
        val defaultConstructor: ObjectConstructor<*>? = run {
            // Abstract types are not given a no-argument constructor factory, because they cannot
            // be created that way.
            if (Modifier.isAbstract(rawType.modifiers)) return@run null

            val constructor: Constructor<*>
            try {
                // getDeclaredConstructor also finds private constructors. A missing one is not an
                // error here; the search just continues with the special cases.
                constructor = rawType.getDeclaredConstructor()
            } catch (ignored: NoSuchMethodException) {
                return@run null
            }

            var exceptionMessage: String? = null
            try {
                // Making the constructor accessible can throw, for example across module
                // boundaries. The failure is turned into a message carried by a
                // FailingInstanceFactory instead of being thrown from here.
                constructor.isAccessible = true
            } catch (exception: Exception) {
                exceptionMessage =
                    ("Failed making constructor '" + ReflectionUtil.constructorToString(constructor)) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            exception.message + ReflectionUtil.troubleshootingNote(exception)
            }
            if (exceptionMessage != null) {
                return@run FailingInstanceFactory(exceptionMessage, 1)
            }

            return@run ReflectiveInstanceFactory(constructor, 0)
        }

        if (defaultConstructor != null) return defaultConstructor

        // Next try various special cases

        val specialConstructor: ObjectConstructor<*>?
        if (MutableCollection::class.java.isAssignableFrom(rawType)) {
            // The subtype checks run from specific to general: SortedSet before Set, since every
            // SortedSet is a Set, then Queue, and every other collection such as List gets 15.
            specialConstructor =
                if (SortedSet::class.java.isAssignableFrom(rawType)) IndexedConstructor(12)
                else if (MutableSet::class.java.isAssignableFrom(rawType)) IndexedConstructor(13)
                else if (Queue::class.java.isAssignableFrom(rawType)) IndexedConstructor(14)
                else IndexedConstructor(15)
        } else if (MutableMap::class.java.isAssignableFrom(rawType)) {
            // The concurrent navigable map is tested before the concurrent map, and both before
            // the sorted map. A parameterized map whose key type is not a String, such as Map<Int,
            // String>, gets 19. A raw Map or Map<String, ...> gets 11.
            specialConstructor =
                if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) IndexedConstructor(16)
                else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) IndexedConstructor(17)
                else if (SortedMap::class.java.isAssignableFrom(rawType)) IndexedConstructor(18)
                else if ((requestedType is ParameterizedType &&
                            !String::class.java.isAssignableFrom(
                                TypeToken.get(requestedType.actualTypeArguments[0]).rawType
                            ))
                ) IndexedConstructor(19)
                else IndexedConstructor(11)
        } else specialConstructor = null

        if (specialConstructor != null) return specialConstructor

        // Reached only by types without an enum, no-argument or collection/map path. Interfaces
        // and abstract classes get a factory carrying the explanatory message, and everything else
        // gets a reflective factory over the raw class.
        val errorMessage = checkInstantiable(rawType)
        return if (errorMessage != null) FailingInstanceFactory(errorMessage, 0)
        else ReflectiveInstanceFactory(rawType, 1)
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            8 -> {
                val holder = param1 as PendingSources

                val source = param2 as TaskCompletionSource<*>

                // Removes the finished completion source from the pending set under that set's own
                // lock, so concurrent completions do not race on it.
                synchronized(holder.lock) {
                    holder.sources.remove(source)
                }
            }

            16 -> {
                val genericIdpActivity = param1 as GenericIdpActivity
                val mState = param2 as String?

                val browserIntent: Intent = Intent(Intent.ACTION_VIEW)
                // A bare VIEW intent that nothing can resolve means there is no app to show the
                // sign-in page. That case is logged and handled by passing the activity and state
                // elsewhere, and nothing is launched.
                if (genericIdpActivity.getPackageManager()
                        .resolveActivity(browserIntent, 0) == null
                ) {
                    Log.e(
                        "GenericIdpActivity",
                        "Device cannot resolve intent for: android.intent.action.VIEW"
                    )
                    zzacl.zzb(genericIdpActivity, mState)
                } else {
                    // Any installed Custom Tabs service leads to a custom tab loaded with the
                    // task's Uri. Otherwise a plain VIEW intent carries the state as the browser's
                    // application id extra.
                    val resolvedInfoList: List<ResolveInfo>? =
                        genericIdpActivity.getPackageManager().queryIntentServices(
                            Intent("android.support.customtabs.action.CustomTabsService"), 0
                        )
                    if (resolvedInfoList != null && !resolvedInfoList.isEmpty()) {
                        val tabIntent = TabIntentBuilder().build()
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                        val customTabsIntent = tabIntent.intent
                        customTabsIntent.setData(task.getResult() as Uri?)
                        ContextCompat.startActivity(
                            genericIdpActivity,
                            customTabsIntent,
                            tabIntent.startBundle
                        )
                    } else {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, task.getResult() as Uri?)
                        browserIntent.putExtra(
                            "com.android.browser.application_id",
                            mState
                        )
                        Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
                        // No-history keeps the sign-in page out of the back stack, and new-task
                        // starts it in its own task.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        genericIdpActivity.startActivity(
                            browserIntent
                        )
                    }
                }
            }

            else -> {
                // Default branch, for any type other than 8 and 16. It mirrors the
                // identity-provider flow for reCAPTCHA, except that its custom tab intent also
                // gets the no-history and new-task flags and no log line is written before
                // launching.
                val recaptchaActivity = param1 as RecaptchaActivity
                val mState = param2 as String?

                val browserIntent: Intent = Intent(Intent.ACTION_VIEW)
                if (recaptchaActivity.getPackageManager().resolveActivity(
                        browserIntent,
                        0
                    ) == null
                ) {
                    Log.e(
                        "RecaptchaActivity",
                        "Device cannot resolve intent for: android.intent.action.VIEW"
                    )
                    zzacl.zzb(recaptchaActivity, mState)
                } else {
                    val resolvedInfoList: List<ResolveInfo>? =
                        recaptchaActivity.getPackageManager().queryIntentServices(
                            Intent("android.support.customtabs.action.CustomTabsService"), 0
                        )
                    if (resolvedInfoList != null && !resolvedInfoList.isEmpty()) {
                        // Build the intent and launch the chrome custom tab loading the recaptcha page.
                        val tabIntent = TabIntentBuilder().build()
                        val customTabsIntent = tabIntent.intent
                        customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        customTabsIntent.setData(task.getResult() as Uri?)
                        ContextCompat.startActivity(
                            recaptchaActivity,
                            customTabsIntent,
                            tabIntent.startBundle
                        )
                    } else {
                        // Build the intent and launch the browser loading the recaptcha page.
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, task.getResult() as Uri?)
                        browserIntent.putExtra(
                            "com.android.browser.application_id",
                            mState
                        )
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        recaptchaActivity.startActivity(
                            browserIntent
                        )
                    }
                }
            }

        }
    }

    /**
     * Accepts one share at a time. An argument that is not a Map throws before any state changes.
     * A new call first claims the availability flag, and if a previous call still holds it, that
     * call's result is completed with the unavailable marker before the new result becomes the
     * pending callback.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = param2 as ShareResultManager

        if (call.arguments !is Map<*, *>) throw IllegalArgumentException("Map arguments expected")

        val available = handler.available
        // If the flag was true it is now claimed. If it was false, the other branch finishes the
        // prior callback. For example, with two rapid share calls, the first receives the
        // unavailable marker and the second becomes pending.
        if (available.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            available.set(false)
            handler.callback = result
        } else {
            val previous = handler.callback
            if (previous != null) {
                previous.success("dev.fluttercommunity.plus/share/unavailable")
            }
            SharePlusPendingIntent.a = ""
            available.set(false)
            handler.callback = result
        }

        try {
            // After a successful share the method returns without answering, so the stored
            // callback stays pending until the share result arrives later.
            if (call.method == "share") {
                (param1 as DelegateHolder).share(call.arguments as Map<*, *>)
                return
            }
            result.notImplemented()
        } catch (e: Throwable) {
            // On failure the flag is released and the callback cleared before the error is
            // reported, so the next call starts fresh.
            handler.available.set(true)
            handler.callback = null
            result.error("Share failed", e.message, e)
        }
    }

    /**
     * Needs the type 25 layout. It builds a status query for the unique work name and runs it on
     * the serial executor against the work database under the label "loadStatusFuture", returning
     * the future at once.
     */
    fun getWorkStatusFuture(uniqueWorkName: String): ResultFuture<*> {
        val workManager = param2 as WorkRuntime
        val db: WorkDatabase = workManager.workDatabase
        val executor: w_2 = workManager.workTaskExecutor

        return run {
            val callable = StatusQuery(uniqueWorkName, 20)
            val serialExecutor = executor.b as SerialTaskExecutor

            return@run FutureUtils.executeAsync(
                serialExecutor,
                "loadStatusFuture",
                IndexedTask(3, callable, db)
            )
        }
    }

    /**
     * Checks the permission once and caches the Boolean in param2, and later calls return that
     * value whatever context they pass. The missing-permission note is logged at debug level on
     * every call that finds it denied.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        return run {
            val permission = "android.permission.ACCESS_NETWORK_STATE"
            if (param2 == null) {
                param2 = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
            if (!(param2 as Boolean) && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                Log.d(
                    "FirebaseInstanceId",
                    "Missing Permission: $permission this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
                )
            }
            return@run param2 as Boolean
        }
    }

    /**
     * Same caching pattern as the network check but stored in param1, so one instance can hold
     * both answers independently. Both slots must start out null, as in getInstance's type 0
     * instance.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        return run {
            val permission = "android.permission.WAKE_LOCK"
            if (param1 == null) {
                param1 = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
            if (!(param1 as Boolean) && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                Log.d(
                    "FirebaseInstanceId",
                    "Missing Permission: $permission this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
                )
            }
            return@run param1 as Boolean
        }
    }

    /**
     * Forwards the event to the remote interceptor in param1. A RemoteException is logged through
     * the service's runtime error log when a runtime exists, and is otherwise dropped without a
     * trace.
     */
    override fun logEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (param1 as zzdj).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val runtime = (param2 as AppMeasurementDynamiteService).a
            if (runtime != null) {
                val monitor = runtime.monitor
                // The monitor must be initialized before its error log can be written.
                MeasurementRuntime.checkInitialized(monitor)
                monitor.errorLog.log("Event interceptor threw exception", e)
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 11 prints the contents of its map. Every other type uses the default object
            // string.
            11 -> (param1 as HashMap<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * Routes an analytics broadcast by its origin. Messages without a "name" are dropped. Missing
     * params become an empty Bundle. An origin of "clx" goes to the Crashlytics receiver in param1
     * and anything else to the breadcrumb receiver in param2, and a null receiver ignores the
     * event.
     */
    fun onAnalyticsEvent(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // The full message is built each time but written only when verbose logging is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }

            val receiver: EventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = param1 as CrashlyticsEventReceiver?
            } else {
                receiver = param2 as BreadcrumbReceiver?
            }
            receiver?.onEvent(name, params)
        }
    }

    /**
     * Result code 0 means success. In that case the typeface is handed to the callback, and any
     * other code is reported as a failure carrying that code. Both outcomes run on the executor in
     * param2, never inline on the calling thread.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = param2 as CallbackExecutor
        val callback = param1 as FontCallback?
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(IndexedRunnable(1, callback, typeface))
            return
        }
        executor.execute(FailureNotifier(callback, resultCode))
    }

    fun getWorkSpec(id: WorkId): WorkToken? {
        synchronized(param2!!) {
            // Removes the token for the id under the registry lock and returns it, so a second
            // call with the same id gets whatever the registry returns once the entry is gone.
            return (param1 as TokenRegistry).remove(id)
        }
    }

    fun stopWork(workSpecId: WorkToken, reason: Int) {
        val executor = param2 as w_2
        // The false argument and the reason are passed straight to StopWorkTask. The stop runs
        // later on the serial executor, so this method returns before the work has stopped.
        val stopTask = StopWorkTask(param1 as WorkProcessor?, workSpecId, false, reason)
        (executor.b as SerialTaskExecutor).execute(stopTask)
    }

    fun getWorkSpecForId(id: WorkId): WorkToken? {
        synchronized(param2!!) {
            // Looks the token up under the same lock as getWorkSpec but leaves the registry
            // unchanged.
            return (param1 as TokenRegistry).tokenFor(id)
        }
    }

    /**
     * Rebuilds a stored user from JSON. cachedTokenState, applicationName, anonymous, version and
     * userInfos are required. A missing key throws JSONException, which is logged with the tag
     * from param2, and the method returns null. An empty userInfos array also returns null.
     */
    fun parseUser(json: JSONObject): InternalUser? {
        try {
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val anonymous = json.getBoolean("anonymous")
            val version = json.getString("version") ?: "2"
            val userInfosArray = json.getJSONArray("userInfos")
            val length = userInfosArray.length()

            if (length == 0) {
                return null
            }

            val userInfos = ArrayList<UserInfoEntry?>(length)
            for (i in 0 until length) {
                val userInfo = UserInfoEntry.fromJson(userInfosArray.getString(i))
                userInfos.add(userInfo)
            }

            val user = InternalUser(AppHandle.getInstance(applicationName), userInfos)

            // A token state is restored only from a non-empty string, and the parsed state must
            // not be null.
            if (!TextUtils.isEmpty(cachedTokenState)) {
                val tokenState = zzafm.zzb(cachedTokenState)
                Preconditions.checkNotNull(tokenState)
                user.cachedTokenState = tokenState
            }

            if (!anonymous) {
                user.anonymous = false
            }

            user.version = version

            if (json.has("userMetadata")) {
                val userMetadata = json.getJSONObject("userMetadata")
                // Metadata is optional. A null parse result leaves the user's existing metadata in
                // place.
                val metadata = UserMetadataEntry.fromJson(userMetadata)
                if (metadata != null) {
                    user.metadata = metadata
                }
            }

            if (json.has("userMultiFactorInfo")) {
                val multiFactorArray = json.getJSONArray("userMultiFactorInfo")
                if (multiFactorArray != null) {
                    val multiFactorInfoList = ArrayList<Any?>()
                    for (i in 0 until multiFactorArray.length()) {
                        val multiFactor = multiFactorArray.getString(i)
                        val multiFactorInfo = JSONObject(multiFactor)
                        // Only "phone" and "totp" factors are parsed. Any other key adds a null
                        // entry, so list positions match the JSON. For example, ["phone", "sms"]
                        // gives [PhoneFactor, null].
                        val factorIdKey = multiFactorInfo.optString("factorIdKey")
                        var multiFactorInfoItem: Any? = null
                        if ("phone" == factorIdKey) {
                            multiFactorInfoItem = PhoneFactor.fromJson(multiFactorInfo)
                        } else if (Objects.equals(factorIdKey, "totp")) {
                            multiFactorInfoItem = TotpFactor.fromJson(multiFactorInfo)
                        }
                        multiFactorInfoList.add(multiFactorInfoItem)
                    }
                    user.setMultiFactorInfo(multiFactorInfoList)
                    return user
                }
            }
            return user
        } catch (e: JSONException) {
            // Only these four exception types are caught and logged at the wtf level. Any other
            // exception propagates to the caller.
            Log.wtf((param2 as TaggedLogger).tag, e)
        } catch (e: ArrayIndexOutOfBoundsException) {
            Log.wtf((param2 as TaggedLogger).tag, e)
        } catch (e: IllegalArgumentException) {
            Log.wtf((param2 as TaggedLogger).tag, e)
        } catch (e: zzxv) {
            Log.wtf((param2 as TaggedLogger).tag, e)
        }
        return null
    }
}
