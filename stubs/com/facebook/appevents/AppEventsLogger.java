// Stand-in for the Facebook SDK's app-events logger: one logger made for a context.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * Returns a logger with no logEvent methods, unlike the Facebook SDK's logger.
     */
    public static AppEventsLogger newLogger(Context context) {
        Log.d("Facebook", "new app-events logger for " + context);
        return new AppEventsLogger();
    }
}
