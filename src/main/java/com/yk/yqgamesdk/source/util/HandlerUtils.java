package com.yk.yqgamesdk.source.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yk.yqgamesdk.source.http.HttpMessage;
import com.yk.yqgamesdk.source.interfaceselect.HandlerListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's message bus: messages sent from any thread are delivered on the main thread, message
 * 999 to its HttpMessage's callback, every other one to each registered listener.
 */
public class HandlerUtils
{
	/**
	 * For this code obj must be an HttpMessage, or delivery throws ClassCastException. Listeners
	 * never see it.
	 */
	public static final int What_HttpMessage = 999;

	private static HandlerUtils mInstance;

	/**
	 * Copy-on-write lets a listener unregister during delivery without
	 * ConcurrentModificationException. A listener removed mid-delivery still gets that message.
	 */
	private final List<HandlerListener> mListeners = new CopyOnWriteArrayList<HandlerListener>();

	/**
	 * A daemon timer, so it does not keep the process alive. All scheduled tasks share its one
	 * thread.
	 */
	private final Timer mTimer = new Timer("HandlerUtils", true);

	private final Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == What_HttpMessage)
			{
				((HttpMessage) msg.obj).callback();
				return;
			}
			for (HandlerListener listener : mListeners)
			{
				listener.onMessageReceiver(msg);
			}
		}
	};

	public static synchronized HandlerUtils getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new HandlerUtils();
		}
		return mInstance;
	}

	public void regist(HandlerListener listener)
	{
		// Null and duplicate listeners are ignored, so no listener is delivered a message twice.
		if (listener != null && !mListeners.contains(listener))
		{
			mListeners.add(listener);
		}
	}

	public void unregist(HandlerListener listener)
	{
		mListeners.remove(listener);
	}

	public void SendMassage(int what, Object obj)
	{
		mHandler.obtainMessage(what, obj).sendToTarget();
	}

	/**
	 * Sends what after delay ms, then every period ms, until the returned task is cancelled.
	 */
	public TimerTask ScheduleTask(final int what, long delay, long period)
	{
		TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				// Runs on the timer thread and only posts, so delivery still happens on the main
				// thread.
				SendMassage(what, null);
			}
		};
		// Timer.schedule throws IllegalArgumentException for a negative delay or a period of 0 or
		// less.
		mTimer.schedule(task, delay, period);
		return task;
	}
}
