/*
 * Completes a channel login. The channel's UserInfo is copied into the given ChannelUserInfo, the
 * login is reported to the plugin server on a background thread, and the reply is checked by
 * SDKHelper.loginAuth on the UI thread. Only a passing check marks BelvaZo as logged in, registers
 * SLogoutListener and sends LOGIN SUCCESS with the user data. Cancel, failure and a failed check
 * each send a LOGIN callback with null data.
 */
package com.belvazo.plugin.SWan.backInterface;

import android.app.Activity;
import android.os.AsyncTask;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.BackCPUserInfo;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.selrolia.sdk.plugin.PluginHelper;
import com.selrolia.sdk.utils.LogUtil;
import com.selrolia.sdk.utils.StringUtil;
import com.belvazo.plugin.SDKHelper;

import org.json.JSONException;

public class SLoginListener implements LoginNotifier {

	private Activity activity;
	private RoRoCallBack roRoCallBack;
	private PLPlatformInfo plPlatformInfo;
	private ChannelPlatformInfo channelPlatformInfo;
	private ChannelUserInfo channelUserInfo;

	public SLoginListener(Activity activity, RoRoCallBack roRoCallBack, PLPlatformInfo plPlatformInfo, ChannelPlatformInfo channelPlatformInfo, ChannelUserInfo channelUserInfo) {
		this.activity = activity;
		this.roRoCallBack = roRoCallBack;
		this.plPlatformInfo = plPlatformInfo;
		this.channelPlatformInfo = channelPlatformInfo;
		this.channelUserInfo = channelUserInfo;
	}

	public void onCancel() {
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getMessage(), null);
	}

	public void onFailed(String message, String trace) {
		LogUtil.logError("LOGIN FAIL : " + message + "--" + trace);
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
	}

	public void onSuccess(UserInfo userInfo) {
		channelUserInfo.setToken(userInfo.getToken());
		// The user id joins the channel type and the channel UID with '@', so type 12 and UID
		// "abc" give "12@abc". This composite id later reaches roRoCallBack as uid.
		channelUserInfo.setUserId(Extend.getInstance().getChannelType() + "@" + userInfo.getUID());
		channelUserInfo.setUsername(userInfo.getUserName());

		// The AsyncTask runs the report in doInBackground off the main thread and delivers its
		// string result to onPostExecute on the main thread.
		AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				return PluginHelper.reportLoginInfo(plPlatformInfo, channelPlatformInfo, channelUserInfo, activity);
			}

			protected void onPostExecute(String result) {
				boolean isAuth = SDKHelper.loginAuth(result, channelUserInfo);
				if (isAuth) {
					BackCPUserInfo backCPUserInfo = new BackCPUserInfo();
					backCPUserInfo.setChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
					backCPUserInfo.setPlAppId(plPlatformInfo.getAppId());
					backCPUserInfo.setToken(channelUserInfo.getToken());
					backCPUserInfo.setUid(channelUserInfo.getUserId());
					try {
						// The login flag and logout notifier are set before the JSON conversion.
						// They stay set even when the conversion throws and the callback reports
						// PARAMS_ERROR.
						BelvaZo.setLogin(true);

						SLogoutListener sLogoutListener = new SLogoutListener(channelPlatformInfo, activity, plPlatformInfo, channelUserInfo, roRoCallBack);
						QuickSDK.getInstance().setLogoutNotifier(sLogoutListener);

						// Only the "data" field of the serialized BackCPUserInfo is returned, and
						// it is read as a string.
						roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(), StringUtil.bean2Json(backCPUserInfo).getString("data"));
					} catch (JSONException e) {
						roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getMessage(), null);
					}
				} else {
					roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
				}
			}

		};
		asy.execute();
	}
}
