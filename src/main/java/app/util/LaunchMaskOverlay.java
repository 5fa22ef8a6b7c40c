/*
 * Covers a given root view with a black full-size view, then removes it on the main thread after
 * LAUNCH_TIME_MS.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首次启动时在游戏画面上覆盖一层遮罩，启动时间过后自动移除
 */
public class LaunchMaskOverlay {

    private static final String TAG = "LaunchMaskOverlay";

    public static final long LAUNCH_TIME_MS = 2000L;

    private static final LaunchMaskOverlay INSTANCE = new LaunchMaskOverlay();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LaunchMaskOverlay() {
    }

    public static LaunchMaskOverlay getInstance() {
        return INSTANCE;
    }

    public void attachMask(Activity activity, final ViewGroup root) {
        final View mask = new View(activity);
        mask.setBackgroundColor(Color.BLACK);
        // The mask is added as the last child, so it draws above the root's existing children;
        // this must run on the UI thread.
        root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Log.v(TAG, "mask attached to " + activity.getClass().getSimpleName());
        // The handler is bound to the main looper, so removal runs there after 2000 ms. Each call
        // adds, and later removes, its own mask.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.removeView(mask);
                Log.v(TAG, "mask removed");
            }
        }, LAUNCH_TIME_MS);
    }
}
