// Working replacement for Gson's reflection helpers used in error messages.
package reflectutil

import java.lang.reflect.Constructor

object ReflectionUtil {
    fun constructorToString(c: Constructor<*>) =
        c.declaringClass.name + c.parameterTypes.joinToString(", ", "#" + c.declaringClass.simpleName + "(", ")") { it.simpleName }

    fun troubleshootingNote(e: Exception) = ""
}
