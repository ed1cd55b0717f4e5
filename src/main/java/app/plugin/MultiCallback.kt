/*
 * Routes one object through many callback interfaces. The integer kind picks the branch in methods
 * that serve several roles, and first and second hold the captured values that each branch casts
 * to the types it expects. Event-store branches delete rows by id, record dropped-event counts and
 * load a batch of events with their metadata. Coroutine and executor branches start work for a
 * Completer and wire up its cancellation. Channel branches turn reply lists into success or
 * FlutterErrorInfo failures, and the method-call handler answers uptime, legacy snapshot and web
 * view mute requests. Every cast is checked only at run time, so the kind, first and second given
 * at construction must match the interface method called later.
 */
package app.plugin

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.provider.Settings
import android.webkit.WebView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.llooksprofitable.app.MainActivity
import completers.Completer
import completers.CompletionSource
import completers.FutureResolver
import components.MethodHandler
import components.PluginRegistry
import components.TracedHandler
import continuations.ResultSink
import dev.fluttercommunity.workmanager.BackgroundWorker
import engine.PluginState
import errors.ErrorCode
import futures.CancelHandler
import futures.ContextCancelAction
import futures.CoroutineBody
import futures.ExecuteRunnable
import futures.FlagCancelAction
import futures.TaskExceptions
import helpers.ResultHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import messages.FlutterErrorInfo
import persistence.EventDatabase
import persistence.EventListener
import persistence.EventMetadata
import persistence.EventRow
import platform.PlatformInfoKey
import priorities.EventPriority
import results.TaskResultValue
import scheduling.EventStoreHolder
import sinks.MessageRecord
import sinks.MessageSink
import synchronization.Disposable
import transport.EventQuery
import webview.WebViewMuteCache
import webviewcompat.WebViewFactory
import webviewcompat.WebViewFeature
import webviewcompat.WebViewWrapper
import webviews.WebViewInstances
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : MethodHandler, FutureResolver, MethodChannel.MethodCallHandler, MessageSink,
    BasicMessageChannel.Reply<Any?>, OnCompleteListener<Any?>, Continuation<Any?, Any?>,
    Disposable, EventListener {

    /**
     * Swaps the first two arguments so the name string is stored in first, while callers can pass
     * it before the kind.
     */
    constructor(name: String, kind: Int, second: Any?) : this(kind, name, second)

    /**
     * Fixes kind to 1, the coroutine branch of launch, storing the context in first and the block,
     * cast to a suspend function, in second.
     */
    constructor(context: CoroutineContext, block: Function2<*, *, *>) : this(1, context, block as suspend (Any?) -> Any?)

    /**
     * Kind 11 deletes the events whose ids are in second, and every other kind records dropped
     * counts from the map in second; both branches return null.
     */
    override fun execute2(): Any? = when (kind) {
        11 -> {
            val holder = first as EventStoreHolder
            val ids = second as Iterable<*>
            val store = holder.eventStore
            // Skips the statement for an empty id collection, so no DELETE is compiled with an
            // empty id list.
            if (ids.iterator().hasNext()) {
                // The id list from EventDatabase.toIdList is concatenated into the SQL text rather
                // than bound as arguments.
                val sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                store.getDatabase().compileStatement(sql).execute()
            }
            null
        }
        else -> {
            val holder = first as EventStoreHolder
            val entries = (second as HashMap<*, *>).entries
            // Each map entry pairs a String key with an Int count, and each count is recorded
            // against its key with ErrorCode.INVALID_PAYLOD.
            for (entry in entries) {
                holder.metricsStore.recordDropped(
                    (entry.value as Int).toLong(),
                    ErrorCode.INVALID_PAYLOD,
                    entry.key as String,
                )
            }
            null
        }
    }

    /**
     * Runs with an open database passed as t, where first must be the EventDatabase and second the
     * query. Returns at most loadBatchSize rows, with the query's own priority loaded first.
     */
    override fun apply(t: Any?): Any? {
        val store = first as EventDatabase
        val query = second as EventQuery
        val db = t as SQLiteDatabase
        val config = store.config
        val rows = store.loadEvents(db, query, config.loadBatchSize)
        // Tops up the batch from every other priority in enum order, limiting each load to the
        // room left. For example, with a batch size of 100 and 70 rows from the requested
        // priority, the next priority is asked for 30 rows, and once the rows reach 100 the loop
        // stops.
        for (priority in EventPriority.values()) {
            if (priority != query.priority) {
                val remaining = config.loadBatchSize - rows.size
                if (remaining <= 0) break
                rows.addAll(store.loadEvents(db, query.withPriority(priority), remaining))
            }
        }
        // Maps each event id to its metadata set, and because it is a HashSet, an identical name
        // and value pair read twice is kept once.
        val metaMap = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated IN clause from the loaded row ids, so ids 4 and 9 give event_id
        // IN (4,9).
        val metaSelection = buildString {
            append("event_id IN (")
            for (i in rows.indices) {
                append(rows[i].id)
                if (i < rows.size - 1) append(',')
            }
            append(')')
        }
        db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            metaSelection,
            null,
            null,
            null,
            null,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Reads columns by position, which matches the order of the projection array:
                // event_id, name, value.
                val id = cursor.getLong(0)
                val set = metaMap.getOrPut(id) { HashSet() }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        }
        // A list iterator lets each row be replaced in place while it keeps its position in the
        // batch.
        val iterator = rows.listIterator()
        while (iterator.hasNext()) {
            val row = iterator.next()
            val id = row.id
            // Rows without metadata are left as they were loaded.
            if (id in metaMap) {
                val builder = row.event.toBuilder()
                val entries = metaMap[id]!!
                for (entry in entries) builder.addMetadata(entry.name, entry.value)
                // Rebuilds the row rather than changing it, reusing the id and query with an event
                // that now carries the metadata.
                iterator.set(EventRow(id, row.query, builder.build()))
            }
        }
        return rows
    }

    /**
     * Forwards the same record to both sinks, always the first before the second, so an exception
     * in the first keeps the second from receiving it.
     */
    override fun dispatch(t: MessageRecord) {
        val firstSink = first as MessageSink
        val secondSink = second as MessageSink
        firstSink.dispatch(t)
        secondSink.dispatch(t)
    }

    /**
     * Kind 1 launches a coroutine, kind 2 runs a function on an executor, and any other kind links
     * a CompletionSource to a BackgroundWorker; in each case completion is reported through the
     * given completer.
     */
    override fun launch(completer: Completer): Any? = when (kind) {
        1 -> {
            val context = first as CoroutineContext
            val block = second as suspend (Any?) -> Any?
            // The Job element, if present, is handed to the cancel action so that cancelling the
            // completer's future can reach the coroutine.
            val job = context[Job]
            val cancelAction = ContextCancelAction(job, 0)
            // With no cancellation future, no listener is registered and the coroutine cannot be
            // cancelled through the completer.
            completer.cancellationFuture?.addListener(cancelAction, CancelHandler.INSTANCE)
            CoroutineScope(context).launch {
                CoroutineBody(block, completer, null).run(this)
            }
        }
        2 -> {
            val executor = first as Executor
            val body = second as Function0<*>
            // The flag is shared between the cancel action and the runnable, so a cancel is
            // visible to the code running the body.
            val flag = AtomicBoolean(false)
            val cancelAction = FlagCancelAction(flag, 1)
            completer.cancellationFuture?.addListener(cancelAction, CancelHandler.INSTANCE)
            executor.execute(ExecuteRunnable(flag, completer, body, 1))
            Unit
        }
        else -> {
            val source = first as CompletionSource
            val backgroundWorker = second as BackgroundWorker
            val flag = AtomicBoolean(false)
            val task = ResultCompleterTask(source, backgroundWorker, flag, completer, 1)
            val executor = backgroundWorker.m
            // Registers the same task on both futures, so it runs once for each completion, on the
            // worker's executor.
            source.future.addListener(task, executor)
            backgroundWorker.k.future.addListener(task, executor)
            null
        }
    }

    /**
     * Decodes a channel reply list: more than one element is an error with code, message and
     * details at indexes 0 to 2, and a non-list reply means the channel could not be reached.
     */
    override fun reply(t: Any?) {
        val channelName = first as String
        val callback = second as (Result<Any?>) -> Unit
        when (kind) {
            // Kind 7 expects a void reply, so a single-element list counts as success with Unit.
            7 -> {
                if (t is List<*>) {
                    if (t.size > 1) {
                        val code = t[0] as String
                        val message = t[1] as String
                        val details = t[2] as String?
                        callback.invoke(Result.failure<Any?>(FlutterErrorInfo(code, message, details)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(
                        Result.failure<Any?>(
                            FlutterErrorInfo(
                                "channel-error",
                                "Unable to establish connection on channel: '$channelName'.",
                                "",
                            ),
                        ),
                    )
                }
            }
            else -> {
                if (t is List<*>) {
                    if (t.size > 1) {
                        val code = t[0] as String
                        val message = t[1] as String
                        val details = t[2] as String?
                        callback.invoke(Result.failure<Any?>(FlutterErrorInfo(code, message, details)))
                    } else if (t[0] == null) {
                        callback.invoke(
                            Result.failure<Any?>(
                                FlutterErrorInfo(
                                    "null-error",
                                    "Flutter api returned null value for non-null return value.",
                                    "",
                                ),
                            ),
                        )
                    } else {
                        callback.invoke(Result.success(t[0] as Boolean))
                    }
                } else {
                    callback.invoke(
                        Result.failure<Any?>(
                            FlutterErrorInfo(
                                "channel-error",
                                "Unable to establish connection on channel: '$channelName'.",
                                "",
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Kind 0 builds a PlatformInfo named by first, with a value chosen by the key's variant; other
     * kinds resolve through a traced factory.
     */
    override fun resolve(t: PluginRegistry): Any? = when (kind) {
        0 -> {
            val name = first as String
            val key = second as PlatformInfoKey
            val context = t.get(Context::class.java) as Context
            val pm = context.packageManager
            PlatformInfo(
                name,
                when (key.variant) {
                    // Missing application info gives an empty string instead of null.
                    21 -> (context.applicationInfo?.targetSdkVersion)?.toString() ?: ""
                    22 -> (context.applicationInfo?.minSdkVersion)?.toString() ?: ""
                    // Checks the features in a fixed order, so a device reporting both television
                    // and watch is reported as tv.
                    23 -> when {
                        pm.hasSystemFeature("android.hardware.type.television") -> "tv"
                        pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
                        pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                        pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                        else -> ""
                    }
                    else -> {
                        // A missing installer package yields an empty string; otherwise the name
                        // is passed through FirebaseCommonRegistrar.a.
                        val installer = pm.getInstallerPackageName(context.packageName)
                        if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
                    }
                },
            )
        }
        else -> {
            val sectionName = first as String
            val traced = second as TracedHandler
            // The finally block ends the section even when the factory throws, which keeps begin
            // and end calls paired on this thread.
            try {
                Trace.beginSection(sectionName)
                traced.factory.resolve(t)
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Kind 9 passes the intent to the handler without looking at the task; other kinds complete or
     * fail the sink according to the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            9 -> {
                val handler = first as com.google.firebase.messaging.g_2
                val intent = second as Intent
                handler.a(intent)
            }
            else -> {
                val sink = first as ResultSink
                val value = second as TaskResultValue
                if (task.isSuccessful) {
                    sink.complete(ResultHelper.toResult(value))
                } else {
                    // The task's exception is wrapped before it reaches the sink.
                    sink.fail(TaskExceptions.wrapException(task.exception))
                }
            }
        }
    }

    /**
     * Each known method answers through the reply, and unknown methods get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val activity = first as MainActivity
        val pluginState = second as PluginState
        val method = call.method
        when {
            // Replies with the elapsed real time since boot in milliseconds, a count that includes
            // deep sleep.
            method == "uptime" -> {
                result.success(SystemClock.elapsedRealtime())
            }
            method == "legacyNotificationClick" -> {
                result.success(activity.notificationClickPayload(true))
            }
            // Collects the stored preferences into one map and sends it back in a single reply.
            method == "legacySnapshot" -> {
                val state = HashMap<String, Any?>()
                val keys = arrayOf(
                    "looks_profitable_state",
                    "looks_profitable_router",
                    "looks_profitable_identity",
                    "looks_profitable_product_config",
                    "looks_profitable_video_feed",
                    "looks_profitable_unavailable_videos",
                    "looks_profitable_support_chat",
                    "looks_profitable_notifications",
                )
                for (key in keys) {
                    state[key] = activity.readPrefs(key)
                }
                val notificationDays = HashMap<String, Any?>()
                // list returns null when the directory cannot be read, and in that case no daily
                // entries are added.
                File(activity.applicationInfo.dataDir, "shared_prefs").list()?.forEach { fileName ->
                    if (fileName.matches(Regex("looks_profitable_notify_\\d{4}-\\d{2}-\\d{2}\\.xml"))) {
                        // Strip ".xml" to get the preferences name, then the prefix to get the date.
                        val prefsName = fileName.substring(0, fileName.length - 4)
                        // Each day entry is keyed by the text left after the prefix, and its value
                        // is read from the preference file of that name.
                        notificationDays[prefsName.substring("looks_profitable_notify_".length)] =
                            activity.readPrefs(prefsName)
                    }
                }
                state["legacy_notification_days"] = notificationDays
                val deviceIdentity = HashMap<String, Any?>()
                // A null ID is stored as an empty string, so this map entry is never null.
                val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                deviceIdentity["androidId"] = androidId ?: ""
                deviceIdentity["version"] = "1.0.0"
                deviceIdentity["packageName"] = activity.packageName
                state["device_identity"] = deviceIdentity
                result.success(state)
            }
            method == "webViewPrepare" || method == "webViewMute" -> {
                // The identifier is optional; if it is absent or does not resolve to a WebView
                // instance, nothing is muted and false is the reply.
                val identifier = call.argument<Number>("identifier")
                var webView: WebView? = null
                if (identifier != null) {
                    val id = identifier.toLong()
                    val plugins = pluginState.pluginRegistry.plugins
                    val webViewInstances = plugins[WebViewInstances::class.java] as WebViewInstances?
                    if (webViewInstances != null) {
                        val store = webViewInstances.api.instanceManager
                        if (store != null) {
                            val instance = store.getInstance(id)
                            if (instance is WebView) {
                                webView = instance
                            }
                        }
                    }
                }
                // Muting is attempted only when a WebView was found and the check called with
                // MUTE_AUDIO returns true.
                val muted = webView != null && android.support.v4.media.session.a_2.r("MUTE_AUDIO")
                if (muted) {
                    // Any value other than false, including a missing argument, means mute.
                    val shouldMute = call.argument<Any?>("muted") != false
                    // Throws when support is missing, so no reply is sent in that case.
                    if (!WebViewFeature.muteAudio.isSupported()) {
                        throw UnsupportedOperationException(
                            "This method is not supported by the current version of the framework and the current WebView APK",
                        )
                    }
                    val wrapper: WebViewWrapper
                    // With proxy caching, one wrapper per WebView is kept in a weak map, so it is
                    // reused while the WebView lives and can be dropped afterwards.
                    if (WebViewFeature.proxyCache.isSupported()) {
                        val cache = WebViewMuteCache.cache
                        var cached = cache[webView] as WebViewWrapper?
                        if (cached == null) {
                            cached = WebViewWrapper(WebViewFactory.provider.createWebView(webView))
                            cache[webView] = cached
                        }
                        wrapper = cached
                    } else {
                        wrapper = WebViewWrapper(WebViewFactory.provider.createWebView(webView))
                    }
                    wrapper.boundary.setAudioMuted(shouldMute)
                }
                // Only webViewPrepare changes this setting, and when audio is muted, media may
                // play without a user gesture.
                if (webView != null && method == "webViewPrepare") {
                    webView.settings.setMediaPlaybackRequiresUserGesture(!muted)
                }
                result.success(muted)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Removes the key from the pending map while holding the lock on the requests object, then
     * passes the task through unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val requests = second as com.google.firebase.messaging.i_2
        val key = first as String
        synchronized(requests) {
            requests.b.remove(key)
            return task
        }
    }
}
