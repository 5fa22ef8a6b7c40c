/*
 * Request whose data starts as an empty Data, holding the order id to fill.
 */
package requests;

public class ConsumePurchaseRequest extends ServerRequest {

    public ConsumePurchaseRequest() {
        data = new Data();
    }

    public static class Data {
        public String orderId;
    }
}
