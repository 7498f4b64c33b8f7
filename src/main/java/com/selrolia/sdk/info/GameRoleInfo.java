/*
 * Mutable record of one player role: role and zone ids and names, level, balance, VIP grade,
 * party, two timestamps and an upload kind. Level, balance and VIP are kept as strings, so no
 * numeric range is enforced here. PluginHelper.getPayInfo reads roleId, roleName, zoneId and
 * zoneName from it when it builds an order report.
 */
package com.selrolia.sdk.info;

/**
 *游戏角色信息类
 */
public class GameRoleInfo {
	private String roleId;//玩家角色id
	private String roleName;  //角色名
	private String zoneId;  //区服id
	private String zoneName;  //区服名
	private String level;  //角色等级
	private String balance;  //角色余额
	private String userVip;  //当前角色vip等级
	/**
	 * Both timestamps are longs that read 0 until set; nothing here converts them, so they keep
	 * whatever unit the caller supplies.
	 */
	private long roleCTime;  //角色创建时间(创建角色时的时间戳)
	/**
	 * Declared public as well as behind accessors, so callers can read or change it directly
	 * without going through setKeyType.
	 */
	public String keyType;	//上传数据的类型 
	private long roleLevelMTime;   //角色等级变化时间(角色等级变化时的时间戳)
	private String userPartyName;  //当前角色所在帮派

	public String getBalance() {
		return balance;
	}

	public String getKeyType() {
		return keyType;
	}

	public String getLevel() {
		return level;
	}

	public long getRoleCTime() {
		return roleCTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public long getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserPartyName() {
		return userPartyName;
	}

	public String getUserVip() {
		return userVip;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRoleCTime(long roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevelMTime(long roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUserPartyName(String userPartyName) {
		this.userPartyName = userPartyName;
	}

	public void setUserVip(String userVip) {
		this.userVip = userVip;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Prints role, zone, level, balance, VIP, party and creation time, in that order.
	 */
	@Override
	public String toString() {
		return "GameRoleInfo [roleId=" + roleId + ", roleName=" + roleName
				+ ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", level="
				+ level + ", balance=" + balance + ", userVip=" + userVip
				+ ", userPartyName=" + userPartyName + ", roleCTime="
				+ roleCTime + "]";
	}


}
