/*
 * Handles a channel logout by reporting it to the plugin server as a SWITCH_ACCOUNT exit and then
 * telling the game through roRoCallBack, always with the SWITCH_ACCOUNT callback type. It is
 * registered both by MustFunction.doSwitchAccount and after a passing login in SLoginListener, so
 * logouts from either path end in the same reply.
 */
package com.belvazo.plugin.SWan.backInterface;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.quicksdk.notifier.LogoutNotifier;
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

public class SLogoutListener implements LogoutNotifier {

	private ChannelPlatformInfo channelPlatformInfo;
	private Activity activity;
	private PLPlatformInfo plPlatformInfo;
	private ChannelUserInfo channelUserInfo;
	private RoRoCallBack roRoCallBack;

	public SLogoutListener(ChannelPlatformInfo channelPlatformInfo, Activity activity, PLPlatformInfo plPlatformInfo, ChannelUserInfo channelUserInfo, RoRoCallBack roRoCallBack) {
		this.channelPlatformInfo = channelPlatformInfo;
		this.activity = activity;
		this.plPlatformInfo = plPlatformInfo;
		this.channelUserInfo = channelUserInfo;
		this.roRoCallBack = roRoCallBack;
	}

	public void onFailed(String message, String trace) {

		LogUtil.logError("LOGOUT FAIL : " + message + "--" + trace);
		// Logs the channel message and trace, then reports FAIL with null data.
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(),
				BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);

	}

	public void onSuccess() {
		Log.e("ERROR", "------------");
		Log.e("ERROR", "------------callback--" + roRoCallBack.toString());
		// The exit report runs on a background thread. Its result string is not read in
		// onPostExecute, so the callback is sent whatever the server replied.
		AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				return PluginHelper.reportExitInfo(plPlatformInfo, channelPlatformInfo, channelUserInfo, activity,
						BelvaZoConstant.EXIT_TYPE.SWITCH_ACCOUNT);
			}

			protected void onPostExecute(String result) {
				try {
					BackCPUserInfo backCPUserInfo = new BackCPUserInfo();
					backCPUserInfo.setChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
					backCPUserInfo.setToken(channelUserInfo.getToken());
					backCPUserInfo.setUid(channelUserInfo.getUserId());
					// Unlike the login reply, the app id here comes from Util.getAppid(activity)
					// and not from plPlatformInfo.
					backCPUserInfo.setPlAppId(Util.getAppid(activity));
					Log.e("ERROR", "------------1");
						// Clears the BelvaZo login flag and sends SUCCESS_TO_LOGIN with the "data"
						// object as a JSON string. org.json's getJSONObject throws JSONException
						// when "data" is absent or not an object, and that turns the reply into
						// FAIL with null data.
						BelvaZo.setLogin(false);
						roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getCode(), BelvaZoStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getMessage(), StringUtil.bean2Json(backCPUserInfo).getJSONObject("data").toString());
				} catch (JSONException e) {
					roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(),
							BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
				}
			}
		};
		asy.execute();
	}
}
