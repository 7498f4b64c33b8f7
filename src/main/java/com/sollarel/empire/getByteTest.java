/*
 * Declares native methods implemented in the game library; MyApplication passes SDK message
 * strings to actionMsg.
 */
package com.sollarel.empire;

public class getByteTest {
    public static native byte[] getByte(String param);

    public static native void actionMsg(String param);

    public static native void setRewardTime(int times);

    public static native void jumpToShop();

}
