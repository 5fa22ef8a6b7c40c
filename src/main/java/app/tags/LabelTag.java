package app.tags;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks parameters, local variables and fields with a label.
 */
@Documented @Retention(RetentionPolicy.CLASS) @Target({ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.FIELD}) public @interface LabelTag {

    // Annotation value
    String label();
}
