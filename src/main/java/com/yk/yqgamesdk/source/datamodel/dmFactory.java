/*
 * Turns JSON into dmObject instances by reflection. The target class is either passed in or
 * derived from the object's "class_type" value by prefixing this package and "dm". The new
 * instance then fills its own fields through dmObject.Read. The array and linked-list variants run
 * each element through the single-object path and drop elements that are not JSON objects or yield
 * no instance. Parse and construction failures end in null or a skipped element rather than an
 * exception.
 */
package com.yk.yqgamesdk.source.datamodel;

import com.yk.yqgamesdk.source.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dmFactory 
{
	/**
	 * Unlike the other list builders, this one returns null rather than an empty list when clazz
	 * or the array is null, or the array is empty.
	 */
	public static <T extends dmObject> ArrayList<T> InstanceObjFromJsonArray(
			Class clazz, JSONArray argJsonArray) 
	{
		ArrayList<T> re = null;
		if (clazz != null && argJsonArray != null
				&& argJsonArray.length() != 0) 
		{
			re = new ArrayList<T>();
			for (int i = 0; i < argJsonArray.length(); i++) 
			{
				try 
				{
					JSONObject jo = (JSONObject) argJsonArray.get(i);
					T temp = InstanceObjFromJsonObject(clazz, jo);
					if (temp != null) 
					{
						re.add(temp);
					}
				} 
				catch (JSONException | ClassCastException e) 
				{
					
				}
			}
		}
		return re;
	}

    /**
     * Each element picks its own class from its class_type key, so one array may yield mixed
     * subclasses; argJsonArray must not be null.
     */
    public static <T extends dmObject> ArrayList<T> InstanceObjFromJsonArray(
             JSONArray argJsonArray)
    {
        ArrayList<T> re = new ArrayList<T>();
        for (int i = 0; i < argJsonArray.length(); i++)
        {
            try
            {
                JSONObject jo = (JSONObject) argJsonArray.get(i);
                T temp = InstanceObjFromJsonObject(jo);
                if (temp != null)
                {
                    re.add(temp);
                }
            }
            catch (JSONException | ClassCastException e)
            {

            }
        }
        return re;
    }

    /**
     * Returns null when the text is not a JSON array; otherwise returns the list from the
     * class_type-driven builder, which may be empty.
     */
    public static <T extends dmObject>  ArrayList<T>  InstanceObjFromJsonArrayString(
            String arg_json_array) {
        try
        {
            JSONArray jsonArray = new JSONArray(arg_json_array);
            if (jsonArray instanceof JSONArray)
            {
                return  InstanceObjFromJsonArray(jsonArray);
            }
        } catch (JSONException e)
        {
            return null;
        }
        return null;

    }


	/**
	 * Same per-element rules as the ArrayList variant with clazz, but always returns a list, empty
	 * when nothing converts; argJsonArray must not be null.
	 */
	public static <T extends dmObject> LinkedList<T> InstanceObjFromJsonLinkedList(
			Class clazz, JSONArray argJsonArray) 
	{
		LinkedList<T> re = new LinkedList<T>();
		for (int i = 0; i < argJsonArray.length(); i++) 
		{
			try 
			{
				JSONObject jo = (JSONObject) argJsonArray.get(i);
				T temp = InstanceObjFromJsonObject(clazz, jo);
				if (temp != null) 
				{
					re.add(temp);
				}
			} 
			catch (JSONException | ClassCastException e) 
			{
				
			}
		}
		return re;
	}

    public static <T extends dmObject> LinkedList<T> InstanceObjFromJsonLinkedList(
             JSONArray argJsonArray)
    {
        LinkedList<T> re = new LinkedList<T>();
        for (int i = 0; i < argJsonArray.length(); i++)
        {
            try
            {
                JSONObject jo = (JSONObject) argJsonArray.get(i);
                T temp = InstanceObjFromJsonObject(jo);
                if (temp != null)
                {
                    re.add(temp);
                }
            }
            catch (JSONException | ClassCastException e)
            {

            }
        }
        return re;
    }

	
	public static <T extends dmObject> T InstanceObjFromJsonObject(
			Class clazz, JSONObject argJsonObject) 
	{
		T re = null;
		if (clazz != null && argJsonObject != null) 
		{
			// A class without an accessible no-argument constructor yields null here, and so a
			// null result.
			T obj = InstanceObject(clazz);
			if (obj != null)
			{
				obj.Read(argJsonObject);
				re = obj;
			}
		}
		return re;
	}

	
	public static <T extends dmObject> T InstanceObjFromJsonObject(
			JSONObject argJsonObject) 
	{
		T re = null;
		try
		{
			if (argJsonObject != null) 
			{
				// A missing class_type key throws inside getString, and the method returns null.
				re = InstanceObjFromJsonObject(argJsonObject.getString("class_type"), argJsonObject);
			}
		}
		catch(JSONException e)
		{
		}
		return re;
	}

	
	public static <T extends dmObject> T InstanceObjFromJsonObject(
			String argObjectTypeName, JSONObject argJsonObject) 
	{
		T re = null;
		if (!StringUtils.isNullString(argObjectTypeName) && argJsonObject != null) 
		{
			T obj = InstanceObject(argObjectTypeName);
			if (obj != null) 
			{
				obj.Read(argJsonObject);
				re = obj;
			}
		}
		return re;
	}

	
	public static <T extends dmObject> T InstanceObjFromJsonString(
			String argJsonObjectString) {
		T re = null;
		try {
			JSONObject jo = new JSONObject(argJsonObjectString);
			re = InstanceObjFromJsonObject(jo);
		} catch (JSONException e) 
		{
			
		}
		return re;
	}
	
	

	/**
	 * newInstance needs an accessible no-argument constructor. The cast to T is unchecked, so the
	 * class is never checked against dmObject here.
	 */
	public static <T extends dmObject> T InstanceObject(Class clazz) {
		T re = null;
		try {
			re = (T) clazz.newInstance();
		} catch (InstantiationException e) {
			re = null;
		} catch (IllegalAccessException e) {
			re = null;
		}
		return re;
	}

	
	public static <T extends dmObject> T InstanceObject(
			String argObjectTypeName) {
		T re = null;
		try {
			// data model classes are named "dm" + class type in this package
			StringBuilder sb = new StringBuilder();
			// Example: a class_type of "Lottery" resolves to
			// com.yk.yqgamesdk.source.datamodel.dmLottery, the inverse of
			// dmObject.getXxcClassType; the lookup is case-sensitive.
			sb.append("com.yk.yqgamesdk.source.datamodel.dm").append(
					argObjectTypeName);
			Class<T> clazz = (Class<T>) Class.forName(sb.toString());
            re = InstanceObject(clazz);
		} catch (ClassNotFoundException e) {
			re = null;
		}
		return re;
	}
}
