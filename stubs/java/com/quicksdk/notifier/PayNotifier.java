/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The result of Payment.pay.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
