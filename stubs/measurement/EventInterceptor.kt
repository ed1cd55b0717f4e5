// Working replacement for the measurement SDK's event interceptor: a hook that sees each event before it is logged.
package measurement

import android.os.Bundle

interface EventInterceptor {
    fun logEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
