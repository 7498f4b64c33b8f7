package com.belvazo.jni;

/**
 * 本地回调接口，cpp 通过 JNI 回调实现对应接口
 * 
 */
public class CBelvaZoJniBack {

	/**
	 * 本地回调接口，cpp 通过 JNI 回调实现对应接口
	 * @param type sdk回调类型
	 * @param code 状态码
	 * @param msg 
	 * @param token
	 */
	public static native void nativeBelvaZoCallback(String type, int code,
			String msg, String token);

}
