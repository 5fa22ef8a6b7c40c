package app.docs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.NonNls;

/**
 * {@code This} reference method/parameter annotation.
 *
 * <p>Apply to method or parameter.</p>
 */
@Documented @Retention(RetentionPolicy.CLASS) @Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface ThisReferenceHint {

    // Textual representation of the "this" reference
    final @NonNls String thisName = "this";

    // Default description of the container or return value
    final @NonNls String containerDoc = "This container (if the parameter was annotated) or the return value (if instance method was annotated)";

    // Description of the method's return value
    final @NonNls String returnDoc = "The return value of this method";

    // Textual representation of "this"
    final @NonNls String thisLabel = "this";

    // Default description of the method argument or container
    final @NonNls String argumentDoc = "The method argument (if parameter was annotated) or this container (if instance method was annotated)";

    // Description of the method argument or container
    String argumentText() default argumentDoc;

    // Flag for the argument side (default: false)
    boolean argumentEnabled() default false;

    // Description of the container or return value
    String containerText() default containerDoc;

    // Flag for the container side (default: false)
    boolean containerEnabled() default false;
}
