/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The channel's type.
 */
package com.quicksdk;

import com.quicksdk.config.SdkConstants;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return SdkConstants.CHANNEL_TYPE;
    }
}
