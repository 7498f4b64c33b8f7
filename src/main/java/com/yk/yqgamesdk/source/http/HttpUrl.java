/*
 * Builds endpoint URLs once, when the class initializes, by appending script paths to
 * ApplicationConfig.getServerUrl(). Platform init and server config share the same script.
 */
package com.yk.yqgamesdk.source.http;

import com.yk.yqgamesdk.source.common.ApplicationConfig;

public class HttpUrl {
	public static final String URL_Base = ApplicationConfig.getServerUrl();

	// 平台初始化
	public static final String Get_InitPF_init = URL_Base + "/initpf.php";
	// 获取服务器配置
	public static final String Get_InitPF_getsrvconf = URL_Base + "/initpf.php";
	// 初始化用户
	public static final String Get_Initusr = URL_Base + "/initusr.php";
	public static final String Get_Rpttick = URL_Base + "/rpttick.php";
	// 领取奖励
	public static final String Get_EvtGetRwd = URL_Base + "/evtgetrwd.php";
	// 使用兑换码
	public static final String Get_EvtCoupon = URL_Base + "/evtcoupon.php";
	// 领取签到
	public static final String Get_EvtChkon = URL_Base + "/evtchkon.php";
	// 领取体力
	public static final String Get_EvtPhys = URL_Base + "/evtphys.php";
	// 领取任务
	public static final String Get_EvtMission = URL_Base + "/evtmission.php";
	// 抽奖
	public static final String Get_EvtLottery = URL_Base + "/evtlottery.php";
	// 购买商品
	public static final String Get_EvtSaleShop = URL_Base + "/evtsaleshop.php";

	/**
	 * Fills the url's format placeholders from args with String.format; a url without placeholders
	 * comes back unchanged.
	 */
	public static String fmtUrl(String url, Object... args) {
		return String.format(url, args);
	}
}
