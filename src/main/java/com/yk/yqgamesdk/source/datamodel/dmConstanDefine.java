/*
 * Holds the id value 0, which dmFuncHelper.findObjById treats as meaning no object.
 */
package com.yk.yqgamesdk.source.datamodel;

public class dmConstanDefine {
	public final static int Invalid_Object_Id = 0;
}
