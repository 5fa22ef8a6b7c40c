// Stand-in for the Facebook SDK's app-events logger: one logger made for a context.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class h_2 {

    private h_2() {
    }

    public static h_2 aM(Context context) {
        Log.d("Facebook", "new app-events logger for " + context);
        return new h_2();
    }
}
