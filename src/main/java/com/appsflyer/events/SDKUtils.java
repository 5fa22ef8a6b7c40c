/*
 * Returns the uid stored by Events.onLoginSuccess, or "" before login, which EventReporter treats
 * as not ready to send.
 */
package com.appsflyer.events;

import com.appsflyer.publish.AppContextHolder;

public class SDKUtils {

    // 获取用户id
    public static String getUid() {
        return CoreUtils.getString(AppContextHolder.getContext(), "KEY_UID", "");
    }

}
