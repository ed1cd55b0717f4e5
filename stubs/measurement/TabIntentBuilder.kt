// Working replacement for a Custom Tabs intent builder: a VIEW intent for the caller to fill, no launch options.
package measurement

import android.content.Intent
import android.os.Bundle

class TabIntentBuilder {
    val intent = Intent(Intent.ACTION_VIEW)
    val startBundle: Bundle? = null
    fun build() = this
}
