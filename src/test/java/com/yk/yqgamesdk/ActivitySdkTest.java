/*
 * Exercises the in-game activity SDK as NDKHandler drives it: user login and its signature;
 * opening the sign-in, reward, activity and notice pages through a loading screen; closing pages;
 * the no-network alert; the background sync that sends tips to the game; and HttpClient's download
 * and failure paths. Before each test the game is launched and a user logged in, and setup waits
 * until the login answer has filled ApplicationConfig.Notice_Url, which several tests read or
 * clear. Pages are opened by running the game's call on a separate thread and then building each
 * started activity from the previous one's intent.
 */
package com.yk.yqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bralavel.ClashOfEmpires.R;
import com.loopj.android.http.RequestParams;
import com.sollarel.empire.MainActivity;
import com.sollarel.empire.NDKHandler;
import com.sollarel.empire.TestGame;
import com.yk.yqgamesdk.api.RryGameSdkHelper;
import com.yk.yqgamesdk.source.activity.ActionMainActivity;
import com.yk.yqgamesdk.source.activity.PreloadingActivity;
import com.yk.yqgamesdk.source.common.AppInstalledReceiver;
import com.yk.yqgamesdk.source.common.ApplicationConfig;
import com.yk.yqgamesdk.source.datamodel.dmDataManager;
import com.yk.yqgamesdk.source.http.HttpClient;
import com.yk.yqgamesdk.source.http.OnHttpCallback;
import com.yk.yqgamesdk.source.util.UtilsTools;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The in-game activity SDK as the native game drives it through NDKHandler, on the stand-in activity server. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySdkTest {
    private static final String SERVER = "https://chn.payserver.example";

    private MainActivity game;

    @Before
    public void userLogsIn() {
        // Cleared first so the wait below can only pass on this login's answer, not on a value
        // left over from an earlier test.
        ApplicationConfig.Notice_Url = null;
        game = TestGame.launch().get();
        NDKHandler.setActionUserInfo("s1", "Server1", "u42");
        TestGame.await(() -> ApplicationConfig.Notice_Url != null);
    }

    /** Opens what the game's call, from the native thread, started on the UI thread: the loading screen, then the page. */
    private ActionMainActivity openPage(Runnable enter) throws InterruptedException {
        // The call runs on its own thread, as a native call would. Nothing may be started until
        // the main looper is idled, which shows the call only posts its work to the UI thread.
        Thread nativeThread = new Thread(enter);
        nativeThread.start();
        nativeThread.join();
        assertNull(shadowOf(game).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not start activities by itself, so each started intent is built and set
        // up here. The loading screen must finish itself once it has started the page.
        PreloadingActivity loading = Robolectric.buildActivity(PreloadingActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertTrue(loading.isFinishing());
        ActionMainActivity page = Robolectric.buildActivity(ActionMainActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        // Runs what the page posted during setup, such as loading its URL.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webView(Activity page) {
        // The page's WebView is the first child of the layout with id linearLayout.
        return (WebView) ((ViewGroup) page.findViewById(R.id.linearLayout)).getChildAt(0);
    }

    @Test
    public void loginIsSignedAndKeepsTheNoticeUrl() {
        RryGameSdkHelper sdk = RryGameSdkHelper.getInstance();
        // The sign is the MD5 of the query fields in this order, using the helper's time and with
        // the key appended after '&'.
        String signed = "appID=yq1001&srv=s1&srvz=Server1&usrID=u42&time=" + sdk.get_time() + "&YOUR_SIGN_KEY";
        assertEquals(NDKHandler.getMD5(signed), sdk.get_sign());
        assertEquals("/front/index/notice", ApplicationConfig.Notice_Url);

        ApplicationConfig.Notice_Url = null;
        // With an unknown app id the login is refused, which is logged under the k+ tag, and
        // Notice_Url stays null. The finally block restores the id so later tests can log in.
        sdk.set_appID("yq9999");
        try {
            RryGameSdkHelper.notifyUserLogined("s1", "Server1", "u42", sdk.get_time(), sdk.get_sign());
            TestGame.await(() -> TestGame.logged("k+", "unknown app"));
        } finally {
            sdk.set_appID("yq1001");
        }
        assertNull(ApplicationConfig.Notice_Url);
    }

    @Test
    public void eachPageOpensWithTheSignedUserInItsUrl() throws Exception {
        RryGameSdkHelper sdk = RryGameSdkHelper.getInstance();
        // Each page URL is the server base plus the page path plus the same signed query that the
        // login used.
        String user = "?appID=yq1001&srv=s1&srvz=Server1&usrID=u42&time=" + sdk.get_time() + "&sign=" + sdk.get_sign();
        assertEquals(SERVER + "/front/index/signin" + user, shadowOf(webView(openPage(NDKHandler::enterSign))).getLastLoadedUrl());
        assertEquals(SERVER + "/front/index/online" + user, shadowOf(webView(openPage(NDKHandler::enterReward))).getLastLoadedUrl());
        assertEquals(SERVER + "/front/index/index" + user, shadowOf(webView(openPage(NDKHandler::enterActivity))).getLastLoadedUrl());
        assertEquals(SERVER + "/front/index/notice" + user, shadowOf(webView(openPage(NDKHandler::enterNotice))).getLastLoadedUrl());
    }

    @Test
    public void noticeOpensNothingWithoutANoticeUrl() {
        // Without a notice URL, enterNotice must start nothing, even after the looper has run.
        ApplicationConfig.Notice_Url = null;
        NDKHandler.enterNotice();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void closeLinkAndBackCloseThePage() throws Exception {
        ActionMainActivity page = openPage(NDKHandler::enterSign);
        WebView web = webView(page);
        // The page's WebViewClient takes the close link itself (returns true) and finishes the
        // page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kingpay://closeSDK"));
        assertTrue(page.isFinishing());

        page = openPage(NDKHandler::enterReward);
        // The back key finishes a page as well.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutNetworkThePageShowsAnAlert() {
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page shows a connection-error alert and never loads its URL.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActionMainActivity page = Robolectric.buildActivity(ActionMainActivity.class,
                new Intent().putExtra("action_type", 1)).setup().get();
        assertEquals("网络连接出错", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void userLoginStartsTheSyncWhichLogsInThenSendsTipsToTheGameAs900() throws Exception {
        List<Message> messages = new CopyOnWriteArrayList<>();
        // Only what=900 messages are recorded; the sync sends its tips to the game under that
        // code, as JSON text in obj.
        RryGameSdkHelper.setListener(msg -> {
            if (msg.what == 900) {
                messages.add(Message.obtain(msg));
            }
        });
        // Logging out first means setting a new user starts a fresh login and sync.
        dmDataManager.GetInstance().notifyUserLogout();
        NDKHandler.setActionUserInfo("s2", "Server2", "u43");
        TestGame.await(() -> !messages.isEmpty());
        assertEquals(1, new JSONObject((String) messages.get(0).obj).getInt("signin"));
        assertTrue(TestGame.logged("HandlerListener", "2------------"));

        RryGameSdkHelper.notifyUserLogout();
        messages.clear();
        // After logout, a login with a wrong sign must lead to no tips: a forced tick and 1.5 s of
        // looper time pass without a single 900 message.
        RryGameSdkHelper.notifyUserLogined("s2", "Server2", "u44", "1700000000", "wrong-sign");
        dmDataManager.GetInstance().UpdateTick();
        TestGame.settle(1500);
        assertTrue(messages.isEmpty());
    }

    @Test
    public void downloadedApkIsDeletedWhenItsPackageIsInstalled() {
        String apk = SERVER + "/download/com.yk.demo.apk";
        String[] saved = new String[1];
        OnHttpCallback keepPath = new OnHttpCallback() {
            @Override
            public void onSuccess(Object path) {
                saved[0] = (String) path;
            }
        };
        // A download that has just started can be cancelled, which drops the handle kept for that
        // URL.
        HttpClient.downloadApkFile(apk, keepPath);
        assertTrue(HttpClient.cancelDownFile(apk));
        assertFalse(HttpClient.isHaveHandle(apk));

        HttpClient.downloadApkFile(apk, keepPath);
        TestGame.await(() -> saved[0] != null);
        // The finished file sits at the path derived from the package name in the download's file
        // name. Installing that package deletes it through AppInstalledReceiver.
        assertEquals(UtilsTools.getFillPathByPackageName("com.yk.demo"), saved[0]);
        assertTrue(new File(saved[0]).exists());

        new AppInstalledReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.yk.demo")));
        assertFalse(new File(saved[0]).exists());
    }

    @Test
    public void httpClientReportsAFailedRequest() {
        int[] failure = new int[1];
        // A request to an unknown path calls onFailure with the HTTP status, here 404. The array
        // lets the callback store it, and zero means no answer yet.
        HttpClient.get(SERVER + "/front/index/missing", new RequestParams(), new OnHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(int errorCode) {
                failure[0] = errorCode;
            }
        });
        TestGame.await(() -> failure[0] != 0);
        assertEquals(404, failure[0]);
    }
}
