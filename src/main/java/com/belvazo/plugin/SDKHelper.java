/*
 * Static helpers for the channel plugin that keep no state of their own and write results into the
 * info objects passed in. Most parse server replies whose JSON has a `state` object with a `code`
 * string and a `data` object, with code "0" meaning success. Others check the network, compare the
 * installed versionCode with a server version, report exit in the background, and open a URL.
 */
package com.belvazo.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.selrolia.sdk.plugin.PluginHelper;
import com.selrolia.sdk.utils.LogUtil;
import com.belvazo.plugin.SWan.info.SChannelInfo;
import com.belvazo.plugin.SWan.info.SInitPlatformInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于渠道内的公共类
 * 
 */

public class SDKHelper {

	/**
	 * 渠道授权验证
	 * @param result
	 * @param channelPlatformInfo
	 * @param sInitPlatformInfo
	 * @return
	 */
	public static boolean initAuth(String result,
			ChannelPlatformInfo channelPlatformInfo,
			SInitPlatformInfo sInitPlatformInfo) {

		// An empty or null reply means failure before any parsing.
		if (result == null || result.equals("")) {
			return false;
		}
		try {

			JSONObject jsonobject = new JSONObject(result);

			String code = jsonobject.getJSONObject("state").getString("code");
			if (!code.equals("0"))
				return false;

			JSONObject jo = jsonobject.getJSONObject("data");
			// A missing key throws, and the method returns false. A product code set before that
			// throw stays on `sInitPlatformInfo`.
			sInitPlatformInfo.setProductCode(jo.getString("appid"));
			sInitPlatformInfo.setProductKey(jo.getString("appkey"));
			return true;
		} catch (JSONException e) {
			LogUtil.logError("RoRoFunction - doInit, e: " + e.toString());
			return false;
		}
	}

	/**
	 * 获取SDK的订单id
	 * @param activity
	 * @param channelInfo
	 * @param plPlatformInfo
	 * @param roroCallBack
	 * @param channelPlatformInfo
	 * @return
	 */
	public static String getBelvaZoOrderId(final Activity activity,
			ChannelPayInfo channelInfo, PLPlatformInfo plPlatformInfo,
			RoRoCallBack roroCallBack, ChannelPlatformInfo channelPlatformInfo) {
		// Unlike the one-argument overload, this one runs the order report itself, so it blocks
		// the calling thread.
		String orderid = null;

		String result = PluginHelper.reportOrderInfo(channelInfo,
				channelPlatformInfo, plPlatformInfo, activity);

		// An empty reply or bad JSON is reported as PARAMS_ERROR through the callback, but a
		// non-"0" code returns null without a callback.
		if (result == null || result.equals("")) {
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT,
					BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getCode(),
					BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getMessage(), null);
			return orderid;
		}
		try {
			JSONObject jsonobject = new JSONObject(result);
			String code = jsonobject.getJSONObject("state").getString("code");
			if (!code.equals("0")) {
				return orderid;
			} else {
				JSONObject jo = jsonobject.getJSONObject("data");
				orderid = jo.getString("orderid");
			}

		} catch (JSONException e) {
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT,
					BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getCode(),
					BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getMessage(), null);
		}

		return orderid;
	}

	/**
	 * Parses a reply that was already fetched; an empty reply, a non-"0" code or bad JSON all give
	 * null, and bad JSON is also logged.
	 */
	public static String getBelvaZoOrderId(String result) {
		String orderid = null;

		if (result == null || result.equals("")) {
			return orderid;
		}
		try {
			JSONObject jsonobject = new JSONObject(result);
			String code = jsonobject.getJSONObject("state").getString("code");
			if (!code.equals("0")) {
				return orderid;
			} else {
				JSONObject jo = jsonobject.getJSONObject("data");
				orderid = jo.getString("orderid");
			}

		} catch (JSONException e) {
			LogUtil.logError("SDKHelper----OrderidHepler----JSON解析错误");
		}

		return orderid;
	}

	/**
	 * 登陆数据回调业务逻辑
	 * @param result
	 * @param channelInfo
	 * @return
	 */

	public static boolean loginAuth(String result, ChannelUserInfo channelInfo) {
		if (result == null || result.equals(""))
			return false;

		try {
			// 响应中含有token，不输出原文
			Log.i("loginAuth", "login result received");
			// The reply is parsed twice. If `data` is missing, the method throws and returns false
			// even when the state code is not "0".
			JSONObject jsonobject = new JSONObject(result).getJSONObject("state");
			JSONObject jo = new JSONObject(result).getJSONObject("data");
			String code = jsonobject.getString("code");
			if (code.equals("0")) {
				// `uid` and `token` are written to the user object only when the code is "0".
				channelInfo.setUserId(jo.getString("uid"));
				channelInfo.setToken(jo.getString("token"));
				return true;
			} else {
				return false;
			}
		} catch (JSONException e) {
			LogUtil.logError("SDKHepler - LoginAuth, e: " + e.toString());
			return false;
		}
	}

	/**
	 * 退出上报
	 * @param activity
	 * @param plPlatformInfo
	 * @param userinfo
	 * @param roRoCallBack
	 * @param type
	 * @param channelPlatformInfo
	 * @throws Exception
	 */
	public static void uploadExit(final Activity activity,
			final PLPlatformInfo plPlatformInfo, final ChannelUserInfo userinfo,
			final RoRoCallBack roRoCallBack, final BelvaZoConstant.EXIT_TYPE type,
			final ChannelPlatformInfo channelPlatformInfo) throws Exception {

		// The exit report runs in the background. Whatever it returns, even null, is followed by
		// clearing the flags and an EXIT SUCCESS callback.
		AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				return PluginHelper.reportExitInfo(plPlatformInfo,
						channelPlatformInfo, userinfo, activity, type);
			}

			@Override
			protected void onPostExecute(String result) {
				Log.e("ERROR", "sdkHelper---exit");
				BelvaZo.setLogin(false);
				// With the init flag cleared, the exit, login and version-check hooks answer
				// NO_INIT until init runs again.
				BelvaZo.setInit(false);
				roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.EXIT,BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(), null);
			}
		};

		asy.execute();

	}


	/**
	 * 判断网络是否连同
	 * 
	 * @param activity
	 *            Activity对象
	 * @return 网络状态boolean
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		// Returns true as soon as any network reports CONNECTED, and false when the service is
		// missing or none is connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager
					.getAllNetworkInfo();
			if ((networkInfos != null) && (networkInfos.length > 0)) {
				for (int j = 0; j < networkInfos.length; j++) {
					if (networkInfos[j].getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}
		return false;
	}



/**
 * Compares the installed versionCode with the server's current version and gives 1 when installed
 * is higher, 0 when equal and -1 when lower. For example, installed 8 against server 10 gives a
 * difference of -2, so the result is -1.
 */
public static int compareVersion(Activity activity, int currentcode, SChannelInfo sChannelInfo){
	
	int result=0;
	PackageManager pm;  
	PackageInfo pinfo;
	
	try {
		pm = activity.getPackageManager();
		pinfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
	     int cVersion = pinfo.versionCode;
	     // Side effect: the installed versionCode is stored in `sChannelInfo`, which
	     // `doCheckVersion` compares against list entries.
	     sChannelInfo.setCurrent_version(cVersion);
	     int difference = cVersion-currentcode;//-1  0  1
	     if(difference==0){//需要更新游戏资源
	    	 result=0;
	     }else if(difference>0){//使用的是测试包游戏资源需要更新
	    	 result=1;
	     }else if(difference<0){//安装包 需要更新
	    	 result=-1;
	     }
	} catch (PackageManager.NameNotFoundException e) {
		// If the package is not found, the result stays 0 and `sChannelInfo` is left unchanged, so
		// the caller treats the versions as equal.
		e.printStackTrace();
	}
	return result;
	

	
}

/*
 * 打开网页
 */
public static void openApplicationMarket(Activity activity,String url)
{
	
    // Any exception while opening the given URL falls back to a fixed address; a failure in that
    // second `startActivity` is not caught.
    try
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      activity.startActivity(intent);
    }
    catch (Exception e)
    {
      Intent intent =new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("http://www.baidu.com"));
      activity.startActivity(intent);
    }
}


	
}
