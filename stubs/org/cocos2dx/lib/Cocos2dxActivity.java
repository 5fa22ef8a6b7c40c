// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: an activity whose GL thread is a single
// background thread that runs the tasks handed to it in order.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Cocos2dxActivity extends Activity {

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "GLThread");
        }
    });

    /**
     * No GL context on this thread, while Cocos2d-x queues the task to its GL view's render
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.shutdown();
    }
}
