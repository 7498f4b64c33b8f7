/*
 * Mutable carrier for the user details passed back to the game side: uid, token, channel id and
 * assigned app id, stored as given with no validation. channelId reads 0 until set, and toString
 * prints every field, token included.
 */
package com.selrolia.sdk.info;

/**
 * 通知游戏公司的用户信息类
 */
public class BackCPUserInfo {
	private String uid;
	private String token;
	private int channelId;//渠道id
	private String plAppId;//pl分配给opt的appID
	public int getChannelId() {
		return channelId;
	}
	public String getPlAppId() {
		return plAppId;
	}
	public String getToken() {
		return token;
	}
	public String getUid() {
		return uid;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setPlAppId(String plAppId) {
		this.plAppId = plAppId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	@Override
	public String toString() {
		return "BackCPUserInfo [uid=" + uid + ", token=" + token
				+ ", channelId=" + channelId + ", plAppId=" + plAppId + "]";
	}

}
