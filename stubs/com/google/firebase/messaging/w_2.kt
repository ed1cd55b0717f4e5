// Stand-in for the host's wrapped action-mode callback (answers set from outside) and for
// WorkManager's task executor, whose `b` holds the serial background executor.
package com.google.firebase.messaging

import actionmode.ActionModeHandle
import android.view.Menu
import android.view.MenuItem

open class w_2 {
    @JvmField var b: Any? = null
    open fun a(mode: ActionModeHandle, item: MenuItem): Boolean = false
    open fun b(mode: ActionModeHandle, menu: Menu): Boolean = false
    open fun d(mode: ActionModeHandle, menu: Menu): Boolean = false
    open fun e(mode: ActionModeHandle) {}
}
