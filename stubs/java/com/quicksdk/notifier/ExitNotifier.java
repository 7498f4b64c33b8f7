/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The result of Sdk.exit.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
