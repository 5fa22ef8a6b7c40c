// Stand-in for the ad SDK's Const: the tracking event codes.
package common;

public final class Const {

    public static final class TrackEvent {
        public static final int IMPRESSION = 1;
        public static final int CLICK = 2;
        public static final int CLOSE = 3;
        public static final int DEFAULT_STATUS = 0;
    }
}
