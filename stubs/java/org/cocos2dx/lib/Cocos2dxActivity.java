/*
 * STAND-IN for the game engine's Java activity (the engine is not part of this project).
 * It loads the native game library named by the application meta-data "android.app.lib_name"
 * and shows one plain full-screen view where the engine would render the game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    /** The running game activity. */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // A missing lib_name makes this throw, whereas cocos2d-x catches and logs the error.
        try {
            String libName = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("android.app.lib_name");
            System.loadLibrary(libName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        View renderer = new View(this);
        renderer.setBackgroundColor(Color.BLACK);
        setContentView(renderer);
    }
}
