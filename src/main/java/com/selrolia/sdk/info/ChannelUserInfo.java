/*
 * Holds the channel's user id, login token, user name and current game role, filled through the
 * setters and read through the getters; toString prints all four fields, the token included.
 */
package com.selrolia.sdk.info;

/**
 *渠道用户信息类
 */
public class ChannelUserInfo {

	private String userId;//渠道用户id
	private String token;//渠道登录token
	private String username;//渠道用户名
	private GameRoleInfo gameRoleInfo;//当前角色

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
		this.gameRoleInfo = gameRoleInfo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		return "ChannelUserInfo [userId=" + userId + ", token=" + token
				+ ", username=" + username + ", gameRoleInfo=" + gameRoleInfo + "]";
	}

}
