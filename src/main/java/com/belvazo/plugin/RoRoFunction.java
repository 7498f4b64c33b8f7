/*
 * Connects the BelvaZo plugin hooks to one channel, with most channel work handed to the
 * MustFunction object held in `mf`. The static block registers the implemented hooks and the
 * current channel id when the class loads. `doInit` creates every shared info object and `mf`, so
 * the other hooks, which read these fields, depend on it having run first. Login, exit and switch
 * account check BelvaZo's init or login flags and answer failures through `roroCallBack`. Payment
 * instead reports the order on a background task before calling `mf`, and `doCheckVersion` runs a
 * blocking HTTP request and walks the server's version list.
 */
package com.belvazo.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.PLSDKConfig;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.GameRoleInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.selrolia.sdk.plugin.PluginHelper;
import com.selrolia.sdk.roRoInterface.BelvaZoInterface;
import com.selrolia.sdk.utils.Util;
import com.belvazo.plugin.SWan.DataConstant;
import com.belvazo.plugin.SWan.MustFunction;
import com.belvazo.plugin.SWan.info.SChannelInfo;
import com.belvazo.plugin.SWan.info.SInitPlatformInfo;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RoRoFunction代码实现类
 * 
 */

public class RoRoFunction extends BelvaZoInterface {


	//必须重新实现的对象声明区
	SChannelInfo sChannelInfo;//自定义
	/**
	 * Delegate for channel-specific work; it is created in `doInit`, so every hook that calls it
	 * needs `doInit` to have run.
	 */
	MustFunction mf;//实现的多功能接口
	SInitPlatformInfo sInitPlatformInfo;//标配信息
	/**
	 * Passed to the init, order and exit reports and to `mf`, so these calls share one object.
	 */
	ChannelPlatformInfo channelPlatformInfo;
	/**
	 * App id, app key and channel id are set in `doInit`; the version check builds its URL from
	 * the channel id and app id.
	 */
	PLPlatformInfo plPlatformInfo;
	/**
	 * One user object shared by login, payment, exit and switch account; payment attaches the
	 * caller's role to it.
	 */
	ChannelUserInfo channelUserInfo;

	
	/**
	 * 构造方法
	 */
	public RoRoFunction() {}
	
	
	static{
		//必须进行的操作
		hasInterface();
		//必须进行的配置
		BelvaZo.setCurrentChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
	}

	
	
	
	/**
	 * 初始化方法实现  BelvaZo.init(Activity activity)调用的具体代码实现
	 * @param activity 调用的Activity对象
	 */
	@Override
	public void doInit(final Activity activity){
		/*
		 * 初始化需要配置的对象
		 */
		sChannelInfo=new SChannelInfo();//自定义信息
		// Each `doInit` call replaces all of these objects, so user data from an earlier login is
		// dropped.
		sInitPlatformInfo=new SInitPlatformInfo();//包含用于初始化的相关信息
		mf=new MustFunction();//实现的多功能接口
		channelPlatformInfo=new ChannelPlatformInfo();//渠道商信息
		plPlatformInfo=new PLPlatformInfo();//平台信息 包含游戏，和渠道id 渠道名称
		channelUserInfo=new ChannelUserInfo();//用户信息
		
		// App id and key are read from the activity through `Util`; the init report and the
		// version-check URL both use them.
		plPlatformInfo.setAppId(Util.getAppid(activity));
		plPlatformInfo.setAppKey(Util.getAppkey(activity));
		plPlatformInfo.setChannelId(BelvaZoConstant.PL_CHID_SHUNWAN);
		
		/*
		 * --------------------初始化参数------------------------------
		 */


		/*
		 * 网络是否连通
		 */
		if ( !SDKHelper.isNetworkAvailable(activity) ) {
				// With no network, the user sees a non-cancelable dialog whose only button ends
				// the process.
				final AlertDialog.Builder builder=new AlertDialog.Builder(activity);
			
				builder.setMessage("当前没有网络可用，请联网！");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						System.exit(0);
					}
				});
				builder.setCancelable(false);
				

				// The dialog is shown through `runOnUiThread`, so it appears on the UI thread
				// whichever thread called `doInit`.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						builder.create().show();
					}
					
				});
				
			Log.e("ERROR", "network is unconect");
			// Init stops here without any callback, so the caller gets no INIT result in this
			// case.
			return ;
		}



		/*
		 * ------------------判断结束----------------------
		 */
		
		AsyncTask<String, String, String> asy=new AsyncTask<String, String, String>(){
			@Override
			protected String doInBackground(String... params) {
				// The init report runs in the background, and its raw reply string goes to
				// `onPostExecute` on the UI thread.
				return PluginHelper.reportInitInfo(plPlatformInfo, channelPlatformInfo,activity);
			}
			
			// `initAuth` copies `appid` and `appkey` from the reply into `sInitPlatformInfo`,
			// which `mf.doInit` then receives. An empty reply, a state code other than "0", or bad
			// JSON gives PARAMS_ERROR instead.
			@Override
			protected void onPostExecute(String result) {
				//授权失败的提示
				if(SDKHelper.initAuth(result, channelPlatformInfo, sInitPlatformInfo)){
					mf.doInit(activity,roroCallBack, sInitPlatformInfo, channelPlatformInfo, plPlatformInfo, channelUserInfo);
				}else{
					roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.INIT, 
							BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getCode(), 
							BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getMessage(),
							null);
				}
			}

		};
		// `doInit` returns before the report finishes; the init result arrives later through
		// `roroCallBack`.
		asy.execute();
		
	}


	/**
	 * 支付方法的具体实现 BelvaZo.payment(Activity activity,final ChannelPayInfo channelPayInfo) 调用具体代码执行
	 * @param activity 调用的Activity对象
	 * @param channelPayInfo 	ChannelPayInfo对象，商品相关的所有信息，通过程序的执行，对成员变量赋值，
	 * 							在支付成功之后给callback对象，并回调成功
	 */
	@Override
	public void doPayment(final Activity activity, final ChannelPayInfo channelPayInfo) {
		//判断是否登录
		if(!BelvaZo.isLogin()){
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT, 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_LOGIN.getCode(), 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_LOGIN.getMessage(), 
					null);
			return;
		}

		// The role comes from the caller's pay info.
		GameRoleInfo gameRoleInfo= channelPayInfo.getChannelUserInfo().getGameRoleInfo();
		
		
		// This is the shared field, not a copy, so setting the role also changes the user info
		// used by login, exit and switch account.
		channelUserInfo.setGameRoleInfo(gameRoleInfo);
		// The pay info now refers to the shared user object, which carries whatever login stored
		// plus the caller's role. The order report and `mf.doPayment` both see it.
		channelPayInfo.setChannelUserInfo(channelUserInfo);
	 AsyncTask<String, String, String> asyn=new AsyncTask<String, String, String>(){

			@Override
			protected String doInBackground(String... params) {
				// Runs off the UI thread; the raw reply is parsed in `onPostExecute`.
				return PluginHelper.reportOrderInfo(channelPayInfo, channelPlatformInfo, plPlatformInfo, activity);
			}
			@Override
			protected void onPostExecute(String result) {
				// A failed or empty order report gives a null order id, which is answered as
				// PARAMS_ERROR.
				String orderid=SDKHelper.getBelvaZoOrderId(result);
		        // The id is stored on the pay info before it is checked, so a null id is stored as
		        // well.
		        channelPayInfo.setSdkOrderId(orderid);
		        Log.e("ERROR", "RoRoFunction===order--"+orderid);
		        if(!TextUtils.isEmpty(orderid)){
		        	// `mf.doPayment` receives the same pay info, now carrying the SDK order id.
		        	mf.doPayment(activity, roroCallBack, channelPayInfo);
		        }else{
		        	roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.PAYMENT,
		        			BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getCode(),
		        			BelvaZoStatusCode.COMMON_CODE_MSG.PARAMS_ERROR.getMessage(), null);
		        }
			}
		 	
		 };
		 
		 // 异步执行支付请求
		 asyn.execute();
		
		
	}

	/**
	 * 退出方法的具体实现 BelvaZo.exit(Activity activity)调用的具体代码实现
	 * 
	 * @param activity
	 *            调用的Activity对象
	 */
	@Override
	public void doExit(final Activity activity) {
		// Exit needs init. `SDKHelper.uploadExit` clears the init flag, so after it has run this
		// answers NO_INIT until init runs again.
		if(!BelvaZo.isInit()){
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.EXIT, 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getCode(), 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getMessage(), null);
			return ;
		}
		
		
		mf.doExit(activity, channelPlatformInfo, plPlatformInfo, channelUserInfo, roroCallBack);
			
	}

	/**
	 * 上传玩家信息 BelvaZo.reportRoleInfo(Activity activity, GameRoleInfo roleInfo)
	 * 
	 * @param activity
	 *            调用的Activity对象
	 * @param gameRoleInfo
	 *            GameRoleInfo 玩家信息对象
	 */
	@Override
	public void doReportRoleInfo(final Activity activity, GameRoleInfo gameRoleInfo) {
  		// Unlike the other hooks, this one checks neither init nor login before passing the role
  		// to `mf`.
  		mf.doReportRoleInfo(activity, gameRoleInfo);
	}

	/**
	 * 登陆方法的具体实现 BelvaZo.login(Activity activity) 调用的具体代码实现
	 * 
	 * @param activity
	 *            调用的Activity对象
	 */
	@Override
	public void doLogin(Activity activity) {
		// Login needs init; `mf.doLogin` receives the shared user object, which payment and exit
		// use later.
		if(!BelvaZo.isInit()){
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.LOGIN, 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getCode(), 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getMessage(), null);
			return;
		}
		
		
		
		
		mf.doLogin(activity,roroCallBack,plPlatformInfo,channelPlatformInfo,channelUserInfo);
		
	}
	
	/**
	 * start
	 */
	@Override
	public void doStart(Activity activity) {
		mf.onStart(activity);
	}

	/**
	 * Destory
	 */
	@Override
	public void doDestory(Activity activity) {
		mf.onDestroy(activity);
	}

	/**
	 * NewIntent()
	 */
	@Override
	public void doNewIntent(Intent intent) {
		mf.onNewIntent(intent);
	}

	/**
	 * OnCreate()
	 */
	@Override
	public void doOnCreate(Activity activity, Bundle savedInstanceState) {
		// Only the activity is passed on; `savedInstanceState` is not forwarded.
		mf.onCreate(activity);
	}

	/**
	 * checkVersion()
	 */
	@Override
	public JSONObject doCheckVersion(final Activity activity) {
		
		// Result holder; it stays null on the NO_INIT path and when no branch below sets it.
		JSONObject jso=null;
		if(!BelvaZo.isInit()){
			roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.CHECK_VERSION, 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getCode(), 
					BelvaZoStatusCode.COMMON_CODE_MSG.NO_INIT.getMessage(), 
					null);
	
			return jso;

		}
		
		// Built from the channel id and app id that `doInit` set, so this read depends on init
		// having run.
		String url = PLSDKConfig.SERVER_CHECK(plPlatformInfo.getChannelId(), plPlatformInfo.getAppId(), activity);
		HttpGet httpRequest=new HttpGet(url);
		DefaultHttpClient httpClient=new DefaultHttpClient();
		try
		{
		// The request runs on the calling thread, which blocks until a reply or an I/O error.
		HttpResponse httpResponse=httpClient.execute(httpRequest);
		if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
		{
		String str=EntityUtils.toString(httpResponse.getEntity());
		try {
			JSONObject job=new JSONObject(str);
	    	// The reply holds `current_version` and `version_list`, a list of objects with
	    	// `version`, `update_url`, `server_url` and `update`.
	    	int current_version=job.getInt("current_version");
			JSONArray array=job.getJSONArray("version_list"); 
			// The list is walked from the last entry to the first, and the first branch that
			// returns ends the walk.
			for(int i = array.length()-1; i>= 0; i--){
				JSONObject jo = array.getJSONObject(i);
				
				int sVersion=jo.getInt("version");
//--------------------更新游戏链接
				if(sVersion==current_version ){
						// This is set during the walk, so it holds the matching `update_url` only
						// once that entry has been visited; until then it keeps any earlier value.
						// The update branches open it.
						DataConstant.RESULT=jo.getString("update_url");
				}
//---------------------------------				
				int code=SDKHelper.compareVersion(activity, current_version,sChannelInfo);
						if(code==1){//安装包

							// For installed 12 and server 10, the entry with version 12 returns
							// code "1" with its `server_url`.
							if(sVersion ==sChannelInfo.getCurrent_version() ){
								String server_url=jo.getString("server_url");
								 jso = new JSONObject();
								if(server_url==null|server_url.equals("")){
									jso.put("server_url", "no server_url");
								}
								jso.put("server_url", server_url);
								jso.put("msg", "test_version");
								jso.put("code","1");
								return jso;
							}else{
								
								// Code 3 only once no entry of the list is the installed
								// version, so the walk goes on.
								 jso = new JSONObject();
								jso.put("server_url", "");
								jso.put("msg", "no server_url");
								jso.put("code","3");
								
							}
							
						}else if(code==0){//APK本身不需要更新
							// For installed 10 and server 10, the entry with version 10 returns
							// code "0" with its `server_url`.
							if(sVersion == current_version){
								
								
								 jso = new JSONObject();
								jso.put("server_url", jo.getString("server_url"));
								jso.put("msg", "success");
								jso.put("code","0");
								return jso;
							}
						}else if(code==-1){//APK 需要更新
							// Only the entry matching the installed version is acted on; `update`
							// is compared as the string "true".
							if(sVersion == sChannelInfo.getCurrent_version()){
								String update = jo.getString("update");
								if(update.equals("true")){//强制更新
									// A forced update opens the stored link at once, then returns
									// code "-1".
									SDKHelper.openApplicationMarket(activity,DataConstant.RESULT);//打开链接
									
									Log.e("ERROR", "ROROFUNCTION--"+DataConstant.RESULT);
									
									JSONObject j = new JSONObject();
									j.put("server_url", jo.getString("server_url"));
									j.put("msg", "update");
									j.put("code", "-1");
									return j;
									
								}else{
									// An optional update asks the user; "yes" opens the stored
									// link and "no" only dismisses the dialog.
									final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								     builder .setMessage("有新版本是否更新！");
								     builder .setTitle("提示");
								     builder .setPositiveButton("是", new DialogInterface.OnClickListener() {
								    	//跳转到更新的URL
								         @Override
								         public void onClick(DialogInterface dialog, int which) {

								        	 
								        	 SDKHelper.openApplicationMarket(activity,DataConstant.RESULT);
								        	return;
								        	 
								         }

								     });
								     builder .setNegativeButton("否", new DialogInterface.OnClickListener() {
								         @Override
								         public void onClick(DialogInterface dialog, int which) {
								             dialog.dismiss();
								         }
								     });
								    
								     builder .setCancelable(false);
								     activity.runOnUiThread(new Runnable() {
								         @Override
								         public void run() {
								             builder .create().show();
								         }
								     });
								     // Code "2" is returned at once, so the user's later choice in
								     // the dialog is not reported back to the caller.
								     JSONObject j = new JSONObject();
								     j.put("server_url", jo.getString("server_url"));
									j.put("msg", "tip");
									j.put("code","2");
									return j;
								}
							
							}
						}

						

			
													
			}
			// Null, unless the walk above ended on code 3.
			return jso;
		} catch (JSONException e) {
			// A JSON error leaves the walk and falls through to the final `return null`.
			e.printStackTrace();
		}

		}
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including the returns inside the loop, so the client's
			// connections are always released.
			httpClient.getConnectionManager().shutdown();
		}
		// Also reached after an I/O or JSON error, or a status other than 200.
		return null;
		
}
	/**
	 * Resume()
	 */
	@Override
	public void doResume(Activity activity) {
		// Resume is forwarded only after init, unlike pause, stop and the other lifecycle hooks.
		if(BelvaZo.isInit()){
			mf.onResume(activity);
		}
		
	}

	/**
	 * Pause()
	 */
	@Override
	public void doPause(Activity activity) {
		mf.onPause(activity);
	}

	/**
	 * Restart()
	 */
	@Override
	public void doRestart(Activity activity) {
		mf.onRestart(activity);
	}

	/**
	 * Stop()
	 */
	@Override
	public void doStop(Activity activity) {
		mf.onStop(activity);
	}
	
	/**
	 * SwitchAccount()
	 */
	@Override
	public void doSwitchAccount(final Activity activity) {
		 // Switch account needs login, and `mf` receives the same shared info objects that login
		 // filled.
		 if(!BelvaZo.isLogin()){
			 roroCallBack.callBack(BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT, 
		    		  		BelvaZoStatusCode.COMMON_CODE_MSG.NO_LOGIN.getCode(), 
		    		  		BelvaZoStatusCode.COMMON_CODE_MSG.NO_LOGIN.getMessage(), 
		    		  		null);
			 return ;
		 }
		 
		 mf.doSwitchAccount(activity, channelPlatformInfo,plPlatformInfo,channelUserInfo,roroCallBack);
		
	}
	
	/**
	 * onActivityResult()
	 */
	@Override
	public void doOnActivityResult(int requestCode, int resultCode, Intent data,
			Activity activity) {
		
		mf.onActivityResult(requestCode, resultCode, data,activity);
	}
	
	/**
	 * These flags tell BelvaZo which hooks this channel implements; the static block runs this
	 * before any instance is used.
	 */
	private static void hasInterface(){
		 	BelvaZo.setHasLogin(true);
			BelvaZo.setHasPayment(true);
			BelvaZo.setHasResume(true);
			BelvaZo.setHasStop(true);
			BelvaZo.setHasExit(true);
			BelvaZo.setHasDestory(true);
			BelvaZo.setHasPause(true);
			BelvaZo.setHasReportRoleInfo(true);
			BelvaZo.setHasRestart(true);
			BelvaZo.setHasStart(true);
			BelvaZo.setHasCheckVersion(true);
			BelvaZo.setHasSwitchAccount(true);
			BelvaZo.setHasNewIntent(true);
			BelvaZo.setHasOnActivityResult(true);
			BelvaZo.setHasOnCreate(true);
		 
	 }

	 
	
}
