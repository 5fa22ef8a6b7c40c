// Stand-in for the ad SDK's TaskManager: runs each task later, in the order given, on the main looper.
package task;

import android.os.Handler;
import android.os.Looper;

public final class TaskManager {

    private static final TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    public void runTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
