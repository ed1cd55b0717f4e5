// Working replacement for Gson's TypeToken: a full type and its raw class.
package typeinfo

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypeInfo<T>(@JvmField val javaType: Type) {
    @JvmField
    val rawType: Class<*> = when (javaType) {
        is Class<*> -> javaType
        is ParameterizedType -> javaType.rawType as Class<*>
        else -> Any::class.java
    }
}
