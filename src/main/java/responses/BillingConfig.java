/*
 * Server billing configuration listing subscription and in-app product ids; lists that are absent
 * stay null.
 */
package responses;

import java.util.List;

public class BillingConfig {

    public Products products;

    public static class Products {
        public List<Product> subscriptionProducts;
        public List<Product> inAppProducts;
    }

    public static class Product {
        public String productId;
    }
}
