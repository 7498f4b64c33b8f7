package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine template's game activity; the game's MainActivity builds on it.
 */
public class AppActivity extends Cocos2dxActivity {
}
