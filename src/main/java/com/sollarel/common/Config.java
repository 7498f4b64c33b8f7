/*
 * Holds fixed strings for the app: the game title, a store region code, a store page address and a
 * push sender ID.
 */
package com.sollarel.common;

public class Config {
	/**
	 * 游戏名
	 */
	public static final String APP_TITLE = "제국시대";

	/**
	 * 当前应用商店区域码
	 */
	public static final String CURRENT_STORE_CODE = "";

	/**
	 * 当前应用商店URL
	 */
	public static final String CURRENT_STORE_URL = "market://details?id=com.sollarel.empire";
	
	/**
	 * GCM Sender ID
	 */
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
}
