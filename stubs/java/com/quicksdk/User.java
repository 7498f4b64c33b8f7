/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). It signs in one plain local account, with a fresh token at every login.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    /** The stand-in's local account. */
    static final String LOCAL_UID = "local1001";
    static final String LOCAL_NAME = "LocalPlayer";

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final UserInfo userInfo = new UserInfo(LOCAL_UID, LOCAL_NAME, UUID.randomUUID().toString());
        QuickSDK.answer(new Runnable() {
            @Override
            public void run() {
                Log.i(Sdk.TAG, "login " + userInfo.getUID());
                QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.answer(new Runnable() {
            @Override
            public void run() {
                Log.i(Sdk.TAG, "logout");
                QuickSDK.getInstance().logoutNotifier.onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, (isCreate ? "create " : "report ") + roleInfo);
    }
}
