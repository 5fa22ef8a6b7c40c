package app.tags;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks documentation text held in a field.
 */
@Documented @Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD) public @interface DocHint {
}
