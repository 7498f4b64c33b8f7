/*
 * Hosts the cocos2d-x game and ties it to the BelvaZo SDK. onCreate keeps the screen on, runs the
 * superclass, registers an SDK callback, initialises BelvaZo, hands this activity to CBelvaZo and
 * NDKHandler, then forwards the create event. Every other hook calls its BelvaZo counterpart first
 * and the superclass after.
 */
package com.sollarel.empire;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.config.BelvaZoConstant;
import com.belvazo.jni.CBelvaZo;

import org.cocos2dx.cpp.AppActivity;

/**
 * Game activity that forwards each lifecycle event to BelvaZo before the superclass runs it.
 */
public class MainActivity extends AppActivity {
    static final String TAG = MainActivity.class.getSimpleName();


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        BelvaZo.getInstance().doOnActivityResult(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the window has the keep-screen-on flag from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // The listener body is empty, so every SDK callback type arrives here and is dropped.
        BelvaZo.getInstance().setBelvaZoListener(new RoRoCallBack() {
            @Override
            public void callBack(BelvaZoConstant.CALL_BACK_TYPE type, int ret, String msg, String extra) {
            }
        });
        BelvaZo.getInstance().doInit(this);
        CBelvaZo.setCurrentActivity(this);

        // Must run before any NDKHandler static method that uses the stored activity, such as
        // doCheckVersion or the SDK view openers.
        NDKHandler.init(this);
        BelvaZo.getInstance().doOnCreate(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        BelvaZo.getInstance().doNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        BelvaZo.getInstance().doPause(this);
        Log.e("activity", "onPause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        BelvaZo.getInstance().doRestart(this);
        Log.e("activity", "onRestart");
        super.onRestart();

    }

    @Override
    protected void onResume() {
        BelvaZo.getInstance().doResume(this);
        Log.e("activity", "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        BelvaZo.getInstance().doStart(this);
        Log.e("activity", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        BelvaZo.getInstance().doStop(this);
        Log.e("activity", "onStop");
        super.onStop();
    }
}
