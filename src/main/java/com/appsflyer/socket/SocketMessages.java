package com.appsflyer.socket;

import crypto.StringDecryptor;

public class SocketMessages {
    public static final String reloginDelayMessage = StringDecryptor.decrypt(new byte[]{}, "");

}
