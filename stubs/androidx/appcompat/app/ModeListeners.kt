// Working replacement for AppCompat's action-mode host callback and the mode view's fade-out listener.
package androidx.appcompat.app

import actionmode.ActionModeHandle
import android.animation.AnimatorListenerAdapter

interface k_2 {
    fun onSupportActionModeFinished(mode: ActionModeHandle?)
}

class o_2(@JvmField val owner: Any?, @JvmField val kind: Int) : AnimatorListenerAdapter()
