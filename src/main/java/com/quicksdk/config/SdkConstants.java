/*
 * Holds fixed SDK settings as compile-time constants: the version, a debug switch, the channel
 * type, key names, flag strings and two payload strings.
 */
package com.quicksdk.config;

public final class SdkConstants {

    /**
     * Compile-time constants are inlined into calling classes, so a changed value reaches them
     * only after they are recompiled.
     */
    public static final String VERSION = "2.3.7";

    /**
     * Because this is a constant false, javac leaves out code inside if blocks guarded by it.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final int CHANNEL_TYPE = 1;
    public static final String PREFIX = "com_qk";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String ENABLED_FLAG = "1";
    public static final String NULL_STRING = "null";
    public static final String INIT_CODE = "30001";
    public static final String LIB_NAME = "BaseLib";

    public static final String PAYLOAD_A = "/8nYxU/YVxGyzf/R1cck3RNTFSstxrX9lzfxf6DGJUAWVv45AADeFDYsrElSBBvh";
    public static final String PAYLOAD_B = "LZCTsucm5keH8Cz98H2fofIa0754JzYSZAcvV9P5r2k=";
}
