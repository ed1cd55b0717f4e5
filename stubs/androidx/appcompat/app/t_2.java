// Working replacement for AppCompat's action-mode host state: the pending popup runnable, the mode
// view and its running animator, the app callback and the current mode.
package androidx.appcompat.app;

public class t_2 {
    public Object w, i;
    public android.view.Window e;
    public Runnable x;
    public android.view.View v;
    public android.view.ViewPropertyAnimator y;
    public actionmode.ActionModeHandle u;
}
