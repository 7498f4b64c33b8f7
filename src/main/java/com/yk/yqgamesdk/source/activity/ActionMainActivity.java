/*
 * Full-screen WebView activity that shows one server page chosen by the action extra and closes
 * itself when the page navigates to certain kingpay URLs. initData relies on initIntent having set
 * the action fields and on mll being injected. It adds a WebView inside that layout, checks
 * connectivity, builds the page URL from ApplicationConfig's server URL plus the session values
 * held by RryGameSdkHelper, and posts the load. Every navigation passes through processUrl, which
 * records kingpay URLs in RryGameSdkHelper and finishes the activity for the two close actions.
 */
package com.yk.yqgamesdk.source.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.yk.yqgamesdk.api.RryGameSdkHelper;
import com.yk.yqgamesdk.source.activity.base.BaseActivity;
import com.yk.yqgamesdk.source.common.ApplicationConfig;
import com.yk.yqgamesdk.source.datamodel.dmDataManager;
import com.yk.yqgamesdk.source.util.annotation.ViewInject;

public class ActionMainActivity extends BaseActivity {

    public static final String KP_Authority_CloseSDK = "closeSDK";
    public static final String KP_Authority_Recharge = "recharge";
    public static final String KP_Param_Action = "action";
    public static final String KP_Param_Action_CloseSDK = "closeSDK";
    public static final String KP_Scheme = "kingpay";

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // Built from the application context and added centered with mll's width and height. Each
        // call of initData adds a new WebView and repoints webView to it.
        webView = new WebView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mll.getLayoutParams().width, mll.getLayoutParams().height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mll.addView(webView, params);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // With no active network, only an error dialog is shown. It cannot be cancelled, so Back
        // does not dismiss it, and its button finishes the activity. alert is only assigned while
        // null, so at most one dialog is created per activity.
        if (!isNetworkConnected(this)) {
            if (alert == null) {
                alert = new AlertDialog.Builder(this).setTitle("提示").setMessage("网络连接出错").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
                alert.setCancelable(false);
            }
        } else if (action == PreloadingActivity.Param_Action_Notice && (ApplicationConfig.Notice_Url == null || ApplicationConfig.Notice_Url.equals(""))) {
            finish();
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            // Consuming long clicks suppresses the WebView's default long-press handling, such as
            // text selection.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(android.webkit.WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (alert == null) {
                        alert = new AlertDialog.Builder(ActionMainActivity.this).setTitle("提示").setMessage("网络连接出错").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
                        alert.setCancelable(false);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Handled kingpay URLs return true so the WebView does not navigate. All other
                    // URLs fall back to the default behavior, which lets the WebView load them.
                    return processUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
                }
            });
            // Starts at 25 percent scale. The wide viewport and overview mode set below fit the
            // page to the view width.
            webView.setInitialScale(25);
            // 设置可以支持缩放
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // These calls run after the zoom-off settings above and replace them. The final state
            // has zoom support and built-in zoom controls on, while the on-screen zoom display
            // stays off.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            int ScreenOrientation = RryGameSdkHelper.getInstance().get_ScreenOrientation();
            String url = ApplicationConfig.getServerUrl();

            // Example for the main action in portrait with base URL B:
            // B/front/index/index/direct/1?appID=A&srv=S&srvz=Z&usrID=U&time=T&sign=G. Values are
            // appended without encoding, so blank session fields give empty parameters.
            if (action == PreloadingActivity.Param_Action_Main) {
                url = url + "/front/index/index";
                if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    url = url + "/direct/1";
                }

                url = url + "?appID=" + RryGameSdkHelper.getInstance().get_appID();
                url = url + "&srv=" + RryGameSdkHelper.getInstance().get_srv();
                url = url + "&srvz=" + RryGameSdkHelper.getInstance().get_srvz();
                url = url + "&usrID=" + RryGameSdkHelper.getInstance().get_usrID();
                url = url + "&time=" + RryGameSdkHelper.getInstance().get_time();
                url = url + "&sign=" + RryGameSdkHelper.getInstance().get_sign();

            } else if (action == PreloadingActivity.Param_Action_Signin) {
                url = url + "/front/index/signin";
                if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    url = url + "/direct/1";
                }
                url = url + "?appID=" + RryGameSdkHelper.getInstance().get_appID();
                url = url + "&srv=" + RryGameSdkHelper.getInstance().get_srv();
                url = url + "&srvz=" + RryGameSdkHelper.getInstance().get_srvz();
                url = url + "&usrID=" + RryGameSdkHelper.getInstance().get_usrID();
                url = url + "&time=" + RryGameSdkHelper.getInstance().get_time();
                url = url + "&sign=" + RryGameSdkHelper.getInstance().get_sign();
            } else if (action == PreloadingActivity.Param_Action_Online) {
                url = url + "/front/index/online";
                if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    url = url + "/direct/1";
                }
                url = url + "?appID=" + RryGameSdkHelper.getInstance().get_appID();
                url = url + "&srv=" + RryGameSdkHelper.getInstance().get_srv();
                url = url + "&srvz=" + RryGameSdkHelper.getInstance().get_srvz();
                url = url + "&usrID=" + RryGameSdkHelper.getInstance().get_usrID();
                url = url + "&time=" + RryGameSdkHelper.getInstance().get_time();
                url = url + "&sign=" + RryGameSdkHelper.getInstance().get_sign();
            } else if (action == PreloadingActivity.Param_Action_Notice) {
                // Notice_Url is a path from the login reply. It is appended to the server URL and
                // then gets the same suffix and parameters as the other pages.
                url = url + ApplicationConfig.Notice_Url;
                if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    url = url + "/direct/1";
                }
                url = url + "?appID=" + RryGameSdkHelper.getInstance().get_appID();
                url = url + "&srv=" + RryGameSdkHelper.getInstance().get_srv();
                url = url + "&srvz=" + RryGameSdkHelper.getInstance().get_srvz();
                url = url + "&usrID=" + RryGameSdkHelper.getInstance().get_usrID();
                url = url + "&time=" + RryGameSdkHelper.getInstance().get_time();
                url = url + "&sign=" + RryGameSdkHelper.getInstance().get_sign();
            } else if (action == PreloadingActivity.Param_Action_Custom) {

                // An empty button ID finishes the activity before any load or UpdateTick, since
                // there is no custom page to address.
                if (btn_id == null || btn_id.equals("")) {
                    finish();
                    return;
                } else {
                    url = url + "/front/full/index/icon/" + btn_id;
                    if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        url = url + "/direct/1";
                    }

                    url = url + "?appID=" + RryGameSdkHelper.getInstance().get_appID();
                    url = url + "&srv=" + RryGameSdkHelper.getInstance().get_srv();
                    url = url + "&srvz=" + RryGameSdkHelper.getInstance().get_srvz();
                    url = url + "&usrID=" + RryGameSdkHelper.getInstance().get_usrID();
                    url = url + "&time=" + RryGameSdkHelper.getInstance().get_time();
                    url = url + "&sign=" + RryGameSdkHelper.getInstance().get_sign();
                }

            } else if (action == PreloadingActivity.Param_Action_Common) {
                // Replaces the whole URL with the caller's value, so no session parameters are
                // added.
                url = common_action_url;
            }
            // Any action value not matched above loads the bare server URL.
            Log.d("scene orientation", url);
            final String action_url = url;
            // Posting defers the load to the WebView's message queue, so it runs after the current
            // initialization pass returns.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(action_url);
                }
            });

            dmDataManager.GetInstance().UpdateTick();
        }
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // A missing action extra defaults to the main page. The two string extras become null when
        // absent: initData then finishes for a null btn_id and uses a null URL as the whole URL
        // for the common action.
        action = getIntent().getIntExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Main);
        common_action_url = getIntent().getStringExtra(PreloadingActivity.Param_Common_Action_Url);
        btn_id = getIntent().getStringExtra("btnID");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        super.initView();
        // Applies the orientation chosen through SetScreenOrientation, which is sensor landscape
        // by default.
        this.setRequestedOrientation(RryGameSdkHelper.getInstance().get_ScreenOrientation());
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; the server's
        // reachability is not checked.
        return mNetworkInfo != null && mNetworkInfo.isAvailable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape and portrait both rerun initData, which adds a new WebView and reloads the
        // page for the new size. Other values, such as undefined, are ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                initData();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back steps through the WebView's history and finishes the activity only when no history
        // remains; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                finish();

            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onMessageReceiver(Message msg) {
        super.onMessageReceiver(msg);

        if (msg.what == 900) {
            String result = (String) msg.obj;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is switched off in onStop and back on here, so page scripts pause while the
        // activity is not visible.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }

    boolean processUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        if (KP_Scheme.equalsIgnoreCase(uri.getScheme())) {
            RryGameSdkHelper.getInstance().set_last_kingpay_msg(urlString);
            String domain = uri.getAuthority();
            if (KP_Authority_CloseSDK.equalsIgnoreCase(domain)) {
                finish();
                dmDataManager.GetInstance().UpdateTick();
                return true;
            } else if (KP_Authority_Recharge.equalsIgnoreCase(domain) && KP_Param_Action_CloseSDK.equalsIgnoreCase(uri.getQueryParameter(KP_Param_Action))) {
                finish();
                dmDataManager.GetInstance().UpdateTick();

                return true;
            }
        }
        return false;
    }

    /**
     * Injected from the layout's linearLayout view; its layout params set the WebView's size.
     */
    @ViewInject(name = "linearLayout")
    RelativeLayout mll;

    WebView webView;

    /**
     * Holds a PreloadingActivity action constant, set in initIntent.
     */
    int action = 0;
    String common_action_url = "";
    String btn_id = "";
    /**
     * Shared by the offline check and onReceivedError.
     */
    AlertDialog alert;

    @Override
    public void setContentView() {
        setContentViewByLayoutName("activity_action_main");
    }
}
