// Stand-in for the Adjust SDK's AdjustAttribution: the network an install is attributed to.
package com.adjust.sdk;

/**
 * Only network here, unlike the Adjust SDK's class, which also carries tracker, campaign, adgroup
 * and creative.
 */
public class AdjustAttribution {

    public String network;
}
