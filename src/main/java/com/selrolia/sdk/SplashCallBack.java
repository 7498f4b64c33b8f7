package com.selrolia.sdk;

import android.app.Activity;

/**
 * Implemented by the caller and assigned to BelvaZoSplashActivity.splashCallBack before the splash
 * plays.
 */
public interface SplashCallBack {
	/**
	 * 回调
	 * @param activity
	 * @param isStopListener 停止标识
	 */
	void splashCallback(Activity activity,boolean isStopListener);
}
