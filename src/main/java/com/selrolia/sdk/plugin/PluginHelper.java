/*
 * Builds and posts the JSON reports the SDK sends to its server for init, login, order and logout.
 * Each report method assembles app, device and user blocks, adds order or pf blocks where needed,
 * then a head block. It then signs the collected name/value pairs with the platform app key and
 * posts the whole object to a channel-specific address. The builders add the fields to be signed
 * to the shared signList as they run, so the signature covers only what was gathered before
 * makeSign. The report methods are static synchronized, so they run one at a time and each holds
 * the class lock through its HTTP call.
 */
package com.selrolia.sdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.PLSDKConfig;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.selrolia.sdk.utils.DateUtil;
import com.selrolia.sdk.utils.EncryptionUtil;
import com.selrolia.sdk.utils.HttpUtil;
import com.selrolia.sdk.utils.LogUtil;
import com.selrolia.sdk.utils.Util;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件帮助类
 */
public class PluginHelper {
	/**
	 * Shared static list collecting name/value pairs to sign; every builder below appends to it
	 * and EncryptionUtil.makeSign empties it once it has signed a report, so each signature holds
	 * only its own report's pairs. The report methods are synchronized, so concurrent reports take
	 * turns with the list.
	 */
	private static List<BasicNameValuePair> signList = new LinkedList<BasicNameValuePair>();
	
	/**
	 * Kind of report; getHeadInfo turns each constant into the numeric msgtype of the head block.
	 */
	public static enum HEAD_TYPE {
		INIT,
		AUTH,
		PAYMENT,
		VERSION,
		LOGOUT;
	}
	
	/**
	 * 获取app信息
	 * 
	 * @param plInfo 平台信息
	 * @param context 上下文
	 * @return JSONObject 构建后的app信息
	 */
	private static JSONObject getAppInfo(PLPlatformInfo plInfo, Context context) {
		// Adds only channel id, app id and version code to signList, in that order; platform,
		// sub_platform, plsubchid, package name and app name are sent but not signed.
		JSONObject app = new JSONObject();
		try {
			app.put("plchid", plInfo.getChannelId());
			signList.add(new BasicNameValuePair("plchid", String.valueOf(plInfo.getChannelId())));
			app.put("plappid", plInfo.getAppId());
			signList.add(new BasicNameValuePair("plappid", plInfo.getAppId()));
			app.put("appver", getVersionCode(context));
			// Reads appver back with getString, so the signed value is the decimal text of the
			// version code (42 is signed as "42") and matches what the JSON holds.
			signList.add(new BasicNameValuePair("appver", app.getString("appver")));
			app.put("platform", plInfo.getPlatform());
			app.put("sub_platform", plInfo.getSub_platform());
			// This is string concatenation, not addition: channel id 12 and a suffix "ab" give
			// "12ab".
			app.put("plsubchid", String.valueOf(plInfo.getChannelId()) + Util.getPlsubChid(context));
			app.put("packagename", context.getPackageName());
			app.put("appname", Util.getAppName(context));
			app.put("appver", getVersionCode(context));
		} catch (JSONException e) {
			// A JSON failure is only logged; the caller still gets the partly filled object, and
			// signList keeps the pairs added before the failure.
			LogUtil.logError("PluginHelper - getAppInfo, e: " + e.toString());
		}
		return app;
	}
	
	/**
	 * 获取公共头信息
	 * 
	 * @param plInfo 平台信息
	 * @param channelPFInfo 渠道平台信息
	 * @param headType 头类型
	 * @param context 上下文
	 * @return JSONObject 构建后的头信息
	 */
	private static JSONObject getHeadInfo(PLPlatformInfo plInfo, ChannelPlatformInfo channelPFInfo, HEAD_TYPE headType, Context context) {
		JSONObject head = new JSONObject();
		int msgtype = 0;
		// A null headType throws NullPointerException at this switch; every current constant has
		// its own case, so msgtype stays 0 only for a constant without one.
		switch (headType) {
		case INIT:
			msgtype = 800;
			break;
		case AUTH:
			msgtype = 100;
			break;
		case PAYMENT:
			msgtype = 201;
			break;
		case LOGOUT:
			msgtype = 101;
			break;
		case VERSION:
			msgtype = 102;
			break;
		default:
			break;
		}
		try {
			// Nothing in the head is added to signList, so msgtype, send time and both versions
			// travel unsigned.
			head.put("msgtype", msgtype);
			head.put("sendtime", DateUtil.getCurrentDateTime());
			head.put("sdkver", plInfo.getVersion());
			head.put("plugver", channelPFInfo.getVersion());
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getUserInfo, e: " + e.toString());
		}
		return head;
	}
	
	/**
	 * 获取订单信息
	 * 
	 * @param channelPayInfo 渠道支付信息
	 * @return JSONObject 构建后的订单信息
	 */
	private static JSONObject getPayInfo(ChannelPayInfo channelPayInfo) {
		// Adds paytype, itemid, price, cpinfo, roleid and zoneid to signList, in that order; the
		// other order fields are sent but not signed.
		JSONObject data = new JSONObject();
		try {
			// paytype and coorderid are always sent empty; only paytype's empty value is signed.
			data.put("paytype", "");
			signList.add(new BasicNameValuePair("paytype", ""));
			data.put("coorderid", "");
			data.put("itemid", channelPayInfo.getItemId());
			signList.add(new BasicNameValuePair("itemid", channelPayInfo.getItemId()));
			data.put("itemname", channelPayInfo.getItemName());
			data.put("price", channelPayInfo.getItemPrice());
			signList.add(new BasicNameValuePair("price", channelPayInfo.getItemPrice() + ""));
			data.put("cpinfo", channelPayInfo.getCpInfo());
			signList.add(new BasicNameValuePair("cpinfo", channelPayInfo.getCpInfo()));
			data.put("quantity", channelPayInfo.getItemCount());
			data.put("notifyurl", channelPayInfo.getPayNoticeUrl());
			
			// Role and zone come from the user's game role only when both links are non-null;
			// otherwise empty strings are sent, and roleid and zoneid are still signed, so both
			// branches sign the same keys.
			if (channelPayInfo.getChannelUserInfo() != null && 
					channelPayInfo.getChannelUserInfo().getGameRoleInfo() != null) {
				data.put("roleid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleId());
				signList.add(new BasicNameValuePair("roleid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleId()));
				data.put("role", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleName());
				data.put("zoneid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneId());
				signList.add(new BasicNameValuePair("zoneid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneId()));
				data.put("zonename", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneName());
			} else {
				data.put("roleid", "");
				signList.add(new BasicNameValuePair("roleid", ""));
				data.put("role", "");
				data.put("zoneid", "");
				signList.add(new BasicNameValuePair("zoneid", ""));
				data.put("zonename", "");
			}
			data.put("debug", "0");
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getPayInfo, e: " + e.toString());
		}
		return data;
	}
	
	/**
	 * 获取用户信息
	 * 
	 * @param deviceInfo 设备信息
	 * @param channelUserInfo 渠道用户信息
	 * @return JSONObject 构建后的用户信息
	 */
	private static JSONObject getUserInfo(JSONObject deviceInfo, ChannelUserInfo channelUserInfo) {
		// Signs pluid first, then pfuid and token, then username when present, so there are three
		// signed user pairs without a username and four with one.
		JSONObject user = new JSONObject();
		try {
			if (deviceInfo != null) {
				// With device info, pluid is imei + imsi + manufacturer lowercased; a key that a
				// partial device info lacks counts as empty.
				user.put("pluid", (deviceInfo.optString("imei") + deviceInfo.optString("imsi") + deviceInfo.optString("manufacturer")).toLowerCase());
			} else {
				user.put("pluid", "");
			}
			// Reads pluid back from the object so the signed value matches the sent one in either
			// branch; for example, imei "AB12", no imsi and manufacturer "Maker" give "ab12maker".
			signList.add(new BasicNameValuePair("pluid", user.getString("pluid")));
			if (channelUserInfo != null) {
				user.put("pfuid",  channelUserInfo.getUserId());
				signList.add(new BasicNameValuePair("pfuid", channelUserInfo.getUserId()));
				LogUtil.logError("PluginHelper - getUserInfo, uid== " + channelUserInfo.getUserId());
				user.put("token", channelUserInfo.getToken());
				signList.add(new BasicNameValuePair("token", channelUserInfo.getToken()));
				// A null username is neither sent nor signed, rather than being sent empty.
				if (channelUserInfo.getUsername() != null) {
					user.put("username", channelUserInfo.getUsername());
					signList.add(new BasicNameValuePair("username", channelUserInfo.getUsername()));
				}
			} else {
				// With no channel user, pfuid is a single space while token is empty, and both are
				// signed with exactly those values.
				user.put("pfuid", " ");
				signList.add(new BasicNameValuePair("pfuid", " "));
				user.put("token", "");
				signList.add(new BasicNameValuePair("token", ""));
			}
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getUserInfo, e: " + e.toString());
		}
		return user;
	}
	
	/**
	 * 获取app版本VersionCode
	 * 
	 * @param context 上下文
	 * @return int VersionCode
	 */
	private static int getVersionCode(Context context) {
		// Falls back to 0 when the package manager cannot find this app's own package; the error
		// is only logged.
		int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        	LogUtil.logError("PluginHelper - getVersionCode, e: " + e.toString());
        }
        return versionCode;
	}
	
	/**
	 * 上峰初始化信息接口
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized String reportInitInfo(PLPlatformInfo plInfo, ChannelPlatformInfo channelPFInfo, Context context) {
		// The order of the builder calls fixes the order of the pairs in signList: app pairs, then
		// user pairs; the head adds none.
		JSONObject reportJobj = new JSONObject();
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			// Passes no channel user, so the init report always carries the values from
			// getUserInfo's null branch.
			reportJobj.put("user", getUserInfo(deviceJobj, null));
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.INIT, context));
			
			// Signs only after the app and user blocks have added their pairs; calling makeSign
			// earlier would leave those pairs out of the signature.
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
		}
		// The request is still posted if building stopped on a JSONException; the method returns
		// whatever HttpUtil yields for this channel's init address.
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_INIT(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(), 
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.INIT);
	}
	
	/**
	 * 上报登录信息接口
	 * 
	 * @param context 上下文
	 * @return String 从服务端获取的返回数据
	 */
	public static synchronized String reportLoginInfo(PLPlatformInfo plInfo, ChannelPlatformInfo channelPFInfo, ChannelUserInfo channelUserInfo, Context context) {
		JSONObject reportJobj = new JSONObject();
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			reportJobj.put("user", getUserInfo(deviceJobj, channelUserInfo));
			// The platform's extend string is sent as pf and is not signed.
			reportJobj.put("pf", plInfo.getExtendStr());
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.AUTH, context));
			
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getAuthResult, e: " + e.toString());
		}
		// The class lock is still held during this request, so any other report waits until it
		// returns.
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_AUTH(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(), 
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.LOGIN);
	}
	
	/**
	 * 获取渠道上报订单成功后所需获取信息
	 * 
	 * @param channelPayInfo
	 * @return String 上报订单服务器返回信息
	 */
	public static synchronized String reportOrderInfo(ChannelPayInfo channelPayInfo,ChannelPlatformInfo channelPFInfo, PLPlatformInfo plInfo, Context context) {
		JSONObject reportJobj = new JSONObject();
		// channelPayInfo must be non-null: it is dereferenced here, before the try, and the
		// resulting NullPointerException is not caught.
		Log.e("ERROR", "Plugin----UserInfo:" + channelPayInfo.getChannelUserInfo());
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			// The user block comes from the pay info's channel user, so the signed pairs run in
			// the order app, user, then order.
			reportJobj.put("user", getUserInfo(deviceJobj, channelPayInfo.getChannelUserInfo()));
			reportJobj.put("data", getPayInfo(channelPayInfo));
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.PAYMENT, context));
			
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
		}
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_ORDER(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(), 
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.PAYMENT);
	}
	
	/**
	 * 获取渠道上报订单成功后所需获取信息
	 * 
	 * @param channelPayInfo
	 * @param plInfo
	 * @param context
	 * @param pf 上报给上峰额外的数据
	 * @return String 上报订单服务器返回信息
	 */
	public static synchronized String reportOrderInfo(ChannelPayInfo channelPayInfo,ChannelPlatformInfo channelPFInfo, PLPlatformInfo plInfo, Context context, JSONObject pf) {
		JSONObject reportJobj = new JSONObject();
		Log.e("ERROR", "Plugin----UserInfo:" + channelPayInfo.getChannelUserInfo());
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			reportJobj.put("user", getUserInfo(deviceJobj, channelPayInfo.getChannelUserInfo()));
			reportJobj.put("data", getPayInfo(channelPayInfo));
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.PAYMENT, context));
			// The caller's pf object is attached as given and is not part of the signature.
			reportJobj.put("pf", pf);
			
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
		}
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_ORDER(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(), 
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.PAYMENT);
	}
	
	/**
	 * 上报退出信息接口
	 * 
	 * @param context 上下文
	 * @return
	 */
	private static synchronized String reportExit(PLPlatformInfo plInfo, ChannelUserInfo channelUserInfo, RoRoCallBack callBack, BelvaZoConstant.EXIT_TYPE exitType, ChannelPlatformInfo channelPFInfo, Context context) {
		// Builds the same logout report as reportExitInfo, with exitType read for its code.
		JSONObject reportJobj = new JSONObject();
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			reportJobj.put("user", getUserInfo(deviceJobj, channelUserInfo));
			JSONObject pf = new JSONObject();
			pf.put("logouttype", exitType.getCode());
			reportJobj.put("pf", pf);
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.LOGOUT, context));
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getSdkOrderId, e: " + e.toString());
		}
		
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_LOGOUT(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(),
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.EXIT);
	}
	
	/**
	 * 版本检查接口
	 * 
	 * @param plInfo 平台信息
	 * @return String 上峰的版本检查接口返回值
	 */
	public static String versionCheck(PLPlatformInfo plInfo) {
		return null;
	}
	
	/**
	 * 获取渠道上报退出所需信息
	 * 
	 * @param plInfo
	 * @param channelUserInfo
	 * @param context
	 * @param exitType
	 * @return
	 */
	public static synchronized String reportExitInfo(PLPlatformInfo plInfo, ChannelPlatformInfo channelPFInfo, ChannelUserInfo channelUserInfo, Context context, BelvaZoConstant.EXIT_TYPE exitType) {
		// Laid out like the login report, but pf is a new object that holds only the logout type
		// code, and neither is signed.
		JSONObject reportJobj = new JSONObject();
		try {
			reportJobj.put("app", getAppInfo(plInfo, context));
			JSONObject deviceJobj = Util.getDeviceJSON(context);
			reportJobj.put("device", deviceJobj);
			reportJobj.put("user", getUserInfo(deviceJobj, channelUserInfo));
			JSONObject pf = new JSONObject();
			// A null exitType throws NullPointerException here, which the JSONException handler
			// does not catch.
			pf.put("logouttype", exitType.getCode());
			reportJobj.put("pf", pf);
			reportJobj.put("msghead", getHeadInfo(plInfo, channelPFInfo, HEAD_TYPE.LOGOUT, context));
			reportJobj.put("sign", EncryptionUtil.makeSign(signList, plInfo.getAppKey()));
		} catch (JSONException e) {
			LogUtil.logError("PluginHelper - getSdkOrderId, e: " + e.toString());
		}
		
		// Posts to the channel's logout address and returns the result string to the caller
		// unchanged.
		return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_LOGOUT(plInfo.getChannelId()), PLSDKConfig.REQUEST_POST, reportJobj.toString(),
				PLSDKConfig.CONTENT_TYPE_JSON, plInfo, BelvaZoConstant.HTTP_TYPE.EXIT);
	}
}
