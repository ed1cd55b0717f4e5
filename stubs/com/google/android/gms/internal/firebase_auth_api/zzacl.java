// Stand-in for Firebase Auth's web-flow canceller: ends the activity's flow when no app can show the page.
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

public class zzacl {
    public static void zzb(Activity activity, String packageName) { activity.finish(); }
}
