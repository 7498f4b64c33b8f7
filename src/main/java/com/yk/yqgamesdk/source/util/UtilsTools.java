package com.yk.yqgamesdk.source.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.yk.yqgamesdk.source.common.ApplicationConfig;

import java.util.List;

/**
 * Lookups of the app's meta-data, downloaded files and process state.
 */
public class UtilsTools
{
	/**
	 * An application meta-data string, or null when it is missing.
	 */
	public static String getMetaDataValue(Context context, String name)
	{
		try
		{
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Bundle.getString gives null for non-string values, such as meta-data stored as an
			// int.
			return metaData == null ? null : metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * The APK of that package in the SDK's download folder, where HttpClient.downloadApkFile saves
	 * it under the name "<package>.apk".
	 */
	public static String getFillPathByPackageName(String packageName)
	{
		// The path is built whether or not the file exists; callers must check.
		return Environment.getExternalStorageDirectory() + ApplicationConfig.Dir_Download + "/" + packageName + ".apk";
	}

	public static boolean isAppOnForeground(Context context)
	{
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses may return null, which is treated as not in the foreground.
		if (processes == null)
		{
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes)
		{
			// The name must equal the package exactly, so a process named "<package>:sub" never
			// counts.
			if (process.processName.equals(context.getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				return true;
			}
		}
		return false;
	}
}
