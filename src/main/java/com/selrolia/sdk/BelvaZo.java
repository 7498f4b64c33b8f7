/*
 * Holds process-wide static state for a channel plugin: a lazily created BelvaZoInterface
 * instance, the current channel ID, login and init status, and a set of capability flags.
 * getInstance loads the plugin by reflection from a fixed class name on first use. It caches the
 * plugin until releaseInstance clears it, so the next getInstance loads a new one. Every flag
 * starts false and changes only when a caller stores a value. Nothing in this class sets the flags
 * from the plugin, so each one reports whatever was last stored.
 */
package com.selrolia.sdk;

import com.selrolia.sdk.roRoInterface.BelvaZoInterface;
import com.selrolia.sdk.utils.LogUtil;

public class BelvaZo {
	
	/**
	 * Stays null until reflection succeeds; while it is null, every getInstance call tries loading
	 * again.
	 */
	static BelvaZoInterface belvaZoInterface = null;
	/**
	 * Stays 0 until setCurrentChannelId is called.
	 */
	static int currentChannelId = 0;
	/**
	 * Written by setLogin and read by isLogin; this class does not tie it to the plugin's state.
	 */
	static boolean isLogin = false;
	static boolean isInit = false;
	/**
	 * Capability flags from here down, 24 in all: each defaults to false and has a matching public
	 * hasX getter and setHasX setter.
	 */
	static boolean hasLogin = false;
	static boolean hasReportRoleInfo = false;
	static boolean hasPayment = false;
	static boolean hasSwitchAccount = false;
	static boolean hasUserCenter = false;
	static boolean hasAppBBS = false;
	static boolean hasRealNameRegister = false;
	static boolean hasAntiAddiction = false;
	static boolean hasBuyFlow = false;
	static boolean hasExit = false;
	static boolean hasPause = false;
	static boolean hasResume = false;
	static boolean hasStop = false;
	static boolean hasDestory = false;
	static boolean hasRestart = false;
	static boolean hasCreateRole = false;
	static boolean hasSetData = false;
	static boolean hasCharge = false;
	static boolean hasStart = false;
	static boolean hasCheckVersion = false;
	static boolean hasOnCreate = false;
	static boolean hasNewIntent = false;
	static boolean hasOnActivityResult = false;
	static boolean hasOnBackPressed = false;

	/**
	 * Creates the plugin through its public no-argument constructor. A missing class, an abstract
	 * type or an inaccessible constructor is logged, and the field keeps its old value. A class
	 * that does not implement BelvaZoInterface throws ClassCastException, which is not caught
	 * here.
	 */
	private static void getChannelInstance(){
		try {
			// 通过反射加载渠道插件
			belvaZoInterface =(BelvaZoInterface) Class.forName("com.belvazo.plugin.RoRoFunction").newInstance();
		} catch (ClassNotFoundException e) {
			// Each catch only logs, so the caller of getInstance sees the failure as a null
			// return.
			LogUtil.logError("BelvaZo - getChannelInstance e: "+e.toString());
		} catch (InstantiationException e) {
			LogUtil.logError("BelvaZo - getChannelInstance e: "+e.toString());
		} catch (IllegalAccessException e) {
			LogUtil.logError("BelvaZo - getChannelInstance e: "+e.toString());
		}
	}
	/**
	 * 获取当前渠道ID
	 * @return 渠道ID
	 */
	public static int getCurrentChannelId(){
		return currentChannelId;
	}
	
	/**
	 * 获取SDK的操作插件实例
	 * @return
	 */
	public static BelvaZoInterface getInstance(){
		// Only the first call, or the first one after releaseInstance, does the reflection; later
		// calls return the cached object.
		if(belvaZoInterface == null){
			getChannelInstance();
		}
		// Null when loading failed, so callers must check before use.
		return belvaZoInterface;
	}
	
	/**
	 * The getters from here on return the stored value as is; none of them asks the plugin.
	 */
	public static boolean hasAntiAddiction() {
		return hasAntiAddiction;
	}
	public static boolean hasAppBBS() {
		return hasAppBBS;
	}
	public static boolean hasBuyFlow() {
		return hasBuyFlow;
	}
	public static boolean hasCharge() {
		return hasCharge;
	}
	public static boolean hasCheckVersion() {
		return hasCheckVersion;
	}
	public static boolean hasCreateRole() {
		return hasCreateRole;
	}
	public static boolean hasDestory() {
		return hasDestory;
	}
	public static boolean hasExit() {
		return hasExit;
	}
	
	public static boolean hasLogin() {
		return hasLogin;
	}
	public static boolean hasNewIntent() {
		return hasNewIntent;
	}
	public static boolean hasOnActivityResult() {
		return hasOnActivityResult;
	}
	public static boolean hasOnBackPressed() {
		return hasOnBackPressed;
	}
	public static boolean hasOnCreate() {
		return hasOnCreate;
	}
	public static boolean hasPause() {
		return hasPause;
	}
	public static boolean hasPayment() {
		return hasPayment;
	}
	public static boolean hasRealNameRegister() {
		return hasRealNameRegister;
	}
	public static boolean hasReportRoleInfo() {
		return hasReportRoleInfo;
	}
	public static boolean hasRestart() {
		return hasRestart;
	}
	public static boolean hasResume() {
		return hasResume;
	}
	public static boolean hasSetData() {
		return hasSetData;
	}
	public static boolean hasStart() {
		return hasStart;
	}
	public static boolean hasStop() {
		return hasStop;
	}
	public static boolean hasSwitchAccount() {
		return hasSwitchAccount;
	}
	public static boolean hasUserCenter() {
		return hasUserCenter;
	}
	/**
	 * Reflects only what setInit last stored; defaults to false.
	 */
	public static boolean isInit() {
		return isInit;
	}
	
	/**
	 *  是否已登录
	 * @return 登录状态
	 */
	public static boolean isLogin() {
		return isLogin;
	}
	
	/**
	 * Drops the cached plugin; the next getInstance builds a new object instead of reusing this
	 * one.
	 */
	public static void releaseInstance(){
		belvaZoInterface = null;
	}
	
	
	/**
	 * Any int is accepted and stored for the whole process.
	 */
	public static void setCurrentChannelId(int currentChannelId) {
		BelvaZo.currentChannelId = currentChannelId;
	}
	/**
	 * Each setHasX only records the value; nothing else in this class reacts to the change.
	 */
	public static void setHasAntiAddiction(boolean hasAntiAddiction) {
		BelvaZo.hasAntiAddiction = hasAntiAddiction;
	}
	public static void setHasAppBBS(boolean hasAppBBS) {
		BelvaZo.hasAppBBS = hasAppBBS;
	}
	public static void setHasBuyFlow(boolean hasBuyFlow) {
		BelvaZo.hasBuyFlow = hasBuyFlow;
	}
	public static void setHasCharge(boolean hasCharge) {
		BelvaZo.hasCharge = hasCharge;
	}
	public static void setHasCheckVersion(boolean hasCheckVersion) {
		BelvaZo.hasCheckVersion = hasCheckVersion;
	}
	public static void setHasCreateRole(boolean hasCreateRole) {
		BelvaZo.hasCreateRole = hasCreateRole;
	}
	public static void setHasDestory(boolean hasDestory) {
		BelvaZo.hasDestory = hasDestory;
	}
	public static void setHasExit(boolean hasExit) {
		BelvaZo.hasExit = hasExit;
	}
	
	public static void setHasLogin(boolean hasLogin) {
		BelvaZo.hasLogin = hasLogin;
	}
	public static void setHasNewIntent(boolean hasNewIntent) {
		BelvaZo.hasNewIntent = hasNewIntent;
	}
	public static void setHasOnActivityResult(boolean hasOnActivityResult) {
		BelvaZo.hasOnActivityResult = hasOnActivityResult;
	}
	public static void setHasOnBackPressed(boolean hasOnBackPressed) {
		BelvaZo.hasOnBackPressed = hasOnBackPressed;
	}
	public static void setHasOnCreate(boolean hasOnCreate) {
		BelvaZo.hasOnCreate = hasOnCreate;
	}
	public static void setHasPause(boolean hasPause) {
		BelvaZo.hasPause = hasPause;
	}
	public static void setHasPayment(boolean hasPayment) {
		BelvaZo.hasPayment = hasPayment;
	}
	public static void setHasRealNameRegister(boolean hasRealNameRegister) {
		BelvaZo.hasRealNameRegister = hasRealNameRegister;
	}
	
	public static void setHasReportRoleInfo(boolean hasReportRoleInfo) {
		BelvaZo.hasReportRoleInfo = hasReportRoleInfo;
	}
	public static void setHasRestart(boolean hasRestart) {
		BelvaZo.hasRestart = hasRestart;
	}
	public static void setHasResume(boolean hasResume) {
		BelvaZo.hasResume = hasResume;
	}
	public static void setHasSetData(boolean hasSetData) {
		BelvaZo.hasSetData = hasSetData;
	}
	public static void setHasStart(boolean hasStart) {
		BelvaZo.hasStart = hasStart;
	}
	public static void setHasStop(boolean hasStop) {
		BelvaZo.hasStop = hasStop;
	}
	public static void setHasSwitchAccount(boolean hasSwitchAccount) {
		BelvaZo.hasSwitchAccount = hasSwitchAccount;
	}
	public static void setHasUserCenter(boolean hasUserCenter) {
		BelvaZo.hasUserCenter = hasUserCenter;
	}
	/**
	 * The stored value is returned by isInit; no initialisation runs here.
	 */
	public static void setInit(boolean isInit) {
		BelvaZo.isInit = isInit;
	}
	
	/**
	 * 设置登录状态
	 * @param isLogin（ true/false）
	 */
	public static void setLogin(boolean isLogin) {
		// Overwrites the process-wide login state that every caller of isLogin reads.
		BelvaZo.isLogin = isLogin;
	}

}
