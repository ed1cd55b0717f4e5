// Stand-in for the measurement service's event-interceptor binder (may throw RemoteException).
package com.google.android.gms.internal.measurement

import android.os.Bundle

fun interface zzdj {
    fun zza(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
