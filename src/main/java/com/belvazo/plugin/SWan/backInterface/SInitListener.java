/*
 * Turns the channel init outcome into an INIT callback on roRoCallBack, either FAIL or SUCCESS
 * with null data. The failure message and trace are dropped.
 */
package com.belvazo.plugin.SWan.backInterface;

import android.util.Log;

import com.quicksdk.notifier.InitNotifier;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;

/**
 * the callback of channel sdk init
 *
 */
public class SInitListener implements InitNotifier {

	/**
	 * This field is package-private and set only by the constructor. A null callback makes either
	 * outcome throw NullPointerException.
	 */
	RoRoCallBack roRoCallBack;

	public SInitListener(RoRoCallBack roRoCallBack) {
		this.roRoCallBack = roRoCallBack;
	}

	public void onFailed(String message, String trace) {
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.INIT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
	}

	@Override
	public void onSuccess() {
		Log.e("ERROR", "INIT----SUCCESS");
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.INIT, BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(), null);
	}
}
