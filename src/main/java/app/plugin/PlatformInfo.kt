/* One platform fact for the Firebase platform-info component: its name and value. */
package app.plugin

data class PlatformInfo(val name: String, val value: String)
