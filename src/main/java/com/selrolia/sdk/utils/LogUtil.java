package com.selrolia.sdk.utils;

import android.util.Log;

/**
 * SDK日志
 */
public class LogUtil {

	/**
	 * All SDK errors share this tag, so one logcat filter shows them all.
	 */
	private static final String TAG = "BelvaZo";

	/**
	 * 输出错误日志
	 * @param msg 日志内容
	 */
	public static void logError(String msg) {
		Log.e(TAG, msg);
	}
}
