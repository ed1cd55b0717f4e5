// Working replacement for the Flutter plugin interface; its binding is a stand-in: the application context and
// the messenger a plugin gets on attach.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.MethodChannel

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(
        val applicationContext: Context,
        val binaryMessenger: MutableMap<String, MethodChannel.MethodCallHandler>,
    )
}
