/*
 * Uses QuickSdkSplashActivity with background colour 0 and an onSplashStop that does nothing.
 */
package com.selrolia.sdk;

import com.quicksdk.QuickSdkSplashActivity;

public class RoRoSSplashActivity extends QuickSdkSplashActivity {

	@Override
	public int getBackgroundColor() {
		return 0;
	}

	@Override
	public void onSplashStop() {
	}
	
}
