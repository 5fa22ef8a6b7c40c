// Stand-in for the store's billing library: keeps the callback, user id and product ids it is given
// and answers unpaid, with no prices and no purchases. Nothing here makes a purchase.
package payment;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class BillingHelper {

    private static final String TAG = "Billing";

    private static Activity activity;
    private static BillingCallback callback;
    private static String userId;
    private static String[] subscriptionIds;
    private static String[] inAppIds;

    public static void attach(Activity activity, BillingCallback callback) {
        BillingHelper.activity = activity;
        BillingHelper.callback = callback;
        Log.d(TAG, "attach " + activity);
    }

    public static boolean isBillingInitSuccess() {
        boolean attached = activity != null && callback != null;
        Log.d(TAG, "isBillingInitSuccess " + attached);
        return attached;
    }

    public static String getPrice(String productId) {
        Log.d(TAG, "getPrice " + productId + ": unknown");
        return "";
    }

    public static String getOriginalPrice(String productId) {
        Log.d(TAG, "getOriginalPrice " + productId + ": unknown");
        return "";
    }

    public static void setUserId(String userId) {
        BillingHelper.userId = userId;
        Log.d(TAG, "setUserId " + userId);
    }

    public static void setProductIds(String[] subscriptionIds, String[] inAppIds) {
        BillingHelper.subscriptionIds = subscriptionIds;
        BillingHelper.inAppIds = inAppIds;
        Log.d(TAG, "setProductIds subs=" + Arrays.toString(subscriptionIds) + " inApps=" + Arrays.toString(inAppIds));
    }

    public static void queryPurchases() {
        Log.d(TAG, "queryPurchases user=" + userId + " subs=" + Arrays.toString(subscriptionIds)
                + " inApps=" + Arrays.toString(inAppIds) + ": no purchases");
        if (callback != null) {
            callback.reportProductDetails();
        }
    }
}
