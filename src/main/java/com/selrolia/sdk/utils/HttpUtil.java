/*
 * Sends one blocking HTTP request and returns the reply body as text only when the status is 200,
 * otherwise null, logging the request type with each failure. Also maps the TelephonyManager
 * network-type constants to short names.
 */
package com.selrolia.sdk.utils;

import android.telephony.TelephonyManager;

import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.info.PLPlatformInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络工具
 */
public class HttpUtil {

	/**
	 * Used for both the connect and the read timeout, so each is limited to 15 s on its own.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 发送请求: blocks until the reply, so callers run it off the UI thread.
	 * @param url 地址
	 * @param method POST / GET
	 * @param body 请求内容
	 * @param contentType 内容类型
	 * @param plInfo 平台信息
	 * @param httpType 请求类型
	 * @return 返回内容; null when the request fails or the status is not 200
	 */
	public static String executeHttpRequest(String url, String method, String body, String contentType,
			PLPlatformInfo plInfo, BelvaZoConstant.HTTP_TYPE httpType) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestProperty("Content-Type", contentType);
			// With no body nothing is written to the connection, so a GET sends only the headers.
			if (body != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			// Any status other than 200, redirects included, ends here with null, and no reply
			// body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.logError("HttpUtil - " + httpType + " status " + conn.getResponseCode() + ", appid " + plInfo.getAppId());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// The text is decoded only once all bytes are in, so a multi-byte UTF-8 character
			// split across two reads still decodes correctly.
			return new String(reply.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			LogUtil.logError("HttpUtil - " + httpType + ", e: " + e);
			return null;
		} finally {
			// Runs on every path, including the early return for a bad status and the IOException
			// return.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 网络类型名称
	 * @param type TelephonyManager的网络类型
	 * @return 名称, e.g. LTE
	 */
	public static String getNetworkTypeName(int type) {
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "GPRS";
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "EDGE";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "UMTS";
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "CDMA";
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return "EVDO_0";
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return "EVDO_A";
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "1xRTT";
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return "HSDPA";
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return "HSUPA";
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "HSPA";
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "IDEN";
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return "EVDO_B";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "LTE";
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return "EHRPD";
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return "HSPAP";
		// Any value not listed above, e.g. 0, gives "UNKNOWN".
		default:
			return "UNKNOWN";
		}
	}
}
