/*
 * Turns payment results from the QuickSDK PayNotifier into PAYMENT callbacks on the RoRoCallBack
 * given at construction. Cancel and failure send only a status code and message. Success builds a
 * BackCPPayInfo from the ChannelPayInfo captured for this order, with its amount, channel id and
 * SDK order id, and sends its JSON "data" as the payload.
 */
package com.belvazo.plugin.SWan.backInterface;

import com.quicksdk.notifier.PayNotifier;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.BackCPPayInfo;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.utils.LogUtil;
import com.selrolia.sdk.utils.StringUtil;

import java.math.BigDecimal;

import org.json.JSONException;

/**
 * 支付回调
 */
public class SPaymentListener implements PayNotifier {

	/**
	 * Receives every payment outcome; the same instance serves all three notifier methods.
	 */
	private RoRoCallBack roRoCallBack;
	/**
	 * Order data captured when the listener is created; onSuccess reads the price and SDK order id
	 * from here, not from the notifier arguments.
	 */
	private ChannelPayInfo channelPayInfo;
	
	public SPaymentListener(RoRoCallBack roRoCallBack,ChannelPayInfo channelPayInfo) {
		this.roRoCallBack = roRoCallBack;
		this.channelPayInfo = channelPayInfo;
	}

	@Override
	public void onCancel(String cpOrderID) {
		// 支付取消
		LogUtil.logError("PAYMENT CANCEL : " + cpOrderID);
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT, BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.CANCEL.getMessage(), null);
	}

	@Override
	public void onFailed(String cpOrderID, String message, String trace) {
		// 支付失败
		LogUtil.logError("PAYMENT FAIL : " + cpOrderID + "--" + message + "--" + trace);
		// The notifier's message and trace go only to the log; the caller gets the generic FAIL
		// code and message with a null payload.
		roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT, BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.FAIL.getMessage(), null);
	}

	@Override
	public void onSuccess(String cpOrderID, String message, String trace) {
		BackCPPayInfo backCPPayInfo = new BackCPPayInfo();
		// The item price in cents as a plain decimal: 650 reports amount "6.5", and 600 reports "6".
		backCPPayInfo.setAmount(BigDecimal.valueOf(channelPayInfo.getItemPrice(), 2).stripTrailingZeros().toPlainString());
		backCPPayInfo.setChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
		// The SDK's own order id is reported, not the cpOrderID passed in by the notifier.
		backCPPayInfo.setBelvaZoOrderId(channelPayInfo.getSdkOrderId());
		try {
			// If bean2Json or getString throws JSONException, only the stack trace is printed and
			// no PAYMENT callback is sent for this success.
			this.roRoCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT, BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(), BelvaZoStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(),
					StringUtil.bean2Json(backCPPayInfo).getString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
