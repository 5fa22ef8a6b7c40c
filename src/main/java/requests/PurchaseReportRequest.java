/*
 * Request whose data starts as an empty Data, for order id, package name, product id and purchase
 * token.
 */
package requests;

public class PurchaseReportRequest extends ServerRequest {

    public PurchaseReportRequest() {
        data = new Data();
    }

    public static class Data {
        public String orderId;
        public String packageName;
        public String productId;
        public String purchaseToken;
    }
}
