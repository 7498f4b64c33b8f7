/*
 * Marks a field to receive a view found by id or resource name; with click set, the receiver also
 * becomes that view's listener if it implements View.OnClickListener.
 */
package com.yk.yqgamesdk.source.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id() default 0;
	
	String name() default "";

	boolean click() default false;
}
