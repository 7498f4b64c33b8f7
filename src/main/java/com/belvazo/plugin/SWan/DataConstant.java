package com.belvazo.plugin.SWan;

/**
 * data const value
 *
 */
public class DataConstant {
	/**
	 * Holds no value until some code assigns it; readers must handle null.
	 */
	public static String RESULT = null;
}
