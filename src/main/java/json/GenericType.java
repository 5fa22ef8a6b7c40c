/*
 * Captures T from an anonymous subclass's generic superclass; a raw subclass makes the constructor
 * fail with ClassCastException.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通过匿名子类保留泛型类型：new GenericType&lt;List&lt;String&gt;&gt;() {}.getType()
 */
public abstract class GenericType<T> {

    private final Type type;

    protected GenericType() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
