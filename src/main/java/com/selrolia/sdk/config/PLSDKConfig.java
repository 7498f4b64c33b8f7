/*
 * Builds HTTPS request URLs from BelvaZoConstant's host and version strings. Init, auth and
 * logoutreport URLs use the form /v30/ch<chid>/<action>. The order URL omits the channel segment.
 * The version check goes to SERVER_VERSIONCODE with a caller-supplied version and a sub-channel
 * segment.
 */
package com.selrolia.sdk.config;

import android.app.Activity;

import com.selrolia.sdk.utils.Util;

/**
 * 
 * @描述：SDK配置类
 */
public class PLSDKConfig {
	// 网络请求方式
	public static final String REQUEST_POST = "POST";
	public static final String REQUEST_GET = "GET";

	// 网络请求contentType
	public static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";

	// 网络请求地址
	// 初始化地址
	public static String SERVER_INIT(int chid) {
		return "https://" + BelvaZoConstant.SERVER_HOST + "/"
				+ BelvaZoConstant.SERVER_VERSION + "/ch" + chid + "/init";
	}

	// 登陆地址
	public static String SERVER_AUTH(int chid) {
		return "https://" + BelvaZoConstant.SERVER_HOST + "/"
				+ BelvaZoConstant.SERVER_VERSION + "/ch" + chid + "/auth";
	}

	// 支付地址，与渠道无关
	public static String SERVER_ORDER(int chid) {
		return "https://" + BelvaZoConstant.SERVER_HOST +"/"
		+ BelvaZoConstant.SERVER_VERSION+"/pay/order";
	}

	// 登出地址
	public static String SERVER_LOGOUT(int chid) {
		return "https://" + BelvaZoConstant.SERVER_HOST + "/"
				+ BelvaZoConstant.SERVER_VERSION + "/ch" + chid
				+ "/logoutreport";
	}

	// 更新验证
	public static String SERVER_CHECK(int chid, String version, Activity activity) {
		// With version "2.0.2" and chid 1003 this yields .../2.0.2/ch1003/<sub>/checkver.json.
		// <sub> is Util.getCheckPlsubChid applied to Util.getPlsubChid(activity), which is why an
		// Activity is required.
		return "https://" + BelvaZoConstant.SERVER_VERSIONCODE + "/" + version
				+ "/ch" + chid + "/" + Util.getCheckPlsubChid(Util.getPlsubChid(activity)) + "/checkver.json";
	}

}
