/*
 * Server-sent list of purchased items with their counts and order ids.
 */
package responses;

import java.util.List;

public class PurchaseList {

    public List<PurchaseItem> items;

    public static class PurchaseItem {
        public String id;
        /**
         * 订阅过期时间（秒），非订阅为0
         */
        public long expireTime;
        public int count;
        public String orderId;

        /**
         * True only for a positive expiry; 0 or a negative value counts as a non-subscription
         * item.
         */
        public boolean isSubscription() {
            return expireTime > 0;
        }
    }
}
