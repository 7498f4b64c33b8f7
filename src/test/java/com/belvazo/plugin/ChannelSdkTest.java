/*
 * Drives the unified SDK end to end through CBelvaZo, as the native game would, under Robolectric:
 * each test launches the game, records the SDK's callbacks and checks status codes, callback
 * payloads, dialogs and the channel's log lines. It covers init, login, payment, role reports,
 * account switching, exit, capability flags and the activity lifecycle, and it checks the refusals
 * that come before init or login. The tests rely on the state the launch leaves: the SDK is
 * initialised, no user is logged in, and the channel answers payments as unpaid until a test turns
 * that on.
 */
package com.belvazo.plugin;

import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.ANTI_ADDICTION;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.BUY_FLOW;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.CHECK_VERSION;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.EXIT;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.INIT;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.LOGIN;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.PAYMENT;
import static com.selrolia.sdk.config.BelvaZoConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belvazo.jni.CBelvaZo;
import com.belvazo.plugin.SWan.backInterface.SExitListener;
import com.belvazo.plugin.SWan.backInterface.SLoginListener;
import com.belvazo.plugin.SWan.backInterface.SSwitchAccountLisetener;
import com.quicksdk.Payment;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.BelvaZoStatusCode.COMMON_CODE_MSG;
import com.sollarel.empire.MainActivity;
import com.sollarel.empire.TestGame;
import com.sollarel.empire.TestGame.Recorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The unified SDK as the native game calls it through CBelvaZo, on the channel stand-in and the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Log tag under which the channel writes each call it receives; TestGame.logged and the
     * lifecycle test search this tag.
     */
    private static final String CHANNEL = "QuickSdkStandIn";

    private ActivityController<MainActivity> game;
    /**
     * Collects every SDK callback so that a test can await or look up the answer of one callback
     * type.
     */
    private final Recorder callbacks = new Recorder();

    /**
     * Each test starts from a fresh launch, with the recorder installed as the SDK listener so
     * that every answer can be checked.
     */
    @Before
    public void launchGame() {
        game = TestGame.launch();
        BelvaZo.getInstance().setBelvaZoListener(callbacks);
    }

    /**
     * Turns paid answers off again, so a test that turns them on cannot affect the next one.
     */
    @After
    public void billingUnpaid() {
        Payment.getInstance().answerPaidForTests(false);
    }

    /**
     * In a recorded call, index 1 holds the status code; the tests read the JSON payload text from
     * index 2.
     */
    private static int code(Object[] call) {
        return (Integer) call[1];
    }

    /**
     * Logs in and fails the test at once unless the login callback reports SUCCESS.
     */
    private void login() {
        CBelvaZo.doLogin();
        assertEquals(COMMON_CODE_MSG.SUCCESS.getCode(), code(callbacks.await(LOGIN)));
    }

    /**
     * Orders one item at price 600; the payment test expects this to reach the channel as amount
     * "6".
     */
    private static void pay(String itemId) {
        CBelvaZo.doPayment(itemId, "60 gems", 1, 600, "a bag of gems", "http://game.example/paid", "cp-1",
                "r1", "Hero", "s1", "Server 1", "10");
    }

    @Test
    public void initReportGetsTheChannelKeysAndInitSucceeds() {
        // The launch has already initialised the SDK, as the capability test checks, so the flag
        // is cleared before doInit runs a new init.
        BelvaZo.setInit(false);
        CBelvaZo.doInit();
        assertEquals(COMMON_CODE_MSG.SUCCESS.getCode(), code(callbacks.await(INIT)));
        // The product code from the server's init reply is stored in the channel's AppConfig.
        assertEquals("qk20001", AppConfig.getInstance().getProductCode());
    }

    /**
     * Changes the RSAppId meta-data in the app's package info before a new init, so that the init
     * report carries this app id.
     */
    private void initAs(int appId) {
        shadowOf(game.get().getPackageManager()).getInternalMutablePackageInfo(game.get().getPackageName())
                .applicationInfo.metaData.putInt("RSAppId", appId);
        BelvaZo.setInit(false);
        CBelvaZo.doInit();
    }

    @Test
    public void initRefusedByTheServerIsAParamsErrorAndByTheChannelAFailure() {
        // The server refuses this app id, so init reports PARAMS_ERROR and the SDK stays
        // uninitialised.
        initAs(99999);
        assertEquals(COMMON_CODE_MSG.PARAMS_ERROR.getCode(), code(callbacks.await(INIT)));
        assertFalse(BelvaZo.isInit());

        // The server accepts this id, but the channel's own init then fails, which is reported as
        // FAIL.
        initAs(20002);
        assertEquals(COMMON_CODE_MSG.FAIL.getCode(), code(callbacks.await(INIT)));
    }

    @Test
    public void withoutNetworkInitAsksToConnectAndStops() {
        ConnectivityManager connectivity = (ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected, so the SDK sees no connection at all.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        BelvaZo.setInit(false);
        CBelvaZo.doInit();
        // The dialog appears only after the init work, so the test waits for it before reading it.
        TestGame.settle(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前没有网络可用，请联网！", shadowOf(dialog).getMessage());
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertFalse(BelvaZo.isInit());
        // Init stops at the dialog without answering at all: no INIT callback is recorded.
        assertNull(callbacks.find(INIT));
    }

    @Test
    public void callsBeforeInitAnswerNoInit() {
        BelvaZo.setInit(false);
        CBelvaZo.doLogin();
        CBelvaZo.doExit();
        // Version check returns null and also answers NO_INIT through the CHECK_VERSION callback.
        assertNull(BelvaZo.getInstance().doCheckVersion(game.get()));
        assertEquals(COMMON_CODE_MSG.NO_INIT.getCode(), code(callbacks.await(LOGIN)));
        assertEquals(COMMON_CODE_MSG.NO_INIT.getCode(), code(callbacks.await(EXIT)));
        assertEquals(COMMON_CODE_MSG.NO_INIT.getCode(), code(callbacks.await(CHECK_VERSION)));
    }

    @Test
    public void loginAnswersTheUserThatTheServerAuthorised() throws Exception {
        CBelvaZo.doLogin();
        Object[] login = callbacks.await(LOGIN);
        assertEquals(COMMON_CODE_MSG.SUCCESS.getCode(), code(login));
        JSONObject user = new JSONObject((String) login[2]);
        assertEquals("1@local1001", user.getString("uid"));
        // The token in the payload must be the same one the plugin keeps in its channel user info.
        assertEquals(((RoRoFunction) BelvaZo.getInstance()).channelUserInfo.getToken(), user.getString("token"));
        assertEquals(2195, user.getInt("channelId"));
        assertEquals("20001", user.getString("plAppId"));
        assertTrue(CBelvaZo.isLogin());
    }

    @Test
    public void loginWithoutThePhoneStatePermissionStillSignsIn() {
        TelephonyManager phone = (TelephonyManager) game.get().getSystemService(Context.TELEPHONY_SERVICE);
        // The permission is restored in finally, so a failed login still leaves it granted.
        shadowOf(phone).setReadPhoneStatePermission(false);
        try {
            login();
        } finally {
            shadowOf(phone).setReadPhoneStatePermission(true);
        }
    }

    @Test
    public void loginWithoutAChannelTokenIsRefused() {
        RoRoFunction plugin = (RoRoFunction) BelvaZo.getInstance();
        // Built on the plugin's own info objects, so the listener updates the same state that
        // BelvaZo.isLogin reads; the empty third argument is the token.
        new SLoginListener(game.get(), callbacks, plugin.plPlatformInfo, plugin.channelPlatformInfo, plugin.channelUserInfo)
                .onSuccess(new UserInfo("local1001", "LocalPlayer", ""));
        assertEquals(COMMON_CODE_MSG.FAIL.getCode(), code(callbacks.await(LOGIN)));
        assertFalse(BelvaZo.isLogin());
    }

    @Test
    public void callsBeforeLoginAnswerNoLogin() {
        // Launch leaves no user logged in, so both calls are refused with NO_LOGIN.
        pay("gem60");
        CBelvaZo.doSwitchAccount();
        assertEquals(COMMON_CODE_MSG.NO_LOGIN.getCode(), code(callbacks.await(PAYMENT)));
        assertEquals(COMMON_CODE_MSG.NO_LOGIN.getCode(), code(callbacks.await(SWITCH_ACCOUNT)));
    }

    @Test
    public void paymentGetsAnOrderAndTheChannelsAnswer() throws Exception {
        login();
        pay("gem60");
        // The channel answers unpaid by default, so this first payment reports FAIL.
        assertEquals(COMMON_CODE_MSG.FAIL.getCode(), code(callbacks.await(PAYMENT)));

        Payment.getInstance().answerPaidForTests(true);
        pay("gem60");
        Object[] paid = callbacks.await(PAYMENT);
        assertEquals(COMMON_CODE_MSG.SUCCESS.getCode(), code(paid));
        JSONObject order = new JSONObject((String) paid[2]);
        assertTrue(order.getString("belvaZoOrderId").startsWith("SO"));
        // The price is divided by 100: 600 gives "6", and 650 below gives "6.5".
        assertEquals("6", order.getString("amount"));
        assertEquals(2195, order.getInt("channelId"));

        CBelvaZo.doPayment("gem65", "65 gems", 3, 650, "gems", "http://game.example/paid", "cp-2", "r1", "Hero", "s1", "Server 1", "10");
        assertEquals("6.5", new JSONObject((String) callbacks.await(PAYMENT)[2]).getString("amount"));
        // The channel logs the count times the amount: 3 x 6.5 = 19.5.
        assertTrue(TestGame.logged(CHANNEL, "3 x gem65 \"65 gems\" for 19.5"));
    }

    @Test
    public void orderRefusedByTheServerIsAParamsErrorAndStartsNoPayment() {
        login();
        // The server refuses an order with an empty item id, so the channel is never asked to pay
        // and logs no "pay " line.
        pay("");
        assertEquals(COMMON_CODE_MSG.PARAMS_ERROR.getCode(), code(callbacks.await(PAYMENT)));
        assertFalse(TestGame.logged(CHANNEL, "pay "));
    }

    @Test
    public void roleReportReachesTheChannelAndACreatedRoleAlsoAsCreation() {
        // A report of type "createrole" reaches the channel twice, as a role creation and as a
        // role report; "levelup" below is only reported.
        CBelvaZo.doReportRoleInfo("r1", "Hero", "s1", "Server 1", "10", "1700000000", "createrole");
        assertTrue(TestGame.logged(CHANNEL, "create role r1 \"Hero\" level 10"));
        assertTrue(TestGame.logged(CHANNEL, "report role r1 \"Hero\" level 10"));

        CBelvaZo.doReportRoleInfo("r2", "Mage", "s1", "Server 1", "11", "1700000000", "levelup");
        assertTrue(TestGame.logged(CHANNEL, "report role r2"));
        assertFalse(TestGame.logged(CHANNEL, "create role r2"));
    }

    @Test
    public void switchAccountLogsOutAndReportsIt() throws Exception {
        login();
        CBelvaZo.doSwitchAccount();
        Object[] switched = callbacks.await(SWITCH_ACCOUNT);
        // The first switch answer logs the old user out and still carries that user's uid in its
        // payload.
        assertEquals(212001, code(switched));
        assertEquals("1@local1001", new JSONObject((String) switched[2]).getString("uid"));
        assertFalse(BelvaZo.isLogin());

        RoRoFunction plugin = (RoRoFunction) BelvaZo.getInstance();
        new SSwitchAccountLisetener(plugin.channelPlatformInfo, game.get(), plugin.plPlatformInfo, plugin.channelUserInfo, callbacks)
                .onSuccess(new UserInfo("local2002", "OtherPlayer", "t-2002"));
        switched = callbacks.await(SWITCH_ACCOUNT);
        assertEquals(212002, code(switched));
        JSONObject other = new JSONObject((String) switched[2]);
        assertEquals("1@local2002", other.getString("uid"));
        assertEquals("t-2002", other.getString("token"));
    }

    @Test
    public void gameListenerLogsInAgainWhenSwitchingWithoutLogin() {
        // Replaces the recorder with the listener on the native side, whose answers are checked in
        // the "jni" log lines.
        CBelvaZo.setBelvaZoListener();
        CBelvaZo.doSwitchAccount();
        // Switching while logged out answers SWITCH_ACCOUNT with 100011, and the game listener
        // then logs in again on its own; the test waits for that login to finish.
        TestGame.await(BelvaZo::isLogin);
        assertTrue(TestGame.logged("jni", "setRoRoSDKListener1SWITCH_ACCOUNT|100011"));
        assertTrue(TestGame.logged("jni", "setRoRoSDKListener1LOGIN|100000"));
        assertTrue(TestGame.logged("jni", "setRoRoSDKListener3"));
    }

    @Test
    public void exitAsksFirstAndTheChannelsExitIsReported() {
        login();
        CBelvaZo.doExit();
        TestGame.settle(100);
        // Exit first shows a confirmation dialog; the channel's exit answer is then sent by hand
        // through SExitListener.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(ask).getMessage());

        RoRoFunction plugin = (RoRoFunction) BelvaZo.getInstance();
        new SExitListener(plugin.channelPlatformInfo, game.get(), plugin.plPlatformInfo, plugin.channelUserInfo, callbacks).onSuccess();
        assertEquals(COMMON_CODE_MSG.SUCCESS.getCode(), code(callbacks.await(EXIT)));
        // A successful exit clears both the init flag and the login flag.
        assertFalse(BelvaZo.isInit());
        assertFalse(BelvaZo.isLogin());
    }

    @Test
    public void capabilityFlagsStateAndTheFeaturesThisChannelLacks() {
        assertTrue(CBelvaZo.hasLogin() && CBelvaZo.hasPayment() && CBelvaZo.hasExit() && CBelvaZo.hasSwitchAccount()
                && CBelvaZo.hasReportRoleInfo() && CBelvaZo.hasPause() && CBelvaZo.hasResume() && CBelvaZo.hasStop()
                && CBelvaZo.hasDestory());
        assertFalse(CBelvaZo.hasUserCenter() || CBelvaZo.hasAppBBS() || CBelvaZo.hasRealNameRegister()
                || CBelvaZo.hasAntiAddiction() || CBelvaZo.hasBuyFlow());
        // The same channel id as in the login and payment payloads.
        assertEquals(2195, CBelvaZo.getCurrentChannelId());
        assertTrue(CBelvaZo.isInit());
        assertFalse(CBelvaZo.isLogin());

        // The three hooks here only log that they are not supported, while the anti-addiction and
        // buy-flow hooks answer NONSUPPORT through the callback.
        CBelvaZo.doShowUserCenter();
        CBelvaZo.doShowAppBBS();
        CBelvaZo.doRealNameRegister();
        CBelvaZo.doAntiAddiction();
        CBelvaZo.doBuyFlow();
        assertEquals(COMMON_CODE_MSG.NONSUPPORT.getCode(), code(callbacks.await(ANTI_ADDICTION)));
        assertEquals(COMMON_CODE_MSG.NONSUPPORT.getCode(), code(callbacks.await(BUY_FLOW)));
        // With the two awaited answers taken, an empty record shows that the three log-only hooks
        // sent no callback.
        assertTrue(callbacks.calls.isEmpty());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        // Clears the log first, so only the calls below are matched against the expected order.
        ShadowLog.clear();
        // restart() brings onRestart, then onStart, before the onResume that resume() brings,
        // which is why the expected order has five entries for four calls.
        game.pause().stop().restart().resume().newIntent(new Intent("again"));
        game.get().startActivityForResult(new Intent("pick"), 7);
        shadowOf(game.get()).receiveResult(new Intent("pick"), 1, new Intent());
        CBelvaZo.doDestory();
        String[] expected = {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onDestroy"};
        StringBuilder seen = new StringBuilder();
        // Only the first word of each channel log line is kept, giving the name of each lifecycle
        // call in the order it arrived.
        ShadowLog.getLogsForTag(CHANNEL).forEach(log -> seen.append(log.msg.split(" ")[0]).append(' '));
        assertEquals(String.join(" ", expected) + " ", seen.toString());
    }

    @Test
    public void switchDialogRestartsTheGame() {
        CBelvaZo.switchDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号切换成功，需重新启动游戏", shadowOf(dialog).getMessage());
        // Confirming the dialog schedules an alarm that starts the splash activity again and
        // finishes the running game.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGame.settle(100);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.sollarel.empire.GameSplashActivity", restart.getComponent().getClassName());
        assertTrue(game.get().isFinishing());
    }
}
