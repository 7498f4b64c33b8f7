/*
 * Central constant table for the SDK, with no state beyond static fields and no methods apart from
 * the enum accessors. PLSDKConfig joins SERVER_HOST and SERVER_VERSION, or SERVER_VERSIONCODE,
 * with a channel id to build request URLs. The int PL_CHID_ values are channel ids. The three
 * enums name callback kinds, HTTP request kinds and exit events, and only EXIT_TYPE carries a
 * numeric code.
 */
package com.selrolia.sdk.config;

public class BelvaZoConstant {

	// 服务器地址与版本
	public static final String SERVER_VERSION = "v30";
	public static final String SERVER_HOST = "api.gamesdk.example";
	/**
	 * Holds a host plus a path rather than a bare host. SERVER_CHECK appends "/" + version + "/ch"
	 * + chid directly after it and does not use SERVER_VERSION.
	 */
	public static final String SERVER_VERSIONCODE = "update.gamesdk.example/version";
	public static final String CLIENT_VERSION = "2.0.2";
	
	// 渠道Id常量
	public static final int PL_CHID_OPEAR = 1033; // 奥邦
	/**
	 * Ids are not declared in numeric order, so check a new value against the whole list rather
	 * than its neighbours. Passed to PLSDKConfig as chid, 1026 becomes the URL segment ch1026.
	 */
	public static final int PL_CHID_TAOBAO = 1026; // 淘宝
	public static final int PL_CHID_YAYAWAN = 1025; // 丫丫玩
	public static final int PL_CHID_MPK = 1024; // MPK
	public static final int PL_CHID_WYX = 1022; // 网易星

	public static final String APPID = "RSAppId";
	public static final String APPKEY = "RSAppKey";
	public static final int PL_CHID_360 = 1001; // 360
	public static final int PL_CHID_91 = 1002; // 91
	public static final int PL_CHID_XIAOMI = 1003; // 小米
	public static final int PL_CHID_PPS = 1065; // PPS
	public static final int PL_CHID_PPTV = 1066; // PPTV
	public static final int PL_CHID_RENREN = 1067; // 人人网
	public static final int PL_CHID_SAMSUNG = 1069; // 三星
	public static final int PL_CHID_SOGOU = 1071; // 搜狗
	public static final int PL_CHID_SOHU = 1072; // 搜狐
	public static final int PL_CHID_MUMAYI = 1017; // 木蚂蚁
	public static final int PL_CHID_GFAN = 1004; // GFAN
	public static final int PL_CHID_DUOKU = 1005; // 多酷
	public static final int PL_CHID_DANGLE = 1006; // 当乐
	public static final int PL_CHID_WANDOUJIA = 1007; // 豌豆荚
	public static final int PL_CHID_UC = 1008; // UC
	public static final int PL_CHID_HUAWEI = 1009; // 华为
	public static final int PL_CHID_QQ = 1010; // QQ
	public static final int PL_CHID_YIYONGHUI = 1011; // 易用汇
	public static final int PL_CHID_ZTE = 1012; // 中兴
	public static final int PL_CHID_NDUO = 1013; // N多
	public static final int PL_CHID_ANZHI = 1014; // 安智
	public static final int PL_CHID_YINGYONGHUI = 1015; // 应用汇
	public static final int PL_CHID_YOUYI = 1016; // 有艺
	public static final int PL_CHID_LENOVO = 1018; // 联想
	public static final int PL_CHID_NEARME = 1019; // NEARME
	public static final int PL_CHID_37WAN = 1020; // 37 wan
	public static final int PL_CHID_4399 = 1021; // 4399
	public static final int PL_CHID_51VAPP = 1029; // 51 vapp
	public static final int PL_CHID_SHIZIMAO = 1031; // 狮子猫
	public static final int PL_CHID_YIYOU = 1032; // 易游
	public static final int PL_CHID_WANPUSHIJI = 1034; // 玩铺世纪
	public static final int PL_CHID_NETEASE = 1035; // 网易
	public static final int PL_CHID_SONY = 1036; // 索尼
	public static final int PL_CHID_COOLPAD = 1037; // 酷派
	public static final int PL_CHID_VIVO = 1038; // vivo

	public static final int PL_CHID_IAPPPAY = 1039; // 爱贝
	public static final int PL_CHID_UUC = 1040; // UUC
	public static final int PL_CHID_MUZHIWAN = 1041; // 亩之万
	public static final int PL_CHID_FEILIU = 1027; // 飞流
	public static final int PL_CHID_PIPAW = 1043; // pipa
	public static final int PL_CHID_LIQU = 1028; // 力趣
	public static final int PL_CHID_BAORUAN = 1046; // 爆软
	public static final int PL_CHID_IAPPPAY_DJ = 1097; // 大极
	public static final int PL_CHID_IDIAN = 1057; // 帝娱
	public static final int PL_CHID_CHANGMENG = 1055; // 厂盟
	public static final int PL_CHID_FENGKU = 1030; // 蜂酷
	public static final int PL_CHID_49APP = 1044; // 49app
	public static final int PL_CHID_DIANJIN = 1045; // 点金
	public static final int PL_CHID_KUDONG = 1042; // 酷动
	public static final int PL_CHID_V5GAME = 1050; // V5GAME
	public static final int PL_CHID_TYD = 1086; // 天游点
	public static final int PL_CHID_SCLOUDM = 1085; // 爱云
	public static final int PL_CHID_BILIBILI = 1084; // 哔哩哔哩
	public static final int PL_CHID_KUHU = 1083; // 酷狐
	public static final int PL_CHID_QINGTIAN = 1082; // 晴天
	public static final int PL_CHID_LEYO = 1080; // 乐游
	public static final int PL_CHID_ANYU = 1081; // 暗羽
	public static final int PL_CHID_YIJIE = 1255; // 异界
	public static final int PL_CHID_DOUDOU = 1251; // 豆豆玩
	public static final int PL_CHID_YUMI = 1252; // 又米游戏
	public static final int PL_CHID_CY = 1250; // 常熊
	public static final int PL_CHID_TEST01 = 1249; // 测试01
	public static final int PL_CHID_251WAN = 1073; // 251Wan
	public static final int PL_CHID_POP18 = 1074; // POP18
	public static final int PL_CHID_WONIU = 1075; // 沃牛
	public static final int PL_CHID_WUKONG = 1076; // 悟空
	public static final int PL_CHID_XUNLEI = 1077; // 迅雷
	public static final int PL_CHID_YK = 1301; // 异快1
	public static final int PL_CHID_YK2 = 1302; // 异快2
	public static final int PL_CHID_YK3 = 1303; // 异快3
	public static final int PL_CHID_YK4 = 2222; // 异快4
	public static final int PL_CHID_ANFAN = 1056; // ANFAN
	public static final int PL_CHID_YOULONG = 1078; // 游龙
	public static final int PL_CHID_YOUKU = 1079; // 优酷
	public static final int Pl_CHID_CHUANGSHEN = 1094; // 创神
	public static final int PL_CHID_REKU = 1098; // 热酷
	public static final int PL_CHID_IFENG = 1060; // 凤凰
	public static final int PL_CHID_HTC = 1061; // HTC
	public static final int PL_CHID_GOMO = 1062; // GOMO
	public static final int PL_CHID_KUWO = 1063; // 酷我
	public static final int PL_CHID_IDREAMSKY = 1064; // IDREAMSKY
	/**
	 * These ids come in pairs within each ten: 1200/1201, 1210/1211 and 1220/1221.
	 */
	public static final int PL_CHID_CMMARKET = 1200; // 中国移动移动商店渠道id
	public static final int PL_CHID_CMGAME = 1201;// 中国移动游戏中心
	public static final int PL_CHID_CTSTORE = 1210;// 中国电信手机营业厅
	public static final int PL_CHID_CTGAME = 1211;// 中国电信天翼空间游戏中心
	public static final int PL_CHID_CUSTORE = 1220;// 中国联通沃商店
	public static final int PL_CHID_CUGAME = 1221;// 中国联通G PLAY
	public static final int PL_CHID_CHANGYOU = 1095; // 畅游
	public static final int PL_CHID_FLYME = 1089; // FLYME
	public static final int PL_CHID_JINSHAN = 1088; // 金山
	public static final int PL_CHID_YXPAI = 1087; // 游戏派
	public static final int PL_CHID_BAIDU = 1090; // 百度
	public static final int PL_CHID_XHB = 1091; // 星海布
	public static final int PL_CHID_CHAIMI = 1092; // 拆米
	public static final int PL_CHID_QIXIAZI = 1093; // 七侠仔
	public static final int PL_CHID_BAIDUYUN = 2023; // 百度云
	public static final int PL_CHID_360KUDONG = 1096; // 360酷动
	public static final int PL_CHID_3GMENHU = 1047; // 3G门户
	public static final int PL_CHID_BAINA = 1059; // 白鸽
	public static final int PL_CHID_EWAN = 1048; // ewan
	public static final int PL_CHID_17173 = 1052; // 17173
	public static final int PL_CHID_155 = 1068; // 155
	public static final int PL_CHID_35I = 1054; // 35i
	public static final int PL_CHID_51MRP = 1070; // 51mrp
	public static final int PL_CHID_265G = 1053; // 265g
	public static final int PL_CHID_178 = 1051; //178
	public static final int PL_CHID_SHUNWAN = 2195; //顺玩
	public static final int PL_CHID_GGG = 1049; //GGG
	public static final int PL_CHID_BUS = 1058; //公交
	// 回调类型
	public static enum CALL_BACK_TYPE {
		/**
		 * None of these constants carries an explicit code, so ordinal() follows declaration
		 * order. Inserting a constant in the middle shifts the ordinal of every constant after it.
		 */
		INIT, LOGIN, ANTI_ADDICTION, PAYMENT, BUY_FLOW, SWITCH_ACCOUNT, EXIT, CHECK_VERSION
	}

	// http请求的类型
	public static enum HTTP_TYPE {
		/**
		 * A separate type from CALL_BACK_TYPE even where the names match (INIT, LOGIN, PAYMENT,
		 * EXIT), so values of one cannot be passed where the other is expected. CHECK here
		 * corresponds in name only to CHECK_VERSION there.
		 */
		INIT, LOGIN, PAYMENT, EXIT, OTHER, CHECK
	}

	// 登出方式，登出事件
	public static enum EXIT_TYPE {
		// 切换账号
		SWITCH_ACCOUNT(101),
		// 登出
		LOGOUT(102),
		// 退出
		EXIT(103);
		/**
		 * Assigned once in the constructor and never reassigned, though it is not declared final.
		 */
		private int code;

		private EXIT_TYPE(int code) {
			this.code = code;
		}

		/**
		 * Returns 101, 102 or 103. Unlike ordinal(), this value stays the same if the constants
		 * are reordered.
		 */
		public int getCode() {
			return code;
		}
	}

	/**
	 * The splash's frames are the drawables of this name prefix, numbered from 1.
	 */
	public static final String ANIM_PREFIX = "belvazo_splash_";
	public static final String SUB_CHANNEL_ID = "RSSubChannelId";
}
