/*
 * Mutable configuration of the game on the platform, read by PluginHelper for every report. appKey
 * feeds makeSign, and channelId both selects the server address through PLSDKConfig and is signed
 * as plchid. appId is signed as plappid, and version goes out as sdkver. platform and sub_platform
 * are sent in the app block but are not signed.
 */
package com.selrolia.sdk.info;

/**
 *游戏在平台的信息配制类
 */
public class PLPlatformInfo {
	
	private String appId;//游戏在平台的唯一标示（成功接入平台游戏后，在平台备案游戏的时候平台赋予的）
	private String appKey;//平台登陆、支付校验的key
	/**
	 * Only reportLoginInfo sends it, as the pf value, and it is not among the signed pairs.
	 */
	private String extendStr;//扩展字符串（这个字符串会原样传到平台的校验接口上）
	private int channelId;//渠道Id
	private int platform;//平台 1:android 2:ios 
	private int sub_platform;//如果同一个channel 有android和ios 用这个区分 1:android 2:ios
	/**
	 * Keeps this default until setVersion is called; it is sent as sdkver in each report head.
	 */
	private String version = "2.0.2";//用来做系统内部平台维护用
	private int debug;
    public int getChannelId() {
		return channelId;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppKey() {
		return appKey;
	}
	public String getExtendStr() {
		return extendStr;
	}
    public int getPlatform() {
		return platform;
	}
	public int getSub_platform() {
		return sub_platform;
	}
	public String getVersion() {
		return version;
	}
	public int getDebug() {
		return debug;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setDebug(int debug) {
		this.debug = debug;
	}
	public void setExtendStr(String extendStr) {
		this.extendStr = extendStr;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	public void setSub_platform(int sub_platform) {
		this.sub_platform = sub_platform;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	@Override
	public String toString() {
		return "PLPlatformInfo [appId=" + appId + ", appKey=" + appKey
				+ ", channelId=" + channelId + ", extendStr=" + extendStr
				+ ", version=" + version + ", debug=" + debug + "]";
	}

}
