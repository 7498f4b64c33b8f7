/*
 * REPLACEMENT for EasyNDK's AndroidNDKHelper (outside code), written from its callers: the bridge
 * of named messages between the native game and Java.
 */
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AndroidNDKHelper {

    private static final String TAG = "AndroidNDKHelper";

    private static Object receiver;

    /** Keeps the object whose public methods the native game's messages call. */
    public static void SetNDKReceiver(Object ndkReceiver) {
        receiver = ndkReceiver;
    }

    /** Hands a message (a method name of the native side and its parameters) to the native game. */
    public static void SendMessageWithParameters(String methodName, JSONObject params) {
        String json = params == null ? null : params.toString();
        Log.i(TAG, "to native: " + methodName + " " + json);
        nativeSendMessage(methodName, json);
    }

    private static native void nativeSendMessage(String methodName, String params);

    /**
     * Called by the native game: runs the receiver's public method of that name that takes a
     * JSONObject, on the UI thread, with the parameters given as JSON text.
     */
    public static void receiveCppMessage(final String methodName, final String params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method method = receiver.getClass().getMethod(methodName, JSONObject.class);
                    method.invoke(receiver, params == null ? new JSONObject() : new JSONObject(params));
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "no handler for " + methodName);
                } catch (JSONException e) {
                    Log.e(TAG, "bad parameters for " + methodName + ": " + params);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, methodName + " failed", e);
                }
            }
        });
    }
}
