/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The result of User.login.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
