/*
 * Mutable holder for the game's settings on one channel: ids, name, signing key and secret,
 * version, and a JSON settings string that is kept as text and not parsed here. PluginHelper reads
 * only its version, which becomes plugver in the head of every report.
 */
package com.selrolia.sdk.info;

/**
 *游戏在渠道上的相关信息类
 */
public class ChannelPlatformInfo {
	
    private String appId;
    //游戏名称
    private String appName;
    //游戏出售数字签名用的key
	private String appkey;//游戏出售数字签名用的key
	//游戏出售数字签名用的key
	private String sceret;
	 //版本号
    private String version;
	//渠道的其他配制信息(以json格式存储)
    private String settingInfo;

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getSceret() {
		return sceret;
	}

	public String getSettingInfo() {
		return settingInfo;
	}

	public String getVersion() {
		return version;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setSceret(String sceret) {
		this.sceret = sceret;
	}

	public void setSettingInfo(String settingInfo) {
		this.settingInfo = settingInfo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Lists all six fields in declaration order, the appkey and sceret values included.
	 */
	@Override
	public String toString() {
		return "ChannelPlatformInfo [appId=" + appId + ", appName=" + appName
				+ ", appkey=" + appkey + ", sceret=" + sceret + ", version="
				+ version + ", settingInfo=" + settingInfo + "]";
	}




}
