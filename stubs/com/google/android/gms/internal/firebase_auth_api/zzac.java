// Working replacement for Firebase Auth's string splitter: splits on one character and keeps every
// segment, empty and trailing ones included ("a/b/c/" gives four parts, the last "").
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class zzac {
    private final char separator;
    private zzac(char separator) { this.separator = separator; }
    public static zzac zza(char separator) { return new zzac(separator); }
    public List<String> zza(CharSequence s) {
        List<String> parts = new ArrayList<>();
        int from = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == separator) { parts.add(s.subSequence(from, i).toString()); from = i + 1; }
        }
        parts.add(s.subSequence(from, s.length()).toString());
        return parts;
    }
}
