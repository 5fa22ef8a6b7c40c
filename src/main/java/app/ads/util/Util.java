package app.ads.util;

/**
 * 工具类
 */
public final class Util {

    /**
     * Hidden constructor to prevent instantiation.
     */
    private Util() {
    }
}
