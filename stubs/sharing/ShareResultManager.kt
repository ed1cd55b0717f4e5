// Working replacement for the share plugin's result manager: holds the single pending share result.
package sharing

import results.ShareResult
import java.util.concurrent.atomic.AtomicBoolean

class ShareResultManager {
    val available = AtomicBoolean(true)
    var callback: ShareResult? = null
}
