// Stand-in for the OMID SDK's Owner: who signals an ad session's impression and video events.
package adsession;

public enum Owner {
    NATIVE,
    JAVASCRIPT,
    NONE
}
