/*
 * Receiver handed to the host with each SDK event, to pass back a string.
 */
package com.yk.yqgamesdk.api;

public interface onSDKUIUpdateReceiver {
    public void onReceiver(String msg);
}
