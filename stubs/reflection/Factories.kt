// Working replacement for Gson's object constructors: failing and reflective instance factories and
// the (here empty) reflection access filters.
package reflection

import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor

class FailingInstanceFactory(@JvmField val message: String, @JvmField val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? = throw RuntimeException(message)
}

/** Kind 0 calls the no-argument [target] constructor; kind 1 allocates the [target] class without any constructor. */
class ReflectiveInstanceFactory(@JvmField val target: Any, @JvmField val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? = try {
        if (kind == 0) (target as Constructor<*>).newInstance()
        else {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, target)
        }
    } catch (e: Exception) {
        throw RuntimeException("Unable to create an instance of $target", e)
    }
}

object AccessFilters {
    fun checkFilters(filters: ArrayList<*>) {}
}
