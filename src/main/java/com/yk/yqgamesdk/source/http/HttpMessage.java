/*
 * Holds one response body with its callback and optional class, parses it on the looper thread and
 * then hands itself to HandlerUtils as a What_HttpMessage message. process sets _error_code,
 * _error_desc and returnObj from the body; callback reads them afterwards, so process must run
 * first.
 */
package com.yk.yqgamesdk.source.http;

import com.yk.yqgamesdk.api.RryGameSdkHelper;
import com.yk.yqgamesdk.source.common.MyApplication;
import com.yk.yqgamesdk.source.util.HandlerUtils;
import com.yk.yqgamesdk.source.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpMessage {
	String _data;

	OnHttpCallback _callback;
	Class _specific_clazz;

	int _error_code;
	String _error_desc;
	/**
	 * True selects the looser parse in parseData.
	 */
	public static boolean useRFC5179CompatibilityMode = true;
	Object returnObj;

	public HttpMessage(String data, OnHttpCallback callback, Class clazz) {
		_data = data;
		_callback = callback;
		_specific_clazz = clazz;
	}

	/**
	 * Errno_OK delivers returnObj to onSuccess; code 103 skips both failure and toast, 304 reports
	 * failure without a toast, and any other code reports failure and shows _error_desc. onFinish
	 * follows in every case.
	 */
	public void callback() {
		if (_callback != null) {
			if (_error_code == RryGameSdkHelper.Errno_OK)
				_callback.onSuccess(returnObj);
			else if (_error_code != 103) {
				_callback.onFailure(_error_code);
				if (_error_code != 304)
					StringUtils.setToast(MyApplication.msCurrent, _error_desc);
			}

			_callback.onFinish();
		}
	}

	protected Object parseData() throws JSONException {
		Object data = null;
		String stripped = _data;

		if (stripped != null) {
			stripped = stripped.trim();
			// This mode only checks the first character, so a quoted string stays with its quotes;
			// the other mode needs matching ends and unwraps quotes, turning "\"ok\"" into ok.
			if (useRFC5179CompatibilityMode) {
				if (stripped.startsWith("{") || stripped.startsWith("[")) {
					data = new JSONTokener(stripped).nextValue();
				}
			} else
			if ((stripped.startsWith("{") && stripped.endsWith("}"))
					|| (stripped.startsWith("[") && stripped.endsWith("]"))) {
				data = new JSONTokener(stripped).nextValue();
			} else if (stripped.startsWith("\"") && stripped.endsWith("\"")) {
				data = stripped.substring(1, stripped.length() - 1);
			}
		}
		// Text that is not JSON comes back trimmed; a null body stays null.
		return (data != null) ? data : stripped;
	}

	public void process() {
		try {
			// A null body matches neither branch below, so no message is sent and callback is
			// never called.
			Object data = parseData();
			if (data instanceof JSONObject) {
				JSONObject o = (JSONObject) data;
				if (o.has("errno")) {
					_error_code = o.getInt("errno");
					// A reply without errmsg or content still reaches its callback.
					_error_desc = o.optString("errmsg");
					Object obj = o.opt("content");

					// Content that is a number or boolean leaves returnObj null, as does any errno
					// other than Errno_OK.
					if (_error_code == RryGameSdkHelper.Errno_OK && obj != null) {
						if (obj instanceof JSONObject) {
							if (returnObj == null)
								returnObj = obj;
						} else if (obj instanceof JSONArray) {
							if (returnObj == null)
								returnObj = obj;
						} else if (obj instanceof String) {
							returnObj = obj;
						} else {
							returnObj = null;
						}
					}
				} else if (o.has("index")) {
					_error_code = RryGameSdkHelper.Errno_OK;
					returnObj = data.toString();
				} else {
					_error_code = RryGameSdkHelper.Errno_OK;
					returnObj = data.toString();
				}
				// Sent once per object; the check below cannot match a JSONObject, so the message
				// is not sent twice.
				HandlerUtils.getInstance().SendMassage(HandlerUtils.What_HttpMessage, this);
			}
			// A top-level array is handed on as its text, like an object without errno.
			if (data instanceof String || data instanceof JSONArray) {
				_error_code = RryGameSdkHelper.Errno_OK;
				returnObj = data.toString();

				HandlerUtils.getInstance().SendMassage(HandlerUtils.What_HttpMessage, this);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed JSON, or an errno that is no number, reaches the callback as a failure.
			_error_code = RryGameSdkHelper.Errno_Unknown;
			HandlerUtils.getInstance().SendMassage(HandlerUtils.What_HttpMessage, this);
		}
	}

}
