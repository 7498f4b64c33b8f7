/*
 * Host callback, invoked by sendSdkEvent with an event ID and a reply receiver.
 */
package com.yk.yqgamesdk.api;

public interface onSDKMessagekListener {
    public void onMessage(String eventId, onSDKUIUpdateReceiver receiver);
}
