package com.yk.yqgamesdk.source.util;

import android.content.Context;
import android.widget.Toast;

/**
 * String checks and conversions of the SDK.
 */
public class StringUtils
{
	public static boolean isNullString(String str)
	{
		return str == null || str.length() == 0;
	}

	public static boolean isNotNullString(String str)
	{
		return !isNullString(str);
	}

	public static int String2Int(String str, int defValue)
	{
		try
		{
			// Trimmed, so " 42 " gives 42. Null, "4.2" and out-of-range "3000000000" give
			// defValue.
			return Integer.parseInt(str.trim());
		} catch (Exception e)
		{
			return defValue;
		}
	}

	public static float String2Float(String str, float defValue)
	{
		try
		{
			// "abc" gives defValue, but "NaN" and "Infinity" parse and are returned.
			return Float.parseFloat(str.trim());
		} catch (Exception e)
		{
			return defValue;
		}
	}

	public static double String2Double(String str, double defValue)
	{
		try
		{
			return Double.parseDouble(str.trim());
		} catch (Exception e)
		{
			return defValue;
		}
	}

	/**
	 * "true" (any case) and "1" are true; anything else is false.
	 */
	public static boolean String2Boolean(String str)
	{
		// Untrimmed: " true" and "yes" are false, and so is null.
		return "true".equalsIgnoreCase(str) || "1".equals(str);
	}

	/**
	 * Shows the message; with no screen to show it on, or no message, nothing is shown.
	 */
	public static void setToast(Context context, String msg)
	{
		if (context != null && isNotNullString(msg))
		{
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The file name at the end of a download URL, e.g. "http://host/dl/game.apk?v=2" gives
	 * "game.apk".
	 */
	public static String getDownLoadFileName(String url)
	{
		// With no '/' the whole string is used. A URL ending in '/' gives "". A '#' fragment stays
		// in the name.
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return query < 0 ? name : name.substring(0, query);
	}
}
