/*
 * Small list and JSON helpers for dmObject collections: lookup by id or index, merging updated
 * objects into a list, and reading a JSON string array or a keyed map of objects. Lookups return
 * null instead of throwing for out-of-range or null input.
 */
package com.yk.yqgamesdk.source.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dmFuncHelper {
	public static <T extends dmObject> T findObjById(List<T> list,int objid) {
		// Id 0 (Invalid_Object_Id) never matches, even if an object carries it; otherwise a linear
		// scan returns the first object with that id.
		if (list != null && objid != dmConstanDefine.Invalid_Object_Id) {
			Iterator<T> it = list.iterator();
			while (it.hasNext()) {
				T temp = it.next();
				if (temp.getId() == objid) {
					return temp;
				}
			}
		}
		return null;
	}
	
	
	
	public static <T extends dmObject> T findObjByIndex(List<T> list,int argIndex)
	{
		boolean error = isInvalidIndex(list, argIndex);
		if ( error )
			return null;
		return list.get(argIndex);
	}

	

	 /**
	  * Example: for a list of size 3, indexes 0 to 2 are valid while -1 or 3 return true; a null
	  * or empty list is always invalid.
	  */
	 public static <T> boolean isInvalidIndex(List<T> list, int argIndex) {
	        if (list == null
	                || list.size() == 0 
	                || argIndex < 0
	                || argIndex >= list.size()) 
	        {
	            return true;
	        }
	        return false;
	    }
	
	public static <T extends dmObject> void updateXXCObjListData(List<T> list,
			List<T> list_update) {
		if (list != null && list_update != null) {
			Iterator<T> it = list_update.iterator();
			while (it.hasNext()) {
				T temp = it.next();
				updateXXCObjListData(list, temp);
			}
		}
	}

	
	public static <T extends dmObject> void updateXXCObjListData(List<T> list,
			T obj_update) {
		if(list!=null && obj_update!=null)
		{
			// indexOf relies on equals, which for dmObject is object identity unless a subclass
			// overrides it. A match replaces the first equal element; otherwise the object is
			// appended.
			int index = list.indexOf(obj_update);
			if (index == -1) {
				list.add(obj_update);
			} else {
				list.set(index, obj_update);
			}
		}
		
	}

	/**
	 * On bad JSON or a missing key, the stack trace is printed and the strings read so far are
	 * returned, an empty list if none were read.
	 */
	public static ArrayList<String> getJSONArrayStringList(String argJsonObject,String argJsonArrayKey)
	{
		ArrayList<String> re=new ArrayList<String>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(argJsonObject);
			if(jsonObject!=null)
			{
				JSONArray json_array = jsonObject.getJSONArray(argJsonArrayKey);
				for (int i = 0; i < json_array.length(); i++) {
					String jstr=json_array.getString(i);
					re.add(jstr);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return re;
	}
	
	
	/**
	 * Keys whose value is not a JSON object are skipped. A key whose object cannot be instantiated
	 * is still put, with a null value. jsonObj must not be null.
	 */
	public static <T extends dmObject> Map<String,T> readCell(Class clazz,JSONObject jsonObj) {
		Map<String,T> map = new HashMap<String, T>();
		Iterator<?> idsKeys = jsonObj.keys();
		while (idsKeys.hasNext()) 
		{
			T t = null;
			String key = idsKeys.next().toString();
			JSONObject value = null;
			try 
			{
				value = jsonObj.getJSONObject(key);
				t = dmFactory.InstanceObjFromJsonObject(clazz, value);
				map.put(key, t);
			} 
			catch (JSONException e) 
			{
				
			}
		}
		return map;
	}
	 
	
}
