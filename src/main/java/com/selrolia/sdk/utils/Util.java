/*
 * Static helpers that read app settings from the manifest meta-data (app id, app key, sub-channel
 * id), read the app label, and gather device and network details into a JSONObject. Lookup
 * failures are logged through LogUtil and turned into null or empty results instead of thrown
 * exceptions. getDeviceJSON builds on getMac and getIP and uses HttpUtil to name mobile network
 * types. No state is shared between calls.
 */
package com.selrolia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrolia.sdk.config.BelvaZoConstant;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	/**
	 * 应用名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		// Stays null if the lookup fails; appending "" turns the label CharSequence into a String.
		String appname = null;
		try {
			ApplicationInfo aInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), 0);
			appname = aInfo.loadLabel(context.getPackageManager()) + "";
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		} catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return appname;
	}

	/**
	 * 获取appid
	 * 
	 * @param activity
	 * @return
	 */
	public static String getAppid(Activity activity) {
		String appid = null;
		try {
			// Bundle.getInt returns 0 when the key is absent or not stored as an int, so the
			// result becomes "0" rather than null; meta-data 12345 gives "12345". A missing
			// meta-data bundle throws inside the chain, is caught, and yields null.
			int aId = activity
					.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getInt(BelvaZoConstant.APPID);
			appid = aId + "";
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		} catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return appid;
	}

	/**
	 * 获取appkey
	 * 
	 * @param activity
	 * @return
	 */
	public static String getAppkey(Activity activity) {
		String appKey = null;
		try {
			// getString returns null when the key is absent or holds a non-string value, so
			// callers must handle null even when no exception occurs.
			appKey = activity
					.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString(BelvaZoConstant.APPKEY);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		} catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return appKey;
	}

	/**
	 * 获取子渠道ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getPlsubChid(Context context) {
		String PlsubChid = null;
		try {

			PlsubChid = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString(BelvaZoConstant.SUB_CHANNEL_ID);
			// A missing or empty sub-channel value falls back to "_000", while a failed lookup
			// yields null, so callers can tell "not configured" apart from "could not read".
			if (PlsubChid == null || PlsubChid.equals("")) {
				PlsubChid = "_000";
			} else {
				LogUtil.logError("Util - getPlsubChid, PlsubChid=" + PlsubChid);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logError("Util - getPlsubChid, e:" + e);
			PlsubChid = null;
		} catch (Exception e) {
			LogUtil.logError("Util - getPlsubChid, e:" + e);
			PlsubChid = null;
		}
		return PlsubChid;
	}

	/**
	 * 把包含"_" 的去除
	 * 
	 * @param PlsubChid
	 * @return
	 */
	public static String getCheckPlsubChid(String PlsubChid) {
		try {
			// Removes every underscore, so "_000" becomes "000". A null argument throws, is
			// caught, and the method returns null.
			return PlsubChid.replace("_", "");
		} catch (Exception e) {
			LogUtil.logError("Util   getCheckPlsubChid  子渠道为空或格式不对！");
		}

		return null;
	}

	/**
	 * 通过WiFi连接信息取IP地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getIP(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
		byte[] addr = new byte[] { (byte) (ipAddress & 0xff),(byte)(ipAddress>>8&0xff),  
                    (byte)(ipAddress>>16&0xff), (byte)(ipAddress>>24&0xff)};
		String strIp = "";
		try {
			strIp = InetAddress.getByAddress(addr).getHostAddress();
		} catch (UnknownHostException e) {
			LogUtil.logError("Util   GetIp   e:" + e.toString());
		}
		return strIp;
	}
	
	public static String getMac(Context context){
	        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	        WifiInfo info = wifi.getConnectionInfo();
	        // The result is returned without any null check; org.json drops a key that is put with
	        // a null value, so "mac" can be missing from the device JSON.
	        return info.getMacAddress();
	}

	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return
	 */
	public static JSONObject getDeviceJSON(Context context) {
		String strTemp;
		// JSON errors and a refused phone-state permission are caught; the partly filled object is
		// still returned, and fields put before the failure remain.
		JSONObject deviceJson = new JSONObject();
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Each telephony and build value is normalised to "" so its key is always present; mac
			// and ip skip this step.
			strTemp = telephonyManager.getDeviceId();
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("imei", strTemp);

			strTemp = telephonyManager.getSubscriberId();
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("imsi", strTemp);

			strTemp = Build.MODEL;
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("model", strTemp);/* 手机型号，如Lenovo A288t */

			strTemp = Build.VERSION.RELEASE;
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("osversion", strTemp);/* 手机系统版本，如4.2.2 */

			strTemp = Build.MANUFACTURER;
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("manufacturer", strTemp);/* 手机厂商，如Lenovo */

			strTemp = getMac(context);
			deviceJson.put("mac", strTemp); // mac地址

			strTemp = getIP(context);
			deviceJson.put("ip", strTemp);

			strTemp = telephonyManager.getLine1Number();
			strTemp = TextUtils.isEmpty(strTemp) ? "" : strTemp;
			deviceJson.put("mobile", strTemp);// 手机号码

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// With no active network the value stays "UNKNOWN". A mobile connection is named
			// through HttpUtil from the telephony network type, and any other connection uses the
			// system type name, such as "WIFI".
			strTemp = "UNKNOWN";
			if (networkInfo != null) {
				strTemp = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? HttpUtil
						.getNetworkTypeName(telephonyManager.getNetworkType())
						: networkInfo.getTypeName();
			}
			deviceJson.put("network", strTemp);/* 联网方式 */

		} catch (JSONException | SecurityException e) {
			LogUtil.logError("Util - getDeviceJSON,  e: " + e);
		}

		return deviceJson;
	}
}
