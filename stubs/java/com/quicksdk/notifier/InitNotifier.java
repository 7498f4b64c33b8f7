/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The result of Sdk.init.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
