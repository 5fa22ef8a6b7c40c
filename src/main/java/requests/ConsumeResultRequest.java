/*
 * Request whose data starts as an empty Data, holding order and product ids.
 */
package requests;

public class ConsumeResultRequest extends ServerRequest {

    public ConsumeResultRequest() {
        data = new Data();
    }

    public static class Data {
        public String orderId;
        public String productId;
    }
}
