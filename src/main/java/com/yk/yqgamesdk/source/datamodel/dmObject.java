/*
 * Base class for data model objects that fill themselves from JSON by reflection. Read walks the
 * runtime class and each superclass up to Object. For every declared field it looks up the JSON
 * key with the field's name, converts its string form to the field's type and sets it. Keys that
 * are absent or hold "null" leave the field as it was. Nested JSON objects and
 * @ClassType-annotated arrays are built through dmFactory, which calls Read on the new objects, so
 * whole trees load recursively. onReadFinish then runs as a subclass hook, and in debug mode field
 * names and JSON keys are compared and mismatches printed.
 */
package com.yk.yqgamesdk.source.datamodel;

import com.yk.yqgamesdk.source.common.ApplicationConfig;
import com.yk.yqgamesdk.source.util.StringUtils;
import com.yk.yqgamesdk.source.util.annotation.ClassType;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class dmObject 
{
	protected int id;
	/**
	 * Defaults to the class's simple name minus its first two characters, e.g. "Lottery" for a
	 * class named dmLottery; Read overwrites it when the JSON has a class_type key.
	 */
	protected String class_type = getXxcClassType(getClass());
	
	/**
	 * Only fields declared on argObjectClass itself are handled, so callers must invoke it once
	 * per class in the hierarchy. Accessibility is forced for the write and restored afterwards,
	 * and a value of the wrong type is dropped silently.
	 */
	public static void Read(Object argObject,Class<?> argObjectClass,JSONObject argJsonObject)
	{
		if(argObject!=null && argJsonObject!=null)
		{
			Field[] fs = argObjectClass.getDeclaredFields();
            Field f = null;
            int len = fs == null ? 0 : fs.length;
            for (int i = 0; i < len; i++)
            {
                f = fs[i];
                Object obj = getVariableValue(f, argJsonObject);
                if (obj != null)
                {
                    boolean isAccess = f.isAccessible();
                    f.setAccessible(true);
                    try
                    {
                        f.set(argObject, obj);
                    } catch (IllegalArgumentException e)
                    {

                    } catch (IllegalAccessException e)
                    {

                    }
                    f.setAccessible(isAccess);
                }
            }
		}
		
	}
	
	static Object getVariableValue(Field argField,JSONObject argJsonObject)
	{
		Object re = null;
		if(argField!=null && argJsonObject!=null)
		{
			Class<?> fc = argField.getType();
			String aliasName = argField.getName();
            String jsonStr = null;
            try
            {
                // A missing key leaves jsonStr null, and the field untouched.
                jsonStr = argJsonObject.getString(aliasName);
            } catch (JSONException e)
            {

            }
			if(jsonStr!=null && !jsonStr.equals("null"))
			{
				if (String.class == fc) 
				{
					re = jsonStr;
				}
				else if(int.class == fc) 
				{
					// The boxed Integer, Float, Double or Boolean produced in these branches is
					// unboxed by Field.set when it assigns the primitive field.
					re = StringUtils.String2Int(jsonStr, Integer.MIN_VALUE);
				}
				else if(float.class == fc) 
				{
					re = StringUtils.String2Float(jsonStr, Float.MIN_VALUE);
				}
				else if(double.class == fc) 
				{
					re = StringUtils.String2Double(jsonStr, Double.MIN_VALUE);
				}
				else if(boolean.class == fc) 
				{
					re = StringUtils.String2Boolean(jsonStr);
				}
				else
				{
                    // nested objects are built from the field type, lists from the @ClassType element type
                    try {
                        // Any other field type is re-parsed from its string form. A value that is
                        // neither an object nor an array, such as a number for a long field,
                        // leaves re null and the field unchanged.
                        Object obj = new JSONTokener(jsonStr).nextValue();
                        if(obj instanceof JSONObject)
                        {
                            re=dmFactory.InstanceObjFromJsonObject(fc,(JSONObject) obj);
                        }
                        else if(obj instanceof JSONArray)
                        {
                            if(argField.isAnnotationPresent(ClassType.class))
                            {
                                ClassType annotation_obj = argField.getAnnotation(ClassType.class);
                                Class<?> classType = annotation_obj.clazz();
                                // Only an exact LinkedList field type gets a LinkedList; every
                                // other collection type receives an ArrayList, so the field must
                                // accept one.
                                if(fc.toString().equals("class java.util.LinkedList"))
                                {
                                    re=dmFactory.InstanceObjFromJsonLinkedList(classType, (JSONArray) obj);
                                }
                                else
                                {
                                    re=dmFactory.InstanceObjFromJsonArray(classType, (JSONArray) obj);
                                }
                            }
                            else
                            {
                                // An array without @ClassType has no element type to build, so it
                                // is skipped.
                                re = null;
                            }

                        }

                    } catch (JSONException e)
                    {

                    }

				}
			}
		}
		
		return re;
	}
	
	static public String getXxcClassType(Class<?> argClazz)
	{
		// Names of two characters or fewer are returned unchanged; dmObject itself gives "Object".
		String re=argClazz.getSimpleName();
		if(re!=null && re.length()>2)
		{
			re=re.substring(2);
		}
		return re;
	}

    /**
     * Without a class_type key nothing is reported. Field names are gathered from the whole
     * hierarchy, so inherited id and class_type count as expected keys. Each warning line says the
     * name is missing either from the JSON or from the class.
     */
    private void printInvalidVar(JSONObject argJsonObject)
    {
        String className = null;
        try
        {
            className = argJsonObject.getString("class_type");
        } catch (JSONException e)
        {
            return;
        }
        HashSet<String> varSetInJsonFile = new HashSet<String>();
        Iterator<?> idsKeys = argJsonObject.keys();
        while (idsKeys.hasNext())
        {
            String key = idsKeys.next().toString();
            varSetInJsonFile.add(key);
        }
        HashSet<String> varSetInCodeObject = new HashSet<String>();
        Class<?> objClass = this.getClass();
        while (!objClass.equals(Object.class))
        {
            Field[] fs = objClass.getDeclaredFields();
            int len = fs==null?0:fs.length;
            for(int i=0;i<len;i++)
            {
                Field field_obj = fs[i];
                varSetInCodeObject.add(field_obj.getName());
            }
            objClass = objClass.getSuperclass();
        }
        for(String ch:varSetInCodeObject)
        {
            if(!varSetInJsonFile.contains(ch))
            {
                String warningStr = new StringBuilder().append("class<").append(className).append(">====>>")
                        .append("JSON中不存在").append("====>>").append("var<").append(ch).append(">").toString();
                System.out.println(warningStr);
            }
        }
        for(String ch:varSetInJsonFile)
        {
            if(!varSetInCodeObject.contains(ch))
            {
                String warningStr = new StringBuilder().append("class<").append(className).append(">====>>")
                        .append("Class中不存在").append("====>>").append("var<").append(ch).append(">").toString();
                System.out.println(warningStr);
            }
        }
    }
	
	public void Read(JSONObject argJsonObject)
	{
		Class<?> objClass = this.getClass();
		// Subclass fields are written first and dmObject's own id and class_type last, since the
		// loop moves toward Object.
		while (!objClass.equals(Object.class)) 
		{
			Read(this, objClass, argJsonObject);
			objClass = objClass.getSuperclass();
		}
		onReadFinish(argJsonObject);

        if(ApplicationConfig.IsDebugMode)
        {
            printInvalidVar(argJsonObject);
        }
	}

    /**
     * Empty hook run after all fields are set, for subclasses that derive extra state from the
     * JSON.
     */
    public void onReadFinish(JSONObject argJsonObject)
    {

    }
	
	public String getClass_type() {
		return class_type;
	}

	public int getId() {
		return id;
	}



	public void setClass_type(String argClassType) {
		class_type = argClassType;
	}

	public void setId(int argId) {
		id = argId;
	}

	/**
	 * Serialized by fastjson in pretty format, which by default reads properties through getters
	 * such as getId and getClass_type.
	 */
	public String toJSONString()
	{
		return com.alibaba.fastjson.JSONObject.toJSONString(this, true);
	}
}
