/*
 * Holds one shared instance of server-sent user state: a rate defaulting to 1, so every user
 * qualifies, and a purchase list object that is never null at start.
 */
package app.config;

import responses.PurchaseList;

/**
 * 服务器下发的用户状态
 */
public class TrackingState {

    private static final TrackingState instance = new TrackingState();

    public static TrackingState getInstance() {
        return instance;
    }

    /**
     * 展示插屏广告的用户比例，0到1
     */
    public float threshold = 1;

    public PurchaseList purchaseList = new PurchaseList();

    public float getThreshold() {
        return threshold;
    }
}
