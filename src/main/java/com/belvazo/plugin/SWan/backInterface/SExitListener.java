/*
 * Receives the channel exit outcome. A failure is logged and sent to roRoCallBack as an EXIT FAIL
 * with null data. A success hands the stored activity, platform, user and callback objects to
 * SDKHelper.uploadExit with the EXIT exit type. MustFunction.doExit creates an instance right
 * before calling Sdk exit.
 */
package com.belvazo.plugin.SWan.backInterface;

import android.app.Activity;

import com.quicksdk.notifier.ExitNotifier;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.selrolia.sdk.utils.LogUtil;
import com.belvazo.plugin.SDKHelper;

public class SExitListener implements ExitNotifier {

	private ChannelPlatformInfo channelPlatformInfo;
	private Activity activity;
	private PLPlatformInfo plPlatformInfo;
	private ChannelUserInfo channelUserInfo;
	private RoRoCallBack roRoCallBack;

	public SExitListener(ChannelPlatformInfo channelPlatformInfo, Activity activity, PLPlatformInfo plPlatformInfo,
			ChannelUserInfo channelUserInfo, RoRoCallBack roRoCallBack) {
		this.channelPlatformInfo = channelPlatformInfo;
		this.activity = activity;
		this.plPlatformInfo = plPlatformInfo;
		this.channelUserInfo = channelUserInfo;
		this.roRoCallBack = roRoCallBack;
	}

	public void onFailed(String message, String trace) {
		LogUtil.logError("EXIT FAIL : " + message + "--" + trace);
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.EXIT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
	}

	public void onSuccess() {
		// An exception from the upload is printed and not passed on, so this method sends no
		// callback of its own when the upload throws.
		try {
			SDKHelper.uploadExit(activity, plPlatformInfo, channelUserInfo, roRoCallBack, BelvaZoConstant.EXIT_TYPE.EXIT, channelPlatformInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
