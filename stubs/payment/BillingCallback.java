// Stand-in for the store billing library's callback: what the library reports back to the app.
package payment;

public interface BillingCallback {

    void handleIapResult(String data);

    void sendConsumeRequest(String orderId, String productId);

    void reportProductDetails();
}
