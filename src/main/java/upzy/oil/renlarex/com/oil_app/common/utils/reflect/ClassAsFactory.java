package upzy.oil.renlarex.com.oil_app.common.utils.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通过泛型参数取得类型，用于按类型创建对象
 */
public class ClassAsFactory {

    /**
     * The class named at position index of the type arguments that subclass gives its direct
     * superclass, e.g. SomeApi for "class M extends NetDirectApiModel&lt;SomeApi&gt;". Null when
     * the superclass is used raw.
     */
    public static Class getSuperclassTypeParameter(Class<?> subclass, int index) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[index];
        if (arg instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class) arg : null;
    }
}
