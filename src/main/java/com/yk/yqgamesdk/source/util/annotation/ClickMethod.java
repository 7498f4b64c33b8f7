/*
 * Marks a method to run when a view is clicked; the view is found by its id or, when the id is 0,
 * by its resource name.
 */
package com.yk.yqgamesdk.source.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ClickMethod {
 int id() default 0;
 
 String name() default "";
}
