// Stand-in for the ad SDK's SplashImpressionListener: what a splash adapter reports while it shows.
package splashadapter;

public interface SplashImpressionListener {

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
