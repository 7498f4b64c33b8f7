package com.selrolia.sdk.roRoInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.GameRoleInfo;
import com.selrolia.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * 渠道插件接口
 * 
 * Every channel plugin extends this class; BelvaZo loads it by reflection. The hooks that a
 * channel leaves out keep the behaviour of a channel without that feature.
 */
public abstract class BelvaZoInterface {

	/**
	 * 游戏的回调, set by setBelvaZoListener and read by the plugin when a result arrives.
	 */
	protected RoRoCallBack roroCallBack;

	/**
	 * 设置SDK回调
	 * @param roroCallBack 回调
	 */
	public void setBelvaZoListener(RoRoCallBack roroCallBack) {
		// Only the latest callback is kept. doAntiAddiction and doBuyFlow call it without a null
		// check, so it must be set before either runs.
		this.roroCallBack = roroCallBack;
	}

	public abstract void doInit(Activity activity);

	public abstract void doLogin(Activity activity);

	public abstract void doPayment(Activity activity, ChannelPayInfo channelPayInfo);

	public abstract void doReportRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

	public abstract void doExit(Activity activity);

	public abstract void doSwitchAccount(Activity activity);

	/**
	 * Unlike the other hooks, this one answers with a return value as well as through the
	 * callback.
	 */
	public abstract JSONObject doCheckVersion(Activity activity);

	public abstract void doOnCreate(Activity activity, Bundle savedInstanceState);

	public abstract void doStart(Activity activity);

	public abstract void doRestart(Activity activity);

	public abstract void doResume(Activity activity);

	public abstract void doPause(Activity activity);

	public abstract void doStop(Activity activity);

	public abstract void doDestory(Activity activity);

	public abstract void doNewIntent(Intent intent);

	public abstract void doOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

	/**
	 * 用户中心: not offered by this channel, only logged.
	 */
	public void doShowUserCenter(Activity activity) {
		// This hook and the next two only log. The game gets no callback for them, so it must not
		// wait on one.
		LogUtil.logError("BelvaZoInterface - doShowUserCenter: " + BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getMessage());
	}

	/**
	 * 论坛: not offered by this channel, only logged.
	 */
	public void doShowAppBBS(Activity activity) {
		LogUtil.logError("BelvaZoInterface - doShowAppBBS: " + BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getMessage());
	}

	/**
	 * 实名注册: not offered by this channel, only logged.
	 */
	public void doRealNameRegister(Activity activity) {
		LogUtil.logError("BelvaZoInterface - doRealNameRegister: " + BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getMessage());
	}

	/**
	 * 防沉迷: answers NONSUPPORT through the callback.
	 */
	public void doAntiAddiction(Activity activity) {
		// These two answer through the callback, so the game receives the NONSUPPORT code under
		// the hook's own type.
		roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.ANTI_ADDICTION,
				BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getCode(),
				BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getMessage(), null);
	}

	/**
	 * 购买流程: answers NONSUPPORT through the callback.
	 */
	public void doBuyFlow(Activity activity) {
		roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.BUY_FLOW,
				BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getCode(),
				BelvaZoStatusCode.COMMON_CODE_MSG.NONSUPPORT.getMessage(), null);
	}
}
