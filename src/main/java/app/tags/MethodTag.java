package app.tags;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated method.
 */
@Documented @Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD) public @interface MethodTag {

    // Flag value (default: false)
    boolean enabledFlag() default false;

    // Annotation value (default: "")
    String value() default "";
}
