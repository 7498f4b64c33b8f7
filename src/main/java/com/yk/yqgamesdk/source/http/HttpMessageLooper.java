/*
 * Keeps a lazily created singleton with a FIFO queue of HttpMessage, filled by HttpClient's
 * success handler. A worker thread begun by start takes one message per pass, sleeps 33 ms
 * whenever the queue is empty, and keeps going until exit sets the quit flag.
 */
package com.yk.yqgamesdk.source.http;

import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public class HttpMessageLooper {
	public static HttpMessageLooper _instance;

	public static HttpMessageLooper getInstance() {
		synchronized (HttpMessageLooper.class) {
			if (_instance == null)
				_instance = new HttpMessageLooper();

			return _instance;
		}
	}

	int test = 0;
	Queue<HttpMessage> queue = new LinkedList<HttpMessage>();

	ProcessThread _process_thread;
	/**
	 * Written by start and exit, read by the worker loop.
	 */
	boolean _is_quit;

	protected HttpMessageLooper() {

	}

	public void add(String data, OnHttpCallback callback, Class clazz) {
		synchronized (this) {

			HttpMessage msg = new HttpMessage(data, callback, clazz);

			queue.add(msg);
		}
	}

	public void exit() {
		_is_quit = true;
	}

	public int getSize() {
		synchronized (this) {
			return queue.size();
		}
	}

	/**
	 * Parsing runs under the lock, so add waits until the current message has been processed.
	 */
	public void process() {
		synchronized (this) {
			if (queue.size() > 0) {
				HttpMessage msg = queue.poll();
				msg.process();

			}
		}
	}

	/**
	 * Allows one worker at a time; a second call while it runs does nothing.
	 */
	public void start() {
		if (_process_thread == null) {
			_is_quit = false;
			_process_thread = new ProcessThread();
			_process_thread.start();
		}
	}

	class ProcessThread extends Thread {
		@Override
		public void run() {
			Looper.prepare();

			while (!_is_quit) {
				process();
				if (getSize() == 0) {
					try {
						Thread.sleep(33);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// Quit first, so that loop returns at once, the thread ends and start can begin anew.
			Looper.myLooper().quit();
			_process_thread = null;
			Looper.loop();
		}
	}

}
