/*
 * Declares a static logincheck method whose body is empty.
 */
package com.selrolia.sdk.config;

public class RoRoLoginCheck {

	public static void logincheck() {
		
	}

}
