/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The name of the SDK's folder in storage.
 */
package com.quicksdk.utility;

public class StoragePath {
    public static String getRootDir() {
        return "quicksdk";
    }
}
