/*
 * Drives the game's Java side under Robolectric: the launcher splash handing over to MainActivity,
 * resource ids matching the committed R class, messages from the native game arriving through
 * AndroidNDKHelper, the SDK's version check and the notification posted by the alarm receiver.
 * Most tests start the game with TestGame.launch, which waits for the SDK's init, then feed native
 * messages through fromNative and check logs, toasts, dialogs and started intents. Time moves only
 * when the main looper is idled, either for a set span with idleFor or until a condition holds
 * with TestGame.await.
 */
package com.sollarel.empire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bralavel.ClashOfEmpires.R;
import com.easyndk.classes.AndroidNDKHelper;
import com.selrolia.sdk.BelvaZo;
import com.sollarel.common.IndicatorDialog;
import com.sollarel.gcm.AlarmPushReceiver;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game client: launch, the native game's messages, the version check, the local notification. */
@RunWith(RobolectricTestRunner.class)
public class GameClientTest {

    /**
     * Advances the main looper's clock by that many milliseconds, running each delayed message
     * that falls due within the span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A message of the native game, as it reaches Java through AndroidNDKHelper. */
    private static void fromNative(String method, String params) {
        // Idling afterwards runs whatever the message posted to the main looper, so the caller's
        // checks see its effect.
        AndroidNDKHelper.receiveCppMessage(method, params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherSplashOpensTheGameWhichInitialisesTheSdk() {
        // Clears the SDK's init flag left by earlier tests, so the wait below can only pass on
        // this launch's init.
        BelvaZo.setInit(false);
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Two seconds of looper time let the splash's delayed hand-over to the game run.
        idleFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game activity is built from the splash's own intent, as the system would start it.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(game, NDKHandler.currentActivity);
        assertTrue(TestGame.logged("QuickSdkStandIn", "onCreate"));
        // The init answer arrives from the server on another thread, so the looper is pumped until
        // its success line has been logged.
        TestGame.await(() -> TestGame.logged("ERROR", "INIT----SUCCESS"));
        assertTrue(BelvaZo.isInit());
    }

    @Test
    public void resourcesKeepTheIdsOfTheCommittedR() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Each nested class of R is matched field by field against the id the resource table gives
        // for the same type and name. An R whose ids were renumbered fails here, and the message
        // names the type and field.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null),
                        resources.getIdentifier(field.getName(), type.getSimpleName(), "com.bralavel.ClashOfEmpires"));
            }
        }
    }

    @Test
    public void nativeMessagesAreAnsweredToTheNativeGame() {
        TestGame.launch();
        fromNative("checkGameVersion", "{}");
        // Answers back to native are checked through the log lines AndroidNDKHelper writes for
        // each call to native.
        assertTrue(TestGame.logged("AndroidNDKHelper", "to native: sendGameVersion {\"versionCode\":3,\"versionName\":\"1.0.3\",\"channel\":\"\"}"));
        fromNative("getInitialData", "{}");
        assertTrue(TestGame.logged("AndroidNDKHelper", "\"app_store\":2195"));
        assertTrue(TestGame.logged("AndroidNDKHelper", "\"app_version\":\"1.0.3\""));
        NDKHandler.getInstance().pasteText("pasted");
        assertTrue(TestGame.logged("AndroidNDKHelper", "to native: pasteText {\"text\":\"pasted\"}"));
        // A pay-done message from native must get no answer sent back.
        fromNative("sendPayDoneMessage", "{}");
        assertFalse(TestGame.logged("AndroidNDKHelper", "sendPayDoneMessage"));
    }

    @Test
    public void nativeMessagesShowToastCopyAndOpenTheMarket() throws Exception {
        MainActivity game = TestGame.launch().get();
        fromNative("showToastMessage", "{\"message\":\"Saved\"}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        fromNative("copyClipBoard", "{\"message\":\"GIFT-2026\"}");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        fromNative("goToMarket", "{\"url\":\"market://details?id=com.sollarel.empire\"}");
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.sollarel.empire", market.getDataString());
    }

    @Test
    public void activityIndicatorShowsAfterItsDelayAndHides() {
        TestGame.launch();
        // indicator_delay is in seconds, so 0.5 means 500 ms: after 300 ms no indicator is shown
        // yet, and after 600 ms it is.
        fromNative("showActivityIndicator", "{\"indicator_delay\":\"0.5\"}");
        idleFor(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof IndicatorDialog);
        idleFor(300);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof IndicatorDialog);
        assertTrue(spinner.isShowing());
        // The spinner's animated drawable is the background of the first child inside the dialog's
        // root view, and it must be running while the dialog shows.
        ViewGroup content = (ViewGroup) ((ViewGroup) spinner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((AnimationDrawable) content.getChildAt(0).getBackground()).isRunning());
        fromNative("hideActivityIndicator", "{}");
        assertFalse(spinner.isShowing());
        assertTrue(shadowOf(spinner).hasBeenDismissed());
    }

    @Test
    public void versionCheckAnswersEachCaseOfTheUpdateServersList() throws Exception {
        // The server's list ends with version 3, so installed 4 (code 1) is found only by walking on.
        MainActivity game = TestGame.launch().get();
        // Expected answer code for each installed versionCode from 1 to 5, indexed by installed -
        // 1. For example, installed 2 expects "2" and an update prompt.
        String[] codes = {"-1", "2", "0", "1", "3"};
        for (int installed = 1; installed <= 5; installed++) {
            // Changes the versionCode in the shadow package manager's live PackageInfo, so each
            // call to doCheckVersion reads the new value.
            shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionCode = installed;
            JSONObject answer = BelvaZo.getInstance().doCheckVersion(game);
            assertEquals("installed " + installed, codes[installed - 1], answer.getString("code"));
            if (installed == 1) {
                // For the oldest install, code -1 also starts an activity whose data is the newer
                // package's download address.
                assertEquals("http://update.gamesdk.example/apk/game-v3.apk", shadowOf(game).getNextStartedActivity().getDataString());
            } else if (installed == 2) {
                // The update prompt is shown through a posted message, so the looper is idled
                // before the latest alert is read.
                idleFor(100);
                assertEquals("有新版本是否更新！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            }
        }
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionCode = 3;
        // NDKHandler's form of the check returns a server address for a version the list accepts.
        // For one it rejects it returns an empty string and then shows a failure alert that cannot
        // be cancelled.
        assertEquals("http://s3.game.example:8003", NDKHandler.doCheckVersion());
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionCode = 5;
        assertEquals("", NDKHandler.doCheckVersion());
        idleFor(100);
        assertEquals("游戏更新失败，请联系游戏客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void alarmPushPostsNotification99ThatOpensTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with title and msg extras. It must post notification 99,
        // whose tap intent opens MainActivity.
        new AlarmPushReceiver().onReceive(app, new Intent().putExtra("title", "Harvest").putExtra("msg", "Your farms are full"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(99);
        assertEquals("Harvest", shadowOf(notification).getContentTitle());
        assertEquals("Your farms are full", shadowOf(notification).getBigText());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
