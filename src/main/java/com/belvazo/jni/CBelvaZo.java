package com.belvazo.jni;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.selrolia.sdk.config.BelvaZoStatusCode;
import com.selrolia.sdk.info.ChannelPayInfo;
import com.selrolia.sdk.info.ChannelUserInfo;
import com.selrolia.sdk.info.GameRoleInfo;

/**
 * 统一sdk接口类
 * 
 */
public class CBelvaZo {

	/**
	 * Stays null until setCurrentActivity is called; the do* methods pass it on unchecked, and
	 * restartApplication calls methods on it directly, so it fails with a NullPointerException if
	 * this is still null.
	 */
	private static Activity currentActivity = null;

	/**
	 * 初始化sdk.
	 */
	public static void doInit() {
		// Runs against whatever activity is stored at call time, so setCurrentActivity must come
		// first or the SDK receives null.
		BelvaZo.getInstance().doInit(currentActivity);
	}

	/**
	 * 登陆.
	 */
	public static void doLogin() {
		BelvaZo.getInstance().doLogin(currentActivity);
	}

	/**
	 * 支付接口
	 * 
	 */
	public static void doPayment(String itemId, String itemName,
			int itemCount, int itemPrice, String itemDescription,
			String payNoticeUrl, String cpInfo, String roleId,
			String roleName, String zoneId, String zoneName, String level) {
		// 支付信息
		ChannelPayInfo channelPayInfo = new ChannelPayInfo();
		// 道具ID
		channelPayInfo.setItemId(itemId);
		// 道具名称
		channelPayInfo.setItemName(itemName);
		// 道具数量
		channelPayInfo.setItemCount(itemCount);
		// 道具 总价格
		channelPayInfo.setItemPrice(itemPrice);
		// 道具描述
		channelPayInfo.setItemDescription(itemDescription);
		// cp透传信息
		channelPayInfo.setCpInfo(cpInfo);
		// 支付回调地址
		channelPayInfo.setPayNoticeUrl(payNoticeUrl);

		// 角色信息
		ChannelUserInfo channelUserInfo = new ChannelUserInfo();
		// The role is not attached to the payment directly; it is wrapped in a ChannelUserInfo,
		// and that wrapper is what setChannelUserInfo attaches.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// 角色ID
		gameRoleInfo.setRoleId(roleId);
		// 角色名称
		gameRoleInfo.setRoleName(roleName);
		// 区服ID
		gameRoleInfo.setZoneId(zoneId);
		// 区服名称
		gameRoleInfo.setZoneName(zoneName);
		// 角色等级
		gameRoleInfo.setLevel(level);

		channelUserInfo.setGameRoleInfo(gameRoleInfo);

		channelPayInfo.setChannelUserInfo(channelUserInfo);

		// Both objects are built fresh on every call, so nothing from an earlier payment carries
		// over.
		BelvaZo.getInstance().doPayment(currentActivity, channelPayInfo);
	}

	/**
	 * 角色信息上报.
	 * 
	 * @param roleLevel
	 *            角色等级
	 * @param roleId
	 *            角色ID
	 * @param roleName
	 *            角色名称
	 * @param serverId
	 *            区服ID
	 * @param serverName
	 *            区服名称
	 * @param roleCTime
	 *            角色创建时间
	 * @param keyType
	 *            平台自定义内容
	 */
	public static void doReportRoleInfo(String roleId, String roleName,
			String serverId, String serverName, String roleLevel,
			String roleCTime, String keyType) {
		// The parameter order differs from the javadoc: level is fifth. roleCTime goes through
		// Long.parseLong, so a value like "1500000000" becomes 1500000000L, while null or
		// non-numeric text throws NumberFormatException and no report is sent.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// 角色等级
		gameRoleInfo.setLevel(roleLevel);
		// 角色ID
		gameRoleInfo.setRoleId(roleId);
		// 角色名称
		gameRoleInfo.setRoleName(roleName);
		// 区服ID
		gameRoleInfo.setZoneId(serverId);
		// 区服名称
		gameRoleInfo.setZoneName(serverName);
		// 角色创建时间
		gameRoleInfo.setRoleCTime(Long.parseLong(roleCTime));
		// 平台自定义内容
		gameRoleInfo.setKeyType(keyType);

		BelvaZo.getInstance().doReportRoleInfo(currentActivity,
				gameRoleInfo);
	}

	/**
	 * 进入用户中心.
	 */
	public static void doShowUserCenter() {
		BelvaZo.getInstance().doShowUserCenter(currentActivity);
	}

	/**
	 * 退出.
	 */
	public static void doExit() {
		BelvaZo.getInstance().doExit(currentActivity);
	}

	/**
	 * 切换账号
	 */
	public static void doSwitchAccount() {
		BelvaZo.getInstance().doSwitchAccount(currentActivity);
	}

	/**
	 * 购买流程
	 *
	 */
	public static void doBuyFlow() {
		BelvaZo.getInstance().doBuyFlow(currentActivity);
	}

	/**
	 * 实名认证接口
	 *
	 */
	public static void doRealNameRegister() {
		BelvaZo.getInstance().doRealNameRegister(currentActivity);
	}

	/**
	 * Surface生命周期onResume()后回调
	 *
	 */
	public static void doResume() {
		BelvaZo.getInstance().doResume(currentActivity);
	}

	/**
	 * Surface生命周期onPause()后回调
	 *
	 */
	public static void doPause() {
		BelvaZo.getInstance().doPause(currentActivity);
	}

	/**
	 * Surface生命周期onStop()后回调
	 *
	 */
	public static void doStop() {
		BelvaZo.getInstance().doStop(currentActivity);
	}

	/**
	 * Surface生命周期onDestroy()后回调
	 *
	 */
	public static void doDestory() {
		BelvaZo.getInstance().doDestory(currentActivity);
	}

	/**
	 * 防沉迷接口
	 *
	 */
	public static void doAntiAddiction() {
		BelvaZo.getInstance().doAntiAddiction(currentActivity);
	}

	/**
	 * 显示渠道BBS/社区/论坛界面
	 * 
	 */
	public static void doShowAppBBS() {
		BelvaZo.getInstance().doShowAppBBS(currentActivity);
	}

	/**
	 * 判断sdk支付接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasPayment() {
		// None of the has* queries touch currentActivity, so they can be called before
		// setCurrentActivity.
		return BelvaZo.hasPayment();
	}
	
	/**
	 * 判断sdk实名认证接口是否有效.
	 *
	 * @return
	 */
	public static boolean hasRealNameRegister() {
		return BelvaZo.hasRealNameRegister();
	}

	/**
	 * 判断sdk防沉迷接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasAntiAddiction() {
		return BelvaZo.hasAntiAddiction();
	}

	/**
	 * 判断sdk退出接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasExit() {
		return BelvaZo.hasExit();
	}

	/**
	 * 判断sdk切换账号接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasSwitchAccount() {
		return BelvaZo.hasSwitchAccount();
	}

	/**
	 * 是否支持社区论坛接口
	 */
	public static boolean hasAppBBS() {
		return BelvaZo.hasAppBBS();
	}

	/**
	 * 判断sdk角色信息上报接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasReportRoleInfo() {
		return BelvaZo.hasReportRoleInfo();
	}

	/**
	 * 判断sdk登录接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasLogin() {
		return BelvaZo.hasLogin();
	}

	/**
	 * 判断sdk购买流程接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasBuyFlow() {
		return BelvaZo.hasBuyFlow();
	}

	/**
	 * 判断sdk用户中心是否有效.
	 * 
	 * @return
	 */
	public static boolean hasUserCenter() {
		return BelvaZo.hasUserCenter();
	}

	/**
	 * 判断sdk恢复接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasResume() {
		return BelvaZo.hasResume();
	}

	/**
	 * 判断sdk暂停接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasPause() {
		return BelvaZo.hasPause();
	}

	/**
	 * 判断sdk停止接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasStop() {
		return BelvaZo.hasStop();
	}

	/**
	 * 判断sdk销毁接口是否有效.
	 * 
	 * @return
	 */
	public static boolean hasDestory() {
		return BelvaZo.hasDestory();
	}

	/**
	 * 当前sdk是否已初始化成功.
	 * 
	 * @return
	 */
	public static boolean isInit() {
		Log.e("jni", "isInit");
		return BelvaZo.isInit();
	}

	/**
	 * 当前sdk是否已登录成功.
	 * 
	 * @return
	 */
	public static boolean isLogin() {
		return BelvaZo.isLogin();
	}

	/**
	 * 获取当前渠道ID.
	 */
	public static int getCurrentChannelId() {
		return BelvaZo.getCurrentChannelId();
	}

	/**
	 * 给sdk设置当前activity.
	 * 
	 * @param activity
	 */
	public static void setCurrentActivity(Activity activity) {
		// The callback in setBelvaZoListener reads this field when an event arrives, not when it
		// is registered, so it always uses the latest activity set here.
		currentActivity = activity;
	}

	/**
	 * 设置sdk回调.
	 */
	public static void setBelvaZoListener() {
		Log.e("jni", "setBelvaZoListener");
		// Each SDK event is handled on whatever thread the SDK invokes the callback on and is
		// passed straight through to native code.
		BelvaZo.getInstance().setBelvaZoListener(new RoRoCallBack() {
			@Override
			public void callBack(BelvaZoConstant.CALL_BACK_TYPE type, int code, String msg,
					String token) {
				Log.e("jni", "setRoRoSDKListener1" + type + "|" + code);
				// A switch-account event whose code equals the NO_LOGIN status starts login
				// immediately; native code is still notified of the event afterwards.
				if (type == BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT && code == BelvaZoStatusCode.COMMON_CODE_MSG.NO_LOGIN.getCode()) {
					BelvaZo.getInstance().doLogin(currentActivity);
				}
				Log.e("jni", "setRoRoSDKListener2");
				// The callback type crosses to native code as its toString() text, so native
				// handlers match on that string rather than on the enum.
				CBelvaZoJniBack.nativeBelvaZoCallback(type.toString(), code,
						msg, token);
				Log.e("jni", "setRoRoSDKListener3");
			}
		});
	}

	public static void restartApplication() {
		// The launch intent targets this package's own launcher activity; CLEAR_TOP makes it start
		// from the top of the task.
		Intent intent = currentActivity.getPackageManager()
				.getLaunchIntentForPackage(currentActivity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent restartIntent = PendingIntent.getActivity(
				currentActivity, 0, intent, 0);
		AlarmManager mgr = (AlarmManager) currentActivity
				.getSystemService(Context.ALARM_SERVICE);
		// The alarm must be set before the process is killed, because the system alarm service,
		// not this process, fires the PendingIntent 200 ms later and starts the fresh instance.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200,
				restartIntent); // 200毫秒钟后重启应用
		// Finishing the activity before killing the process closes the current screen first;
		// killProcess then ends every remaining component in this process.
		currentActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
	}

	public static void switchDialog() {
		AlertDialog dialog = new AlertDialog.Builder(currentActivity)
				.setTitle("提示").setMessage("账号切换成功，需重新启动游戏")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						CBelvaZo.restartApplication();
					}

				}).show();
		// Together with setCancelable(false), this leaves the button as the only way out of the
		// dialog, and that button always restarts the app.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);// 按键back
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				// Returning true consumes the search key so it cannot affect the dialog; every
				// other key returns false and gets default handling.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		});
	}
}
