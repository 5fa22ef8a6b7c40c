/*
 * Holds regular-expression string constants, each marked with @Language so an IDE treats it as a
 * RegExp. Only PRINT_FORMAT can be seen outside the class.
 */
package app.docs;

import org.intellij.lang.annotations.Language;

/**
 * Regular expression constants.
 */
class RegExpConstants {

    private final static @Language("RegExp") String TEXT = "";
    private final static @Language("RegExp") String WIDTH = "";

    private static final @Language("RegExp") String ARG_INDEX = "";

    private static final @Language("RegExp") String FLAGS = "";

    private static final @Language("RegExp") String PRECISION = "";

    private static final @Language("RegExp") String CONVERSION = "";

    static final @Language("RegExp") String PRINT_FORMAT = "";
}
