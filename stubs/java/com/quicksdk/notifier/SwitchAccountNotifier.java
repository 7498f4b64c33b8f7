/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). An account switch made in the channel's own UI.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
