package app.docs;

/**
 * Regular expression constants.
 */
class RegExpConstants {

    private final static @LanguageHint("RegExp") String TEXT = "";
    private final static @LanguageHint("RegExp") String WIDTH = "";

    private static final @LanguageHint("RegExp") String regexPatternOne = "";

    private static final @LanguageHint("RegExp") String regexPatternTwo = "";

    private static final @LanguageHint("RegExp") String regexPatternThree = "";

    private static final @LanguageHint("RegExp") String regexPatternFour = "";

    static final @LanguageHint("RegExp") String regexPatternFive = "";
}
