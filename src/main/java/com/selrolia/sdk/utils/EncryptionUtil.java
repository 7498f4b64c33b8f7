package com.selrolia.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 签名工具
 */
public class EncryptionUtil {

	/**
	 * 生成上报签名: the pairs in list order as name=value joined by "&", then "&" and the key,
	 * MD5 in lowercase hex. The list is emptied once signed, so the next report signs only its
	 * own pairs.
	 * @param signList 待签名参数
	 * @param appKey 平台key
	 * @return 签名
	 */
	public static String makeSign(List<BasicNameValuePair> signList, String appKey) {
		StringBuilder text = new StringBuilder();
		for (BasicNameValuePair pair : signList) {
			// Values are not URL-encoded. The trailing "&" separates the last pair from the key,
			// e.g. a=1&b=2&KEY.
			text.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		text.append(appKey);
		// The list is cleared before hashing, so it is emptied even when MD5 is unavailable.
		signList.clear();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			// %032x restores the leading zeros that BigInteger drops, so the sign is always 32
			// characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			LogUtil.logError("EncryptionUtil - makeSign, e: " + e);
			// The caller gets an empty sign rather than an exception.
			return "";
		}
	}
}
