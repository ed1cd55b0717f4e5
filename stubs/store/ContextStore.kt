// Working replacement for a store built on an app context; keeps the context it was built on.
package store

import android.content.Context

class ContextStore(@JvmField val context: Context)
