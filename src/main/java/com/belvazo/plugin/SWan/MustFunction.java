/*
 * Bridges the plugin's game-facing calls to the QuickSDK channel SDK. Login, payment, switch
 * account and exit each register a listener from the backInterface package on QuickSDK and then
 * start the channel action, and those listeners report to the shared RoRoCallBack. doInit is
 * guarded by the BelvaZo init flag. Login, switch account and exit run on the main thread, while
 * payment and role reporting run on the caller's thread. The login listener writes the token and
 * user id into the ChannelUserInfo it was given, and the logout and exit listeners read that same
 * object when the caller passes the same instance.
 */
package com.belvazo.plugin.SWan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.RoRoTimeInfo;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.ChannelPlatformInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.PLPlatformInfo;
import com.belvazo.plugin.SWan.backInterface.SExitListener;
import com.belvazo.plugin.SWan.backInterface.SInitListener;
import com.belvazo.plugin.SWan.backInterface.SLoginListener;
import com.belvazo.plugin.SWan.backInterface.SLogoutListener;
import com.belvazo.plugin.SWan.backInterface.SPaymentListener;
import com.belvazo.plugin.SWan.backInterface.SSwitchAccountLisetener;
import com.belvazo.plugin.SWan.info.SInitPlatformInfo;

public class MustFunction {

	/**
	 * Does work only while BelvaZo reports that it is not initialised. The flag is set before Sdk
	 * init, so a second call returns at once even if the first has not finished. Product code and
	 * key come from sInitPlatformInfo, and the remaining info arguments are not read here.
	 */
	public void doInit(final Activity activity, final RoRoCallBack roRoCallBack, SInitPlatformInfo sInitPlatformInfo, ChannelPlatformInfo channelPlatformInfo, PLPlatformInfo plPlatformInfo, ChannelUserInfo channelUserInfo) {
		if(!BelvaZo.isInit()) {
			BelvaZo.setInit(true);
			Sdk.getInstance().init(activity, sInitPlatformInfo.getProductCode(), sInitPlatformInfo.getProductKey());
			SInitListener sInitListener = new SInitListener(roRoCallBack);
			QuickSDK.getInstance().setInitNotifier(sInitListener);
		}
	}

	/**
	 * Posts to the main looper, so the login starts on the main thread whichever thread calls
	 * this. The listener is registered inside the same runnable, before login is called.
	 */
	public void doLogin(final Activity activity, final RoRoCallBack roRoCallBack, final PLPlatformInfo plPlatformInfo, final ChannelPlatformInfo channelPlatformInfo, final ChannelUserInfo channelUserInfo) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SLoginListener sLoginListener = new SLoginListener(activity, roRoCallBack, plPlatformInfo, channelPlatformInfo, channelUserInfo);
				QuickSDK.getInstance().setLoginNotifier(sLoginListener);
				User.getInstance().login(activity);
			}
		});
	}

	/**
	 * Registers the pay listener first, then copies the role fields of the user held by
	 * channelPayInfo into a channel GameRoleInfo and the item fields into an OrderInfo before
	 * calling pay. A null ChannelUserInfo or role info throws NullPointerException at the first
	 * copy.
	 */
	public void doPayment(final Activity activity, RoRoCallBack roRoCallBack, final ChannelPayInfo channelPayInfo) {
		SPaymentListener sPaymentListener = new SPaymentListener(roRoCallBack, channelPayInfo);
		QuickSDK.getInstance().setPayNotifier(sPaymentListener);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneId());
		gameRoleInfo.setServerName(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneName());
		gameRoleInfo.setGameRoleName(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleName());
		gameRoleInfo.setGameRoleID(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleId());
		gameRoleInfo.setGameUserLevel(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getLevel());
		gameRoleInfo.setVipLevel(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getUserVip());
		gameRoleInfo.setGameBalance(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getBalance());
		gameRoleInfo.setPartyName(channelPayInfo.getChannelUserInfo().getGameRoleInfo().getUserPartyName());
		OrderInfo orderInfo = new OrderInfo();
		// The plugin's own SDK order id serves as the CP order id and is also put in the extras,
		// so both fields of the order carry the same value.
		orderInfo.setCpOrderID(channelPayInfo.getSdkOrderId());
		orderInfo.setGoodsName(channelPayInfo.getItemName());
		orderInfo.setCount(channelPayInfo.getItemCount());
		// Price times count, in cents, becomes the amount: a price of 650 with count 3 gives 19.5.
		orderInfo.setAmount(channelPayInfo.getItemPrice() * channelPayInfo.getItemCount() / 100.0);
		orderInfo.setGoodsID(channelPayInfo.getItemId());
		orderInfo.setExtrasParams(channelPayInfo.getSdkOrderId());// 透传参数。
		Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
	}

	/**
	 * Switches account by logging out. The switch-account and logout listeners are built from the
	 * same arguments and registered on the UI thread before logout is called. SLogoutListener
	 * reports its outcome with the SWITCH_ACCOUNT callback type.
	 */
	public void doSwitchAccount(final Activity activity, final ChannelPlatformInfo channelPlatformInfo, final PLPlatformInfo plPlatformInfo, final ChannelUserInfo channelUserInfo, final RoRoCallBack roRoCallBack) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SSwitchAccountLisetener sSwitchAccountLisetener = new SSwitchAccountLisetener(channelPlatformInfo, activity, plPlatformInfo, channelUserInfo, roRoCallBack);
				QuickSDK.getInstance().setSwitchAccountNotifier(sSwitchAccountLisetener);
				SLogoutListener sLogoutListener = new SLogoutListener(channelPlatformInfo, activity, plPlatformInfo, channelUserInfo, roRoCallBack);
				QuickSDK.getInstance().setLogoutNotifier(sLogoutListener);
				User.getInstance().logout(activity);
			}
		});
	}

	public void doExit(final Activity activity, final ChannelPlatformInfo channelPlatformInfo, final PLPlatformInfo plPlatformInfo, final ChannelUserInfo channelUserInfo, final RoRoCallBack roRoCallBack) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// When QuickSDK reports that it shows its own exit dialog, the channel exit runs
				// directly. Otherwise a local dialog asks for confirmation first. Both paths
				// register SExitListener before Sdk exit.
				if (QuickSDK.getInstance().isShowExitDialog()) {
					SExitListener sExitListener = new SExitListener(channelPlatformInfo, activity, plPlatformInfo, channelUserInfo, roRoCallBack);
					QuickSDK.getInstance().setExitNotifier(sExitListener);
					Sdk.getInstance().exit(activity);
				} else {
					// The negative button has no listener, so it only dismisses the dialog and the
					// game keeps running.
					new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int which) {
						SExitListener sExitListener = new SExitListener(channelPlatformInfo, activity, plPlatformInfo, channelUserInfo, roRoCallBack);
						QuickSDK.getInstance().setExitNotifier(sExitListener);
						Sdk.getInstance().exit(activity);
						// Terminates the process with status 0 straight after Sdk exit returns,
						// whether or not the exit listener has been invoked yet.
						System.exit(0);
						}
					}).setNegativeButton("取消", null).show();
				}
			}
		});
	}

	/**
	 * Maps the plugin's role info field by field onto the channel GameRoleInfo. The creation time
	 * becomes a string by concatenation, so 1500 becomes "1500".
	 */
	public void doReportRoleInfo(Activity activity,
			com.selrolia.sdk.info.GameRoleInfo gameRoleInfo) {
		GameRoleInfo sGameRoleInfo = new GameRoleInfo();
		sGameRoleInfo.setServerID(gameRoleInfo.getZoneId());
		sGameRoleInfo.setServerName(gameRoleInfo.getZoneName());
		sGameRoleInfo.setGameRoleName(gameRoleInfo.getRoleName());
		sGameRoleInfo.setGameRoleID(gameRoleInfo.getRoleId());
		sGameRoleInfo.setGameBalance(gameRoleInfo.getBalance());
		sGameRoleInfo.setVipLevel(gameRoleInfo.getUserVip());
		sGameRoleInfo.setGameUserLevel(gameRoleInfo.getLevel());
		sGameRoleInfo.setPartyName(gameRoleInfo.getUserPartyName());
		sGameRoleInfo.setRoleCreateTime(gameRoleInfo.getRoleCTime() + "");
		// A create-role report is submitted twice, first with true and then with false, while
		// every other key type gets only the false submission. A null key type throws
		// NullPointerException here.
		if (gameRoleInfo.getKeyType().equals(RoRoTimeInfo.CREATE_ROLE)) {
			User.getInstance().setGameRoleInfo(activity, sGameRoleInfo, true);
		}
		User.getInstance().setGameRoleInfo(activity, sGameRoleInfo, false);

	}

	/**
	 * Each lifecycle method passes the same-named Activity event straight to the channel Sdk with
	 * no extra logic.
	 */
	public void onCreate(Activity activity) {
		Sdk.getInstance().onCreate(activity);

	}

	public void onStart(Activity activity) {
		Sdk.getInstance().onStart(activity);
	}

	public void onRestart(Activity activity) {
		Sdk.getInstance().onRestart(activity);
	}

	public void onPause(Activity activity) {
		Sdk.getInstance().onPause(activity);
	}

	public void onResume(Activity activity) {
		Sdk.getInstance().onResume(activity);
	}

	public void onStop(Activity activity) {
		Sdk.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity) {
		Sdk.getInstance().onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			Activity activity) {
		// The Activity arrives as the last parameter but is passed on first, ahead of the request
		// and result codes.
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode,
				data);
	}

}
