/*
 * Subclasses QuickSdkApplication without adding or overriding anything, so it behaves the same.
 */
package com.selrolia.sdk;

import com.quicksdk.QuickSdkApplication;

public class BelvaZoApplication extends QuickSdkApplication {
	
}
