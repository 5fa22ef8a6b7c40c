/*
 * Reads the comma-separated host list only once, when the class is first initialized.
 */
package com.appsflyer;

import android.text.TextUtils;

import com.appsflyer.publish.PublishUtils;

/**
 * WebSocket服务器地址，来自manifest的meta-data（逗号分隔）
 */
public class ServerHosts {

    public static final String META_DATA_KEY = "com.appsflyer.SERVER_HOSTS";

    public static String[] hosts = read();

    private static String[] read() {
        // Before the global context is set, the meta-data reads as null and hosts stays empty;
        // "a,b" yields two entries, and spaces are kept.
        String value = PublishUtils.getMetaData(AppsFlyerCore.getContext(), META_DATA_KEY);
        return TextUtils.isEmpty(value) ? new String[0] : value.split(",");
    }
}
