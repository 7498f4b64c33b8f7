package com.yk.yqgamesdk.source.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The SDK's record of its screens: the current one, and all that are open.
 */
public class MyApplication
{
	/**
	 * Never set in this class; the screens must keep it current, or notifyAppPause never pauses.
	 */
	public static Activity msCurrent = null;

	private static final List<Activity> msActivities = new LinkedList<Activity>();

	public static void addActivity(Activity activity)
	{
		// Duplicates are allowed and remove() drops only the first, so a screen added twice must
		// be removed twice.
		msActivities.add(activity);
	}

	public static void removeActivity(Activity activity)
	{
		msActivities.remove(activity);
	}

	/**
	 * An SDK screen came to the front: its background music goes on.
	 */
	public static void notifyAppResume(Activity activity)
	{
		// Music resumes whichever screen came forward.
		MyAudioManager.getInstance().resumeBackgroundMusic();
	}

	/**
	 * An SDK screen stopped: the music pauses when it was the current one, i.e. no other SDK
	 * screen took its place.
	 */
	public static void notifyAppPause(Activity activity)
	{
		// An identity comparison, so only the very instance recorded as current pauses the music.
		if (activity == msCurrent)
		{
			MyAudioManager.getInstance().pauseBackgroundMusic();
		}
	}
}
