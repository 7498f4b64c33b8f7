/*
 * Mutable description of one purchase made through a channel: item details, prices, callback
 * address, order ids and the paying user. PluginHelper.getPayInfo reads the item id, name, price,
 * count, cpInfo and payNoticeUrl from it, and reaches role and zone through channelUserInfo. The
 * other fields are only carried here.
 */
package com.selrolia.sdk.info;

/**
 *渠道支付信息类
 */
public class ChannelPayInfo {
	
	
	private String itemId;//商品id
	private String itemName;//商品名称/描述
	/**
	 * Whole-number price; getPayInfo sends it as a JSON number and signs its decimal text, so 600
	 * is signed as "600".
	 */
	private int itemPrice;//商品价格
	private int itemCount;//商品数量
	private String itemDescription;//商品详细描述
	private String itemType;//商品品类（点卡chongzhi，或者道具daoju）
	private int itemOrginalPrice;
	private String cpInfo;
	/**
	 * Sent unchanged as notifyurl in the order report, and not signed.
	 */
	private String payNoticeUrl;
	
	private String sdkOrderId;
	
	private String gameName;
	
	/**
	 * Paying user, also logged by reportOrderInfo; when it or its game role info is null,
	 * getPayInfo sends empty role and zone values instead of failing.
	 */
	private ChannelUserInfo channelUserInfo;

	public ChannelUserInfo getChannelUserInfo() {
		return channelUserInfo;
	}

	public String getCpInfo() {
		return cpInfo;
	}

	public String getGameName() {
		return gameName;
	}

	public int getItemCount() {
		return itemCount;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getItemOrginalPrice() {
		return itemOrginalPrice;
	}

	public int getItemPrice() {
		return itemPrice;
	}

	public String getItemType() {
		return itemType;
	}

	public String getPayNoticeUrl() {
		return payNoticeUrl;
	}

	public String getSdkOrderId() {
		return sdkOrderId;
	}

	public void setChannelUserInfo(ChannelUserInfo channelUserInfo) {
		this.channelUserInfo = channelUserInfo;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemOrginalPrice(int itemOrginalPrice) {
		this.itemOrginalPrice = itemOrginalPrice;
	}

	public void setItemPrice(int itemPrice) {
		this.itemPrice = itemPrice;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setPayNoticeUrl(String payNoticeUrl) {
		this.payNoticeUrl = payNoticeUrl;
	}

	public void setSdkOrderId(String sdkOrderId) {
		this.sdkOrderId = sdkOrderId;
	}

	/**
	 * Lists the item fields, cpInfo, payNoticeUrl, sdkOrderId and the user's own toString text, in
	 * that order.
	 */
	@Override
	public String toString() {
		return "ChannelPayInfo [itemId=" + itemId + ", itemName=" + itemName
				+ ", itemPrice=" + itemPrice + ", itemCount=" + itemCount
				+ ", itemDescription=" + itemDescription + ", itemType="
				+ itemType + ", itemOrginalPrice=" + itemOrginalPrice
				+ ", cpInfo=" + cpInfo + ", payNoticeUrl=" + payNoticeUrl
				+ ", sdkOrderId=" + sdkOrderId
				+ ", channelUserInfo="
				+ channelUserInfo + "]";
	}



}
