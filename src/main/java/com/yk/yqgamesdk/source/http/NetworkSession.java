/*
 * Builds the login and tips GET requests against the configured server. Both return true right
 * away, because their results arrive later through the callback.
 */
package com.yk.yqgamesdk.source.http;

import com.loopj.android.http.RequestParams;
import com.yk.yqgamesdk.source.common.ApplicationConfig;

public class NetworkSession {
	public static final String GetUrl_Tips = ApplicationConfig.getServerUrl() + "/front/index/tips";
	public static final String GetUrl_Login = ApplicationConfig.getServerUrl() + "/front/index/login";


	/**
	 * Sends six query parameters; usrId is sent under the key usrID.
	 */
	public static boolean reqLogin(String appID,String srv,String srvz,String usrId,String time,String sign,
									final OnHttpCallback callback) {
		RequestParams params = new RequestParams();


		params.put("appID",appID);
		params.put("srv",srv);
		params.put("srvz",srvz);
		params.put("usrID",usrId);
		params.put("time",time);
		params.put("sign",sign);


		HttpClient.get(GetUrl_Login, params, callback);

		return true;
	}

	public static boolean reqTips(final OnHttpCallback callback) {
		RequestParams params = new RequestParams();

		HttpClient.get(GetUrl_Tips, params, callback);

		return true;
	}
}
