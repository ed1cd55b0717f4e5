// Working replacement for Firebase Auth's string check: true when the string is null or empty.
package com.google.android.gms.internal.firebase_auth_api;

public class zzah {
    public static boolean zzc(String s) { return s == null || s.isEmpty(); }
}
