/*
 * Handles QuickSDK account-switch results and reports them as SWITCH_ACCOUNT callbacks. The five
 * fields are the objects given at construction; channelUserInfo is changed in place, so any other
 * holder of that object sees the new account. On success, the old account's exit report runs on a
 * background thread. Only after that does the UI thread overwrite the user info, clear the login
 * flag and send SUCCESS_AND_LOGIN with the new account's data. Cancel and failure send only a
 * status code and message.
 */
package com.belvazo.plugin.SWan.backInterface;

import android.app.Activity;
import android.os.AsyncTask;

import com.quicksdk.Extend;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;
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
import com.selrolia.sdk.utils.Util;

import org.json.JSONException;

/**
 * 切换账号回调
 */
public class SSwitchAccountLisetener implements SwitchAccountNotifier {

	private ChannelPlatformInfo channelPlatformInfo;
	private Activity activity;
	private PLPlatformInfo plPlatformInfo;
	/**
	 * Read by the exit report while it still holds the old account, then overwritten with the new
	 * one in onPostExecute.
	 */
	private ChannelUserInfo channelUserInfo;
	private RoRoCallBack roRoCallBack;

	public SSwitchAccountLisetener(ChannelPlatformInfo channelPlatformInfo, Activity activity, PLPlatformInfo plPlatformInfo, ChannelUserInfo channelUserInfo,
			RoRoCallBack roRoCallBack) {
		this.channelPlatformInfo = channelPlatformInfo;
		this.activity = activity;
		this.plPlatformInfo = plPlatformInfo;
		this.channelUserInfo = channelUserInfo;
		this.roRoCallBack = roRoCallBack;
	}

	/**
	 * Unlike onFailed, nothing is logged here; the caller gets only the CANCEL code and message.
	 */
	@Override
	public void onCancel() {
		// 切换账号取消。
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getMessage(), null);
	}

	@Override
	public void onFailed(String message, String trace) {
		// 切换账号失败。
		LogUtil.logError("SWITCH_ACCOUNT FAIL : " + message + "--" + trace);
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
	}

	@Override
	public void onSuccess(final UserInfo userInfo) {
		// The old account's exit is reported first; the payload then carries the new account,
		// which replaces it in channelUserInfo as at login.
		AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				// Runs off the main thread. channelUserInfo has not been changed yet at this
				// point, so the exit is reported for the old account.
				return PluginHelper.reportExitInfo(plPlatformInfo, channelPlatformInfo, channelUserInfo, activity, BelvaZoConstant.EXIT_TYPE.SWITCH_ACCOUNT);
			}

			@Override
			protected void onPostExecute(String result) {
				try {
					// Runs on the UI thread after the report returns; its result is not read.
					channelUserInfo.setToken(userInfo.getToken());
					// The user id joins the channel type and UID with "@": channel type 12 and UID
					// "abc" give "12@abc".
					channelUserInfo.setUserId(Extend.getInstance().getChannelType() + "@" + userInfo.getUID());
					channelUserInfo.setUsername(userInfo.getUserName());
					BackCPUserInfo backCPUserInfo = new BackCPUserInfo();
					backCPUserInfo.setChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
					backCPUserInfo.setToken(channelUserInfo.getToken());
					backCPUserInfo.setUid(channelUserInfo.getUserId());
					backCPUserInfo.setPlAppId(Util.getAppid(activity));
					// The login flag is cleared before the callback, even though the code is
					// SUCCESS_AND_LOGIN.
					BelvaZo.setLogin(false);
					// The payload is the "data" object of the serialized BackCPUserInfo, as JSON
					// text.
					roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_AND_LOGIN.getCode(),
							BelvaZoStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_AND_LOGIN.getMessage(), StringUtil.bean2Json(backCPUserInfo).getJSONObject("data").toString());
				} catch (JSONException e) {
					// By now channelUserInfo already holds the new account, so on a JSON error it
					// stays updated while the caller is sent FAIL.
					roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
				}
			}

		};
		// Starts the task with no parameters; doInBackground does not use params.
		asy.execute();
	}

}
