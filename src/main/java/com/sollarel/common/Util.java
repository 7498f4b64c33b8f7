package com.sollarel.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device and app details for the native game, and the clipboard.
 */
public class Util {
	/**
	 * 设备ID: the telephony device id, or the Android id where the device has none.
	 */
	@SuppressWarnings("deprecation")
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony service the id is null, and it is handled like an empty one.
		String deviceId = telephonyManager == null ? null : telephonyManager.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			// The fallback may itself be null, so callers can still get null.
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	/**
	 * 应用版本名, or an empty string when the package cannot be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// When the package resolves, versionName may still be null.
			return "";
		}
	}

	/**
	 * 资源路径: the app's own writable folder, where the native game keeps downloaded resources.
	 */
	public static String getResourcePath(Context context) {
		// The trailing "/" lets file names be appended directly, e.g. ".../files/" + "res.zip".
		return context.getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * 复制到剪贴板
	 */
	public static void copyText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// APP_TITLE is only the clip's label; the text is what gets pasted.
		clipboard.setPrimaryClip(ClipData.newPlainText(Config.APP_TITLE, text));
	}
}
