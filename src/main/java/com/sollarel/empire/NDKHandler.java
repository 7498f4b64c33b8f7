/*
 * Connects the native game to Android services. The singleton registers itself as
 * AndroidNDKHelper's receiver when the class loads, so native messages can reach its JSONObject
 * methods. Those methods reply through SendMessageWithParameters (game version, initial data,
 * pasted text) or show toasts, the wait dialog and market pages. The static methods use the
 * activity stored by init to check the server version, open RryGameSdk views on the main thread
 * and report a logged-in user with an MD5 signature, so init must be called before any of them.
 */
package com.sollarel.empire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.easyndk.classes.AndroidNDKHelper;
import com.sollarel.common.IndicatorDialog;
import com.sollarel.common.Util;
import com.selrolia.sdk.BelvaZo;
import com.yk.yqgamesdk.api.RryGameSdkHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKHandler {
	/**
	 * TAG
	 */
	static final String TAG = NDKHandler.class.getSimpleName();

	/**
	 * インスタンス
	 */
	private static NDKHandler instance = new NDKHandler();

	/**
	 * 当前活动
	 */
	static Activity currentActivity = null;

	/**
	 * 等待框
	 */
	private IndicatorDialog dialog = null;

	/**
	 * 消息推送设备ID
	 */
	private String pushDeviceId = "";

	/**
	 * 等待框处理类
	 */
	private Handler indicatorHandler = new Handler();

    /**
     * The 16 lowercase hex digits, indexed by nibble value in toHexString.
     */
    static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                                        '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * コンストラクタ
	 */
	private NDKHandler() {
		// Runs once, when the static instance is built during class initialisation, making this
		// object the target of native messages.
		AndroidNDKHelper.SetNDKReceiver(this);
	}

    /**
     * Returns BelvaZo's server_url, or an empty string when there is none. In that case it also
     * posts a dialog to the UI thread whose only button exits, and it returns without waiting for
     * that dialog.
     */
    public static String doCheckVersion() throws JSONException {
        JSONObject in = BelvaZo.getInstance().doCheckVersion(currentActivity);
        Log.e("BelvaZo.getInstance().doCheckVersion", in.toString());
        // isNull is true both for an absent key and for a JSON null, so either case yields an
        // empty result.
        String result = in.isNull("server_url") ? "" : in.getString("server_url");
        if (result.equals(""))
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("doCheckVersion", "AlertDialog start");
                    AlertDialog alert = new AlertDialog.Builder(currentActivity)
                            .setTitle("提示").setMessage("游戏更新失败，请联系游戏客服")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // System.exit ends the whole process, not just this activity.
                                    System.exit(0);

                                }
                            }).show();
                    // Neither touching outside nor the back key dismisses, so the only way out is the
                    // exit button.
                    alert.setCanceledOnTouchOutside(false);
                    alert.setCancelable(false);
                }
            });
        return result;
    }

    public static NDKHandler getInstance() {
		return instance;
	}

	/**
	 * Writes each byte as two hex digits, high nibble first. Masking before the unsigned shift
	 * keeps negative bytes in range, e.g. byte -1 gives 0xF0>>>4 = 15 and 0x0F = 15, so "ff"; byte
	 * 10 gives "0a".
	 */
	private static String toHexString(byte[] origin) {
		StringBuilder sb = new StringBuilder(origin.length * 2);
		for (int i = 0; i < origin.length; i++)
		{
			sb.append(hexDigits[(origin[i] & 0x00F0) >>> 4]);
			sb.append(hexDigits[origin[i] & 0x000f]);
		}
		return sb.toString();
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
	 * charset, or an empty string if MD5 is unavailable.
	 */
	public static String getMD5(String value){
        String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value.getBytes());
			result = toHexString(md.digest());
		}catch(NoSuchAlgorithmException ex){}
		return result;
	}
	
	/**
	 * Stores the activity that every static helper here relies on; MainActivity calls this during
	 * onCreate.
	 */
	public static void init(Activity activity) {
		currentActivity = activity;
	}
	private String getPushDeviceId() {
		return pushDeviceId;
	}

	/**
	 * Each of the four open methods posts to the main looper, so any thread may call them; the
	 * RryGameSdk view opens later, on the UI thread, with the stored activity.
	 */
	public static void enterSign(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RryGameSdkHelper.OpenSdkView_Single(currentActivity);
			}
		});
	}

	public static void enterReward(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RryGameSdkHelper.OpenSdkView_Online(currentActivity);
			}
		});
	}

	public static void enterActivity(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RryGameSdkHelper.OpenSdkView_Main(currentActivity);
			}
		});
	}
	public static void enterNotice(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RryGameSdkHelper.OpenSdkView_Notice(currentActivity);
			}
		});
	}

	/**
	 * Reads the Wi-Fi MAC address only for logging, then, on the main thread, signs the server,
	 * zone and user IDs with a timestamp and tells RryGameSdk the user has logged in.
	 */
	public static void setActionUserInfo(final String serverSrv,final String serverSrvz,final String usrid){
		String macAddress= "";
		WifiManager wifiManager = (WifiManager) currentActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = null;
		// Both null checks leave macAddress empty when the Wi-Fi service or its connection info is
		// unavailable.
		if (wifiManager != null) {
			wifiInfo = wifiManager.getConnectionInfo();
		}
		if (wifiInfo != null) {
			macAddress = wifiInfo.getMacAddress();
		}
		Log.e("ERROR","-------------initialize end-------------"+serverSrv+"←serverid   userid→"+usrid);
		Log.e("ERROR",""+macAddress);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The millisecond clock has 13 digits, so keeping the first 10 drops the last
				// three and leaves whole seconds, e.g. 1234567890123 becomes 1234567890.
				String time = String.valueOf(System.currentTimeMillis()).substring(0,10);

				try {
						// The app ID is read from the manifest meta-data key RRYACTIONSDK_APPID.
						// If the package lookup throws, the notify call is skipped and only the
						// stack trace is printed.
						String appId = currentActivity.getPackageManager().getApplicationInfo(currentActivity.getPackageName(), PackageManager.GET_META_DATA)
								.metaData.getString("RRYACTIONSDK_APPID");
						// Fields are joined in a fixed order (appID, srv, srvz, usrID, time, then
						// a trailing key), and the MD5 of that exact string is sent as the
						// signature. Any change in order or text changes the signature.
						String keyString = "appID="+appId+"&srv=" + serverSrv + "&srvz=" + serverSrvz + "&usrID=" + usrid
								+ "&time=" + time
								+ "&YOUR_SIGN_KEY";
						String msg = getMD5(keyString); // MD5生成签名
						RryGameSdkHelper.notifyUserLogined(serverSrv, serverSrvz, usrid,time,msg);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void responseQihooLogin(String data) {}
    /**
     * Stores the ID that getInitialData later sends as push_device_id; it stays empty until this
     * is called.
     */
    public void setPushDeviceId(String deviceId) {
        this.pushDeviceId = deviceId;
    }

    public void responseQihooLogin(int isLogin, String Token, String auth_code) {}

    public void sendCreatRoleMessage(JSONObject json) {}

    public void sendUserBuyMessage(JSONObject json) {}

    public void sendEnterGameMessage(JSONObject json) {}

    public void sendLevelUpMessage(JSONObject json) {}

    public void reqLogout(JSONObject json) {}

    /**
     * Replies with a sendGameVersion message holding versionCode, versionName and an empty
     * channel; the incoming json is not read.
     */
    public void checkGameVersion(JSONObject json) {
		Log.i("cocos2d-x debug info", "test2");
		PackageInfo versionInfo = getVersion();
		JSONObject versions = new JSONObject();
		try {
			versions.put("versionCode", versionInfo.versionCode);
			versions.put("versionName", versionInfo.versionName);
			versions.put("channel","");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.i("cocos2d-x debug info", "test3");

		AndroidNDKHelper.SendMessageWithParameters("sendGameVersion", versions);

		Log.i("cocos2d-x debug info", "test3_1");

	}

    /**
     * Collects device ID, model, app version, resource path, push ID and BelvaZo channel, then
     * sends them as setInitialData. If a put throws, filling stops but the partly filled object is
     * still sent.
     */
    public void getInitialData(JSONObject json) {
        JSONObject initialData = new JSONObject();
        try {
            initialData.put("device_id", Util.getDeviceId(MainActivity.getContext()));
            initialData.put("device_model", Build.MODEL);
            initialData.put("app_version", Util.getAppVersion(MainActivity.getContext()));
            initialData.put("resource_path", Util.getResourcePath(MainActivity.getContext()));
            initialData.put("push_device_id", getPushDeviceId());
			initialData.put("app_store", BelvaZo.getCurrentChannelId());
        }catch(JSONException e) {
            e.printStackTrace();
        }
        AndroidNDKHelper.SendMessageWithParameters("setInitialData", initialData);
}

	/**
	 * 获取本应用的版本包信息，失败时返回null
	 */
	public PackageInfo getVersion() {
		PackageManager pm = MainActivity.getContext()
				.getPackageManager();
		try {
			return pm.getPackageInfo(MainActivity.getContext()
					.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * indicator_delay is read in seconds; if it is missing or not a number, the delay stays 0.
     * Checking isShowing before posting and again when the post runs means repeated calls show the
     * dialog only once. Because the runnable reads the field at run time, a hide before the delay
     * ends cancels the show: e.g. "1.5" posts a show 1500 ms later that finds dialog null.
     */
    @SuppressWarnings("deprecation")
    public void showActivityIndicator(JSONObject json) {
        float delay = 0;
        try {
            String value = json.getString("indicator_delay");
            delay = Float.parseFloat(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(dialog == null) {
            dialog = new IndicatorDialog(MainActivity.getContext());
        }
		if (!dialog.isShowing()) {
			indicatorHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && !dialog.isShowing()) {
						dialog.show();
					}
				}
			}, (long) (delay * 1000));
		}
    }

    @SuppressWarnings("deprecation")
    public void hideActivityIndicator(JSONObject json) {
    	// Hidden, which stops its animation, then dismissed, so that its window goes before the
    	// reference is dropped.
    	if(dialog != null && dialog.isShowing()) {
            dialog.hide();
            dialog.dismiss();
        }

        // Dropping the reference makes the next showActivityIndicator build a fresh dialog.
        if(dialog != null) {
        	dialog = null;
	    }
    }

    /**
     * Sends the given text back to native code as a pasteText message with a single text field.
     */
    public void pasteText(String text) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("text",text);
            AndroidNDKHelper.SendMessageWithParameters("pasteText",jsonParam);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public void notifyMessage(JSONObject json) {}

    /**
     * Shows the message field as a long toast at the bottom; if the field is missing, the
     * exception is only printed and nothing is shown.
     */
    public void showToastMessage(JSONObject json) {

        try {
            String message = json.getString("message");
            Toast toast = Toast.makeText(MainActivity.getContext(),message,Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void copyClipBoard(JSONObject json) {
        try {
			// Copies the message field through Util; a missing field is caught and only printed.
			Util.copyText(MainActivity.getContext(), json.getString("message"));
		}catch (JSONException e) {
			e.printStackTrace();
		}
    }
    /**
     * Opens the url field with a VIEW intent. Any failure, including a missing url key or no app
     * able to handle the address, is caught and only printed.
     */
    public void goToMarket(JSONObject json) {
        try {
            String url = json.getString("url");
			if (url != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				MainActivity.getContext().startActivity(intent);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void sendPayDoneMessage(JSONObject json) {

    }

    public void reqPurchase(JSONObject json) {

    }

    public void sendReqPPSLogin(JSONObject json) {
    }

    public void loginSendParaToJava(JSONObject json) {

	}

    public void reportNativeCrash(JSONObject json) throws Exception {

	}
}
