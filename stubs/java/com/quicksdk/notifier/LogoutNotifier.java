/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The result of User.logout.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
