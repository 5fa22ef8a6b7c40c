package com.appsflyer.events;

public class SDKUtils {

    // 获取用户id
    public static String getUid() {
        return CoreUtils.getString3(CoreContext.getContext(), "KEY_UID", "");
    }

}
