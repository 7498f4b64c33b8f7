/*
 * Reflection-based view binding: given a receiver object and a root view, it fills fields marked
 * ViewInject with the views they name and wires methods marked ClickMethod as click handlers. Each
 * annotation gives a view id directly or a resource name resolved through CPResourceUtil against
 * MyApplication.msCurrent. A zero id or a view that is not found is skipped silently.
 */
package com.yk.yqgamesdk.source.util.annotation;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yk.yqgamesdk.source.common.CPResourceUtil;
import com.yk.yqgamesdk.source.common.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AnnotationUtils {
	public static void autoInjectView(Activity activity) {
		if (activity == null) {
			Log.w("AnnotationUtils", "autoInjectView::activity == null");
			return;
		}

		// Takes the first child of the content frame, which is the layout given to setContentView;
		// if the frame has no child, it looks again through the window's decor view.
		View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (rootView == null) {
			Window window = activity.getWindow();
			rootView = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		}
		autoInjectView(activity, rootView);
	}

	public static void autoInjectView(Object receiver, View rootView) {
		if ((receiver == null) || (rootView == null)) {
			Log.w("AnnotationUtils", "autoInjectView:: reveiver == null || rootView == null");
			return;
		}
		// Fields are bound before clicks, so if a view has both a click=true field and a
		// ClickMethod, the later ClickMethod listener replaces the receiver's listener.
		bindView(receiver, rootView);
		bindClick(receiver, rootView);
	}

	public static void bindClick(final Object receiver, final View rootView) {
		// Only methods declared on the receiver's own class are scanned; inherited methods are
		// ignored.
		Method[] methods = receiver.getClass().getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if (method.isAnnotationPresent(ClickMethod.class)) {
				ClickMethod clickMethod = method.getAnnotation(ClickMethod.class);
				int id = clickMethod.id();
				String name = clickMethod.name();
				// The name is looked up only when no id is given, so a nonzero id takes priority
				// over the name.
				if ((id == 0) && (name.length() > 0)) {
					id = CPResourceUtil.getId(MyApplication.msCurrent, name);
				}
				if (id == 0)
				{
					continue;
				}

				final View view = rootView.findViewById(id); // 获取注解所在的view。

				if (view == null) {
					continue;
				}

				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View clickedView) {
						try {
							// The method is called with the found view as its single argument, so
							// it must take one View parameter; access is opened for the call and
							// then restored.
							boolean isAccessible = method.isAccessible();
							method.setAccessible(true);
							method.invoke(receiver, new Object[] { view });
							method.setAccessible(isAccessible);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public static void bindView(Object receiver, View rootView) {
		try {
			// The try block wraps the whole loop, so a failure on one field stops binding for all
			// later fields.
			Field[] fields = receiver.getClass().getDeclaredFields();
			int i = fields.length;
			for (int j = 0; j < i; j++)
			{
				Field field = fields[j];
				if (!field.isAnnotationPresent(ViewInject.class)) {
					continue;
				}
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				int id = viewInject.id();
				String name = viewInject.name();
				if ((id == 0) && (name.length() > 0)) {
					id = CPResourceUtil.getId(MyApplication.msCurrent, name);
				}
				if (id == 0) {
					continue;
				}
				View view = rootView.findViewById(id);
				if (view == null) {
					continue;
				}
				boolean isAccessible = field.isAccessible();
				field.setAccessible(true);
				field.set(receiver, view);

				boolean isClick = viewInject.click();
				if ((receiver instanceof View.OnClickListener) && (isClick)) {
					view.setOnClickListener((View.OnClickListener) receiver);
				}
				field.setAccessible(isAccessible);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}
}
