package app.docs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the language of the annotated string field.
 */
@Documented @Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD) public @interface LanguageHint {

    // Language name
    String value();
}
