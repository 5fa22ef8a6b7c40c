/*
 * Holds one shared message string constant, reloginDelayMessage.
 */
package com.appsflyer.socket;

import strings.StringDecryptor;

public class SocketMessages {
    public static final String reloginDelayMessage = StringDecryptor.decrypt(new byte[]{}, "");

}
