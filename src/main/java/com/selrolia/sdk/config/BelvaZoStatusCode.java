/*
 * Status-code tables, each a separate enum that pairs an int code with a Chinese message. Common
 * results use the 1000xx range, anti-addiction results 2170xx and switch-account results 2120xx.
 * The message strings keep their leading and trailing spaces. Fields are package-private,
 * non-final, and set only in the constructors.
 */
package com.selrolia.sdk.config;

/**
 * 
 * @描述：SDK状态码说明
 */
public class BelvaZoStatusCode {

	/**
	 * 状态码定义
	 */
	// 通用状态码
	public static enum COMMON_CODE_MSG {
		/**
		 * Declaration order differs from code order: NO_INIT (100010) and NO_LOGIN (100011)
		 * precede SUCCESS (100000). Compare by getCode(), not by ordinal().
		 */
		NO_INIT(100010, " 未初始化, 请调用doInit "), NO_LOGIN(100011,
				" 未登录, 请调用doLogin "), SUCCESS(100000,
				" 功能执行成功 "), NONSUPPORT(100001, " 暂不支持此功能 "), FAIL(
				100002, " 功能执行失败 "), PARAMS_ERROR(100003, " 参数异常 "),CANCEL(100004,
				" 操作取消"),PROCESSING(100005, " 正在处理");

		int code;
		String message;

		private COMMON_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	// 实名制部分状态码
	public static enum ANTI_ADDICTION_CODE_MSG {
		NO_DATA(217001, " 暂无此用户数据, 建议调用实名注册. "), UNDERAGE(217002,
				" 此用户为未成年, 建议采取防沉迷策略. "), ADULT(217003,
				" 此用户已成年, 建议适当提醒用户. ");

		int code;
		String message;

		private ANTI_ADDICTION_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}

	// 切换账号部分状态码
	public static enum SWITCH_ACCOUNT_CODE_MSG {
		SUCCESS_TO_LOGIN(212001,
				" 切换账号功能调用成功, 请自行退出到渠道登录页! "), SUCCESS_AND_LOGIN(212002,
				" 切换账号功能调用成功, 并由渠道自行转入到登陆页! ");

		int code;
		String message;

		private SWITCH_ACCOUNT_CODE_MSG(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
