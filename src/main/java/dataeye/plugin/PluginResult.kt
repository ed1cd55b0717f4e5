/* The Flutter method result as DataEyeAnalyticsPlugin names it. */
package dataeye.plugin

typealias PluginResult = m3.p
