package com.belvazo.plugin.SWan.info;

/**
 * 渠道初始化信息: the channel product code and key that the SDK server hands out at init.
 */
public class SInitPlatformInfo {

	/**
	 * Both fields stay null until their setters run; nothing here checks that either was set.
	 */
	private String productCode;

	private String productKey;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

}
