// Stand-in for the ad SDK's ThreadManager: runs work on the main thread (at once when already on it).
package common;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

    private static final ThreadManager instance = new ThreadManager();

    public static ThreadManager getInstance() {
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
