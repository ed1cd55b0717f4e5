// Stand-in for the measurement service: holds its runtime, null before it starts.
package com.google.android.gms.measurement.internal

import measurement.MeasurementRuntime

class AppMeasurementDynamiteService(@JvmField val a: MeasurementRuntime?)
