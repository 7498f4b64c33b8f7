/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). Billing: every payment answers unpaid, unless a test's own call has set
 * answerPaidForTests; nothing in the app sets it.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean paid = false;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only. */
    public void answerPaidForTests(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
        final boolean answerPaid = paid;
        QuickSDK.answer(new Runnable() {
            @Override
            public void run() {
                Log.i(Sdk.TAG, "pay " + orderInfo + (answerPaid ? ": paid" : ": unpaid"));
                if (answerPaid) {
                    QuickSDK.getInstance().payNotifier.onSuccess(orderInfo.getCpOrderID(), "paid", "");
                } else {
                    QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
                }
            }
        });
    }
}
