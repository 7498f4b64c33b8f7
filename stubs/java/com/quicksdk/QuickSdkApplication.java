/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The channel's Application, which the app's Application extends.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
