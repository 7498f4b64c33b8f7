/*
 * Sends GET, POST and DELETE text requests and APK downloads through one shared AsyncHttpClient.
 * Every get, post and delete overload funnels into execute, which hands start and failure straight
 * to the caller's callback but queues a successful body in HttpMessageLooper with the callback and
 * optional class, so success and finish arrive only after that looper parses it. Downloads are
 * kept in a static map keyed by URL, so they can be queried or cancelled until the request
 * finishes.
 */
package com.yk.yqgamesdk.source.http;

import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.yk.yqgamesdk.source.common.ApplicationConfig;
import com.yk.yqgamesdk.source.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HttpClient {
	/**
	 * Values passed through as ptype; the overloads without a ptype argument pass PT_No.
	 */
	public static final int PT_Normal = 1;
	public static final int PT_No = 0;

	/**
	 * Action codes that execute maps to client.get, client.post and client.delete.
	 */
	public static final int HTTP_ACTION_GET = 1;
	public static final int HTTP_ACTION_POST = 2;
	public static final int HTTP_ACTION_DELETE = 3;

	/**
	 * One client instance serves every request made through this class.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Maps a download URL to its request handle; a second download of the same URL replaces the
	 * earlier handle here.
	 */
	static Map<String, RequestHandle> _download_handle_list = new HashMap<String, RequestHandle>();

	/**
	 * Returns true only when a tracked download existed, after cancelling it with interruption and
	 * dropping its entry; an unknown URL returns false.
	 */
	public static boolean cancelDownFile(String url) {
		RequestHandle handle = _download_handle_list.get(url);
		if (handle != null) {
			handle.cancel(true);
			_download_handle_list.remove(url);

			return true;
		}
		return false;
	}

	public static void delete(String url, RequestParams params, int ptype, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_DELETE, url, params, null, callback, ptype);
	}

	public static void delete(String url, RequestParams params, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_DELETE, url, params, null, callback, PT_No);
	}

	public static void downloadApkFile(final String url, final OnHttpCallback callback) {
		String[] allowedTypes = new String[] { "application/vnd.android.package-archive" };
		// The binary handler accepts only responses of the APK content type given above and
		// reports other types through onFailure.
		RequestHandle handle = client.get(url, new BinaryHttpResponseHandler(allowedTypes) {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				if (callback != null)
					callback.onFailure(statusCode);

			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Dropping the entry here makes isHaveHandle return false once the download has
				// succeeded or failed.
				_download_handle_list.remove(url);
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				if (callback != null)
					callback.onProgress(bytesWritten, totalSize);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				// The file goes into the external storage directory plus
				// ApplicationConfig.Dir_Download, named by StringUtils.getDownLoadFileName(url); a
				// file already there with that name is overwritten.
				String filePath = Environment.getExternalStorageDirectory() + ApplicationConfig.Dir_Download;
				File dir = new File(filePath);
				if (!dir.exists())
					dir.mkdirs();
				File file = new File(dir, StringUtils.getDownLoadFileName(url));

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					fos.write(binaryData);
					fos.flush();
					fos.close();

					if (callback != null)
						callback.onSuccess(file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("hck", e.toString());
					try {
						if (fos != null)
							fos.close();
					} catch (Exception closeError) {
					}
					// A write error is reported with the HTTP status code, even though the
					// download itself succeeded.
					if (callback != null)
						callback.onFailure(statusCode);
				}
			}
		});

		// Stored only after client.get returns, keyed by the same url that onFinish removes.
		_download_handle_list.put(url, handle);
	}

	// Sends the request; successful responses are queued for parsing in HttpMessageLooper
	private static void execute(int action, String url, RequestParams params, final Class clazz, final OnHttpCallback callback, int ptype) {
		// onFinish is not overridden here, so the caller's onFinish comes only from
		// HttpMessage.callback after parsing.
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("HttpClient", "onFailure----statusCode:" + statusCode + "------------" + responseString);

				if (callback != null)
					callback.onFailure(statusCode);
			}

			@Override
			public void onStart() {
				if (callback != null)
					callback.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// Nothing is parsed here; the message waits until the looper's worker thread,
				// begun with start, takes it off the queue.
				HttpMessageLooper.getInstance().add(responseString, callback, clazz);
			}

		};

		// An action other than the three constants sends no request, so no callback fires.
		if (action == HTTP_ACTION_GET)
			client.get(url, params, handler);
		else if (action == HTTP_ACTION_POST)
			client.post(url, params, handler);
		else if (action == HTTP_ACTION_DELETE)
			client.delete(url, params, handler);
	}

	public static void get(String url, RequestParams params, int ptype, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_GET, url, params, null, callback, ptype);
	}

	public static void get(String url, RequestParams params, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_GET, url, params, null, callback, PT_No);
	}

	public static void get(String url, RequestParams params, Class clazz, int ptype, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_GET, url, params, clazz, callback, ptype);
	}

	public static void get(String url, RequestParams params, Class clazz, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_GET, url, params, clazz, callback, PT_No);
	}

	/**
	 * True from downloadApkFile until the download finishes or cancelDownFile removes it.
	 */
	public static boolean isHaveHandle(String url) {
		RequestHandle handle = _download_handle_list.get(url);
		if (handle != null)
			return true;
		else
			return false;
	}

	public static void post(String url, RequestParams params, int ptype, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_POST, url, params, null, callback, ptype);
	}

	public static void post(String url, RequestParams params, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_POST, url, params, null, callback, PT_No);
	}

	public static void post(String url, RequestParams params, Class clazz, int ptype, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_POST, url, params, clazz, callback, ptype);
	}

	public static void post(String url, RequestParams params, Class clazz, OnHttpCallback callback) {
		HttpClient.execute(HTTP_ACTION_POST, url, params, clazz, callback, PT_No);
	}
}
