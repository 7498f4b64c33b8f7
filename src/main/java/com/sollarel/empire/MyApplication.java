/*
 * Application class that, after the BelvaZo base starts, initialises RryGameSdk with a message
 * listener that does nothing and then installs a handler listener. A message whose what is 900
 * carries a string that goes to the native actionMsg; every other code is ignored.
 */
package com.sollarel.empire;

import android.os.Message;
import android.util.Log;

import com.selrolia.sdk.BelvaZoApplication;
import com.yk.yqgamesdk.api.RryGameSdkHelper;
import com.yk.yqgamesdk.api.onSDKMessagekListener;
import com.yk.yqgamesdk.api.onSDKUIUpdateReceiver;
import com.yk.yqgamesdk.source.interfaceselect.HandlerListener;

public class MyApplication extends BelvaZoApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        RryGameSdkHelper.initialize(this, new onSDKMessagekListener() {
            @Override
            public void onMessage(String eventId, onSDKUIUpdateReceiver receiver) {

            }
        });

        RryGameSdkHelper.setListener(new HandlerListener(){

            @Override
            public void onMessageReceiver(Message msg) {
                if (msg.what == 900) {
                    Log.e("HandlerListener","1------------"+(String)msg.obj);
                    getByteTest.actionMsg((String)msg.obj);
                    Log.e("HandlerListener","2------------"+msg.obj);
                }
            }
        });
    }
}
