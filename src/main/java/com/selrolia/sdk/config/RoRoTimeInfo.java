package com.selrolia.sdk.config;

public class RoRoTimeInfo {

	/**
	 * The key types of a role report (GameRoleInfo.keyType): the game event that it reports. The
	 * fields are not final, so they can be reassigned.
	 */
	public static String ON_START = "onstart";

	public static String GAME_START = "gamestart";

	public static String GAME_EXIT = "gameexit";

	public static String CREATE_ROLE = "createrole";

	public static String LEVEL_UP = "levelup";
	
	/**
	 * Unlike the other event names, this one is camelCase.
	 */
	public static String ENTER_SERVER = "enterServer";

}
