/*
 * Public entry point of the SDK. A lazily created singleton holds the application context, the
 * client app ID read from manifest meta-data, the logged-in session values and the requested
 * screen orientation, and static methods wrap it for the host game. initialize must run first with
 * a non-null Application; it stores the context and listener and starts the config, audio, handler
 * and HTTP looper helpers. notifyUserLogined stores the session, then uses a worker thread and the
 * static handler to send a login request; a successful reply sets the notice URL. The OpenSdkView
 * methods launch PreloadingActivity with an action type extra, and ActionMainActivity later reads
 * the stored session to build its page URLs.
 */
package com.yk.yqgamesdk.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yk.yqgamesdk.source.activity.PreloadingActivity;
import com.yk.yqgamesdk.source.common.ApplicationConfig;
import com.yk.yqgamesdk.source.common.MyAudioManager;
import com.yk.yqgamesdk.source.datamodel.dmDataManager;
import com.yk.yqgamesdk.source.http.HttpMessageLooper;
import com.yk.yqgamesdk.source.http.NetworkSession;
import com.yk.yqgamesdk.source.http.OnHttpCallback;
import com.yk.yqgamesdk.source.interfaceselect.HandlerListener;
import com.yk.yqgamesdk.source.util.HandlerUtils;
import com.yk.yqgamesdk.source.util.StringUtils;
import com.yk.yqgamesdk.source.util.UtilsTools;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RryGameSdkHelper {
    public static final int Errno_OK = 0;

    public static final int Errno_Unknown = 9999;
    private static RryGameSdkHelper mInstance;

    /**
     * Manifest meta-data key read by getClientAppId. Changing it through setMedadata_AppId only
     * has an effect if done before initialize, because initImp reads the app ID once.
     */
    public static String Medadata_AppId = "RRYACTIONSDK_APPID";
    /**
     * Set only by a successful initialize or by setmIsInit, and cleared by shutdown and by the
     * constructor.
     */
    private static boolean mIsInit = false;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * handleMessage runs there and not on the worker thread that sends the message.
     */
    static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The session fields are read when the message is handled, not when it was sent, so a
            // logout in between would send empty strings.
            NetworkSession.reqLogin(RryGameSdkHelper.getInstance().get_appID(), RryGameSdkHelper.getInstance().get_srv(),
                    RryGameSdkHelper.getInstance().get_srvz(), RryGameSdkHelper.getInstance().get_usrID(), RryGameSdkHelper.getInstance().get_time(), RryGameSdkHelper.getInstance().get_sign(), new OnHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            if (obj != null) {
                                String json = (String) obj;

                                Log.d("k+", json);

                                // The reply must be a JSON object, and the notice is copied only
                                // when res is exactly success. For example,
                                // {"res":"success","notice":"/path"} sets Notice_Url to /path,
                                // while any other res keeps the previous value.
                                JSONTokener jsonParser = new JSONTokener(json);
                                try {
                                    JSONObject child = (JSONObject) jsonParser.nextValue();
                                    if (!child.isNull("res") && child.getString("res").equals("success")) {
                                        ApplicationConfig.Notice_Url = child.getString("notice");
                                        Log.d("k+", ApplicationConfig.Notice_Url);
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    };

    public static int GetScreenOrientation() {
        return getInstance().get_ScreenOrientation();
    }

    /**
     * btnid becomes the last path segment of the custom page URL; a null or empty value makes
     * ActionMainActivity finish without loading anything.
     */
    public static void OpenSdkView_Custom(Context ctx, String btnid) {
        Intent intent = new Intent(ctx, PreloadingActivity.class);
        intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Custom);
        intent.putExtra("btnID", btnid);
        ctx.startActivity(intent);
    }

    public static void OpenSdkView_Main(Context ctx) {
        Intent intent = new Intent(ctx, PreloadingActivity.class);
        intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Main);
        ctx.startActivity(intent);
    }

    /**
     * Notice_Url is set only by a successful login reply, so until the request from
     * notifyUserLogined succeeds this method only logs and opens nothing.
     */
    public static void OpenSdkView_Notice(Context ctx) {
        Log.e("ERROR", "ApplicationConfig.Notice_Url=" + ApplicationConfig.Notice_Url);
        if (ApplicationConfig.Notice_Url != null && !ApplicationConfig.Notice_Url.equals("")) {
            Intent intent = new Intent(ctx, PreloadingActivity.class);
            intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Notice);
            ctx.startActivity(intent);
        } else {
            Log.e("ERROR", "ApplicationConfig.Notice_Url=null");
        }
    }

    public static void OpenSdkView_Online(Context ctx) {
        Intent intent = new Intent(ctx, PreloadingActivity.class);
        intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Online);
        ctx.startActivity(intent);
    }

    /**
     * Launches the Param_Action_Signin action, which loads the signin page path.
     */
    public static void OpenSdkView_Single(Context ctx) {
        Intent intent = new Intent(ctx, PreloadingActivity.class);
        intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Signin);
        ctx.startActivity(intent);
    }

    /**
     * The URL is loaded exactly as given, with no server URL or session parameters added.
     */
    public static void OpenSdkView_Webview(Context ctx, String URL) {
        Intent intent = new Intent(ctx, PreloadingActivity.class);
        intent.putExtra(PreloadingActivity.Param_Action_Type, PreloadingActivity.Param_Action_Common);
        intent.putExtra(PreloadingActivity.Param_Common_Action_Url, URL);
        ctx.startActivity(intent);
    }

    public static void SetScreenOrientation(int ScreenOrientation) {
        // Only the fixed and sensor variants of landscape and portrait are accepted. Any other
        // value, such as SCREEN_ORIENTATION_UNSPECIFIED, is ignored and the previous setting
        // stays, which is sensor landscape at first.
        if (ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            getInstance().set_ScreenOrientation(ScreenOrientation);
        }
    }


    /**
     * Returns an empty string until initImp has stored the context.
     */
    public static String getClientAppId() {
        if (getInstance().app_context != null) {
            return UtilsTools.getMetaDataValue(getInstance().app_context, Medadata_AppId);
        } else {
            return "";
        }
    }


    /**
     * Created lazily on first call. Because the constructor clears mIsInit, a new instance made
     * after setmInstance(null) reports the SDK as uninitialized.
     */
    public static RryGameSdkHelper getInstance() {
        if (mInstance == null) {
            mInstance = new RryGameSdkHelper();
        }
        return mInstance;
    }

    public static String getMedadata_AppId() {
        return Medadata_AppId;
    }

    public static RryGameSdkHelper getmInstance() {
        return mInstance;
    }

    /**
     * Returns true when already initialized, without applying the new context or listener. Returns
     * false for a null context. Otherwise it runs initImp and only then marks initialization as
     * done.
     */
    public static boolean initialize(Application context, onSDKMessagekListener message_listener) {
        boolean ret = false;
        if (mIsInit) {
            ret = true;
        } else if (context == null) {
            ret = false;
        } else {
            getInstance().initImp(context, message_listener);
            ret = true;
            mIsInit = true;
        }
        return ret;
    }

    public static boolean isInit() {
        return mIsInit;
    }

    public static boolean ismIsInit() {
        return mIsInit;
    }

    /**
     * The five session values are stored first so that both the login request and later page URLs
     * see them. The request is sent only once initialize has set the context.
     */
    public static void notifyUserLogined(String _sever, String _serverZone, String _userId, String _time, String _sign) {
        getInstance().set_srv(_sever);
        getInstance().set_srvz(_serverZone);
        getInstance().set_usrID(_userId);
        getInstance().set_time(_time);
        getInstance().set_sign(_sign);
        dmDataManager.GetInstance().notifyUserLogined();

        if (getInstance().getApp_context() != null) {
            // The worker thread only queues an empty message; the request itself starts in the
            // handler's handleMessage.
            new Thread() {
                @Override
                public void run() {
                    Message msg = new Message();

                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Blanks every session value, so page URLs built afterwards carry empty parameters. The toast
     * needs the context and is skipped before initialize.
     */
    public static void notifyUserLogout() {
        getInstance().set_srv("");
        getInstance().set_srvz("");
        getInstance().set_usrID("");
        getInstance().set_time("");
        getInstance().set_sign("");
        dmDataManager.GetInstance().notifyUserLogout();

        if (getInstance().getApp_context() != null)
            StringUtils.setToast(getInstance().getApp_context(), "用户登出");
    }

    public static void setIsDebugMode(boolean DebugMode) {
        ApplicationConfig.IsDebugMode = DebugMode;
    }

    public static void setIsHK(boolean HK) {
        ApplicationConfig.IsHK = HK;
    }

    public static void setIsTest(boolean Test) {
        ApplicationConfig.IsTest = Test;
    }

    public static void setIsYK(boolean YK) {
        ApplicationConfig.IsYK = YK;
    }

    public static void setListener(HandlerListener lis) {
        HandlerUtils.getInstance().regist(lis);
    }

    public static void setMedadata_AppId(String mAppId) {
        Medadata_AppId = mAppId;
    }

    public static void setmInstance(RryGameSdkHelper mInstance) {
        RryGameSdkHelper.mInstance = mInstance;
    }

    public static void setmIsInit(boolean mIsInit) {
        RryGameSdkHelper.mIsInit = mIsInit;
    }

    /**
     * Logout runs before the context is cleared so its toast can still be shown. Afterwards
     * initialize can run again with a new context.
     */
    public static void shutdown() {
        RryGameSdkHelper.getInstance().notifyUserLogout();
        getInstance().app_context = null;
        mIsInit = false;
    }

    /**
     * Null before initialize and after shutdown; other methods check this to skip work that needs
     * a context.
     */
    private Application app_context = null;
    String _appID = "";
    String _srv = "";

    String _srvz = "";

    String _usrID = "";

    String _time = "";

    String _sign = "";

    /**
     * Holds the full kingpay URL most recently intercepted by ActionMainActivity.processUrl.
     */
    String _last_kingpay_msg = "";

    /**
     * Used until SetScreenOrientation accepts another value. ActionMainActivity applies it to
     * itself and appends /direct/1 to page URLs when it is portrait.
     */
    int _ScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    private onSDKMessagekListener message_listener;

    protected RryGameSdkHelper() {
        mIsInit = false;
        app_context = null;
        _appID = "";
        _srv = "";

        _srvz = "";

        _usrID = "";

        _time = "";

        _sign = "";
    }

    public Application getApp_context() {
        return app_context;
    }

    public onSDKMessagekListener getMessage_listener() {
        return message_listener;
    }

    public int get_ScreenOrientation() {
        return _ScreenOrientation;
    }

    public String get_appID() {
        return _appID;
    }

    public String get_last_kingpay_msg() {
        return _last_kingpay_msg;
    }

    public String get_sign() {
        return _sign;
    }

    public String get_srv() {
        return _srv;
    }

    public String get_srvz() {
        return _srvz;
    }

    public String get_time() {
        return _time;
    }

    public String get_usrID() {
        return _usrID;
    }

    private void initCrash() {
    }

    /**
     * app_context must be assigned before getClientAppId runs, because that method returns an
     * empty app ID while the context is null.
     */
    void initImp(Application context, onSDKMessagekListener message_listener) {

        this.app_context = context;
        this._appID = getClientAppId();
        this.message_listener = message_listener;

        initCrash();

        ApplicationConfig.init(app_context);
        MyAudioManager.init(this.app_context);

        // Called only so the HandlerUtils singleton is created at this point.
        HandlerUtils.getInstance();
        HttpMessageLooper.getInstance().start();
    }

    /**
     * Events are dropped silently when no listener was passed to initialize or
     * setMessage_listener.
     */
    public void sendSdkEvent(String eventId, onSDKUIUpdateReceiver receiver) {
        if (this.message_listener != null) {
            this.message_listener.onMessage(eventId, receiver);
        }
    }

    public void setApp_context(Application app_context) {
        this.app_context = app_context;
    }

    public void setMessage_listener(onSDKMessagekListener message_listener) {
        this.message_listener = message_listener;
    }

    public void set_ScreenOrientation(int paramsScreenOrientation) {
        this._ScreenOrientation = paramsScreenOrientation;
    }

    public void set_appID(String _appID) {
        this._appID = _appID;
    }

    public void set_last_kingpay_msg(String _last_kingpay_msg) {
        this._last_kingpay_msg = _last_kingpay_msg;
    }

    public void set_sign(String _sign) {
        this._sign = _sign;
    }

    public void set_srv(String _srv) {
        this._srv = _srv;
    }

    public void set_srvz(String _srvz) {
        this._srvz = _srvz;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    public void set_usrID(String _usrID) {
        this._usrID = _usrID;
    }

}
