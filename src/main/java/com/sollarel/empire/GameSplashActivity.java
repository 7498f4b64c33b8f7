/*
 * Splash screen on a white background; when the SDK base class reports the splash has ended, it
 * starts MainActivity and finishes, so Back does not return to it.
 */
package com.sollarel.empire;

import android.content.Intent;
import android.graphics.Color;

import com.selrolia.sdk.RoRoSSplashActivity;

public class GameSplashActivity extends RoRoSSplashActivity {
	@Override
	public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

}
