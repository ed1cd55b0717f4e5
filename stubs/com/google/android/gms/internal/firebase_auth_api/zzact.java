// Working replacement for Firebase Auth's client version source: a fixed version string of the stand-in.
package com.google.android.gms.internal.firebase_auth_api;

public class zzact {
    public static zzact zza() { return new zzact(); }
    public String zzb() { return "Android/StandIn/1"; }
}
