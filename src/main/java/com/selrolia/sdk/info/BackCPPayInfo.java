/*
 * Mutable carrier for the payment details passed back to the game side: the SDK order number,
 * amount, channel id and assigned app id. Each is set and read through plain accessors with no
 * checks. amount stays a String, and channelId reads 0 until it is set.
 */
package com.selrolia.sdk.info;

/**
 * 通知游戏公司的支付信息类
 */
public class BackCPPayInfo {
	
	private String belvaZoOrderId;//sdk的订单号
	private String amount;//金额
	private int channelId;//渠道id
	private String plAppId;//pl分配给opt的appID
	public String getAmount() {
		return amount;
	}
	public int getChannelId() {
		return channelId;
	}
	public String getPlAppId() {
		return plAppId;
	}
	public String getBelvaZoOrderId() {
		return belvaZoOrderId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setPlAppId(String plAppId) {
		this.plAppId = plAppId;
	}
	public void setBelvaZoOrderId(String belvaZoOrderId) {
		this.belvaZoOrderId = belvaZoOrderId;
	}
	@Override
	public String toString() {
		return "BackCPPayInfo [belvaZoOrderId=" + belvaZoOrderId + ", amount="
				+ amount + ", channelId=" + channelId + ", plAppId=" + plAppId
				+ "]";
	}
	

}
