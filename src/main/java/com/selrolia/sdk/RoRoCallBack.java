package com.selrolia.sdk;

import com.selrolia.sdk.config.BelvaZoConstant;

/**
 * SDK回调接口。
 * 
 *
 */
public interface RoRoCallBack {
	
	/**
	 * SDK接口返回调用，开发者必须实现。
	 * @param type 回调类型
	 * @param ret 回调结果
	 * @param msg 信息描述 
	 * @param extra 扩展信息，随回调类型不同而不同。
	 */
	public void callBack(BelvaZoConstant.CALL_BACK_TYPE type, int ret, String msg, String extra);
	
}
