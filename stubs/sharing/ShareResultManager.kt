// Working replacement for the share plugin's result manager: holds the single pending share result.
package sharing

import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

class ShareResultManager {
    val available = AtomicBoolean(true)
    var callback: MethodChannel.Result? = null
}
