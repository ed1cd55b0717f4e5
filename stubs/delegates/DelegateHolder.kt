// Stand-in for the share plugin's sharer (hands text to the system share sheet), also holding the
// reCAPTCHA handler's cached project config, app and per-tenant client tasks.
package delegates

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.firebase_auth_api.zzafj

class DelegateHolder(val context: Context? = null) {
    var projectConfig: zzafj? = null
    var app: Any? = null
    var clientTasks: Any? = HashMap<Any?, Any?>()

    /** Starts the system share chooser for the map's "text". */
    fun share(arguments: Map<*, *>) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arguments["text"] as String?)
        context!!.startActivity(Intent.createChooser(send, null))
    }
}
