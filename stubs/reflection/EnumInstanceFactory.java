// Working replacement for Gson's EnumSet/EnumMap object constructor: kind 0 makes an empty EnumSet,
// kind 1 an empty EnumMap, of the type's first type argument.
package reflection;

import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public class EnumInstanceFactory implements ObjectConstructor<Object> {
    public final Type type;
    public final int kind;

    public EnumInstanceFactory(Type type, int kind) { this.type = type; this.kind = kind; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        Type arg = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (!(arg instanceof Class) || !((Class) arg).isEnum()) throw new RuntimeException("Invalid enum collection type: " + type);
        return kind == 0 ? EnumSet.noneOf((Class) arg) : new EnumMap((Class) arg);
    }
}
