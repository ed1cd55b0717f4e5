// Working replacement for AndroidX ContextCompat: starts an activity with launch options.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ContextCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) { context.startActivity(intent, options); }
}
