/*
 * Finds resource ids at run time from a name and a type, using Resources.getIdentifier against the
 * context's own package. Each lookup logs an error and returns 0 when the name is unknown, so
 * callers must treat 0 as missing. Overloads without a Context use MyApplication.msCurrent, which
 * BaseActivity sets in onCreate, so they need an activity created first. Styleables are read from
 * the generated R class by reflection instead of through getIdentifier.
 */
package com.yk.yqgamesdk.source.common;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class CPResourceUtil
{
	public static int getArrayId(String name)
	{
		return getArrayId(MyApplication.msCurrent, name);
	}

	public static int getArrayId(Context context, String name)
	{
		// Example: getArrayId(ctx, "levels") asks for the array named "levels" in
		// ctx.getPackageName(). It gets 0 if the package has none, then logs and still returns
		// that 0.
		int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for array 'name=" + name + "'");
		} 
		
		return id;
	}

	public static int getAttrId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for attr 'name=" + name + "'");
		} 
		
		return id;
	}

	public static int getAnimId(String name)
	{
		return getAnimId(MyApplication.msCurrent, name);
	}

	public static int getAnimId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "anim", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for anim 'name=" + name + "'");
		} 
		
		return id;
	}

	public static int getColorId(String name)
	{
		return getColorId(MyApplication.msCurrent, name);
	}

	public static int getColorId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for color 'name=" + name + "'");
		}
		return id;
	}

	public static int getDimenId(String name)
	{
		return getDimenId(MyApplication.msCurrent, name);
	}

	public static int getDimenId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for dimen 'name=" + name + "'");
		}
		return id;
	}

	public static int getDrawableId(String name)
	{
		return getDrawableId(MyApplication.msCurrent, name);
	}

	public static int getDrawableId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for drawable 'name=" + name + "'");
		} 
		
		return id;
	}

	public static int getId(String name)
	{
		return getId(MyApplication.msCurrent, name);
	}

	public static int getId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for id 'name=" + name + "'");
		}
		return id;
	}

	public static int getLayoutId(String name)
	{
		return getLayoutId(MyApplication.msCurrent, name);
	}

	public static int getLayoutId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for layout 'name=" + name + "'");
		}
		return id;
	}

	/**
	 * Raw lookups take no Context-free overload; MyAudioManager and AudioService pass their own
	 * context.
	 */
	public static int getRaw(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for raw 'name=" + name + "'");
		}
		return id;
	}

	public static int getStringId(String name)
	{
		return getStringId(MyApplication.msCurrent, name);
	}

	public static int getStringId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for string 'name=" + name + "'");
		}
		
		return id;
	}

	public static int getStyleId(String name)
	{
		return getStyleId(MyApplication.msCurrent, name);
	}

	public static int getStyleId(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "style", context.getPackageName());
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for style 'name=" + name + "'");
		} 
		
		return id;
	}

	public static int getStyleableId(String name)
	{
		return getStyleableId(MyApplication.msCurrent, name);
	}

	public static int getStyleableId(Context context, String name)
	{
		// A styleable attribute index is held in an Integer field. An array-valued styleable or a
		// missing name fails the instanceof test and yields 0.
		Object value = reflectResourceId(context, name, "styleable");
		int id = (value instanceof Integer) ? (Integer)value : 0;
		if (id == 0)
		{
			Log.e("CPResourceUtil", " No resource identifier found for styleable 'name=" + name + "'");
		}
		return id;
	}

	public static int[] getStyleableIdArray(Context context, String name)
	{
		// Expects the field to hold an int[]. A missing name gives null, which the cast passes
		// through, while an Integer field makes the cast throw ClassCastException.
		int[] ids = (int[])reflectResourceId(context, name, "styleable");
		if (ids == null)
		{
			Log.e("CPResourceUtil", " No resource identifier found for styleable 'name=" + name + "'");
		}
		return ids;
	}

	private static Object reflectResourceId(Context context, String name, String resourceType)
	{
		// Builds the class name "<package>.R", for example "a.b.R" for package "a.b"; its nested
		// classes hold the constants.
		StringBuilder rPath = new StringBuilder(context.getPackageName()).append(".R");
		Object idValue = null;
		try
		{
			Class<?> rClass = Class.forName(rPath.toString());
			// getClasses lists the public nested classes. Only the one whose simple name equals
			// resourceType, such as "styleable", is scanned.
			Class<?>[] classes = rClass.getClasses();
			for (Class<?> clas : classes)
			{
				if (clas.getSimpleName().equals(resourceType))
				{
					Field[] fields = clas.getFields();
					for (Field field : fields)
					{
						String fieldName = field.getName();
						if (fieldName.equals(name))
						{
							System.out.println(fieldName);
							// Static fields are read with a null receiver, and the first field
							// with a matching name is returned at once.
							idValue = field.get(null);
							return idValue;
						}
					}
				}
			}
		} catch (Exception e)
		{
			// Any reflection failure, such as the R class not being found, is printed, and null is
			// returned.
			e.printStackTrace();
		}
		return idValue;
	}
}
