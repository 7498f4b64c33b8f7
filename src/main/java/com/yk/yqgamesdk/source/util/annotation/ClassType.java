/*
 * Runtime-retained field annotation holding one Class value, which reflection can read from the
 * tagged field.
 */
package com.yk.yqgamesdk.source.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassType {
	 Class clazz();
}
