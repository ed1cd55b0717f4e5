// Stand-in for the Flutter plugin binding: the application context (a) and the messenger (c) a plugin gets on attach.
package i3

import android.content.Context
import m3.o_2

class a_2(val a: Context, val c: MutableMap<String, o_2>)
