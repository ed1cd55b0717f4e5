// Working replacement for AppCompat's action-mode callback contract and the mode handle it passes around.
package actionmode

import android.view.Menu
import android.view.MenuItem

interface ActionModeHandle

interface ActionModeCallback {
    fun onActionItemClicked(mode: ActionModeHandle, item: MenuItem): Boolean
    fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean
    fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean
    fun clearMenu(mode: ActionModeHandle)
}
