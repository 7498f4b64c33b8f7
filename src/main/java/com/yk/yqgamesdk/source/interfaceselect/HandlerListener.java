package com.yk.yqgamesdk.source.interfaceselect;

import android.os.Message;

/**
 * Receives the messages of HandlerUtils' bus on the main thread.
 */
public interface HandlerListener
{
	/**
	 * Called on the main thread. A slow listener delays every listener after it.
	 */
	void onMessageReceiver(Message msg);
}
