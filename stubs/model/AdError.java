// Stand-in for the ad SDK's AdError: the reason an ad failed, as a message.
package model;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
