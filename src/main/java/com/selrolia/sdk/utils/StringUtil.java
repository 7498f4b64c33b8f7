package com.selrolia.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 实体转JSON: {"data": {the bean's own fields by name}}. "data" is an object, so it reads
	 * back with getJSONObject, and with getString as its JSON text.
	 * @param bean 实体
	 * @return JSONObject
	 */
	public static JSONObject bean2Json(Object bean) {
		JSONObject json = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			// Only the bean's own class is read; inherited fields are left out and static ones
			// skipped.
			for (Field field : bean.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				// org.json drops a key whose value is null, so null fields are absent rather than
				// JSON null.
				data.put(field.getName(), field.get(bean));
			}
			json.put("data", data);
		} catch (IllegalAccessException e) {
			// After a failure the result may have no "data" key, since data is added only after
			// the loop.
			LogUtil.logError("StringUtil - bean2Json, e: " + e);
		} catch (JSONException e) {
			LogUtil.logError("StringUtil - bean2Json, e: " + e);
		}
		return json;
	}
}
