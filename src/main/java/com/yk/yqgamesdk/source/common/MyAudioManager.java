/*
 * A lazily created singleton that plays one background track through a MediaPlayer and short
 * effects through a SoundPool. mCurrentPath records which asset or raw name the player holds.
 * Playing that name again reuses the player, a different name releases it and builds a new one,
 * and a failed build clears mCurrentPath. mIsPaused links pause to resume, and the volume fields
 * are applied to new players and to effects. init(Context) must run before getInstance, because
 * getInstance alone creates an instance with no context.
 */
package com.yk.yqgamesdk.source.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

public class MyAudioManager
{

	private static final String TAG = "AudioManager";
	
	private Context mAppContext;

	private SoundPool mSoundPool;
	private float mLeftVolume;
	private float mRightVolume;
	private MediaPlayer mBackgroundMediaPlayer;
	private boolean mIsPaused;
	private String mCurrentPath;
	
	static MyAudioManager msInstance = null;

	protected MyAudioManager()
	{
		initData();
	}

	public static MyAudioManager getInstance()
	{
		if (msInstance == null)
		{
			msInstance = new MyAudioManager();
		}
		return msInstance;
	}

	/**
	 * Stores the context only when this call creates the instance. A later call keeps the first
	 * context and ignores its argument.
	 */
	public static void init(Context context)
	{
		if (msInstance == null)
		{
			msInstance = new MyAudioManager();
			msInstance.mAppContext = context;
		}
	}

	private void initData()
	{
		// Both channels start at half volume. end() calls this again to reset state after
		// releasing the players.
		mLeftVolume = 0.5f;
		mRightVolume = 0.5f;
		mBackgroundMediaPlayer = null;
		mIsPaused = false;
		mCurrentPath = null;
	}

	/**
	 * End the audio manager, and release resource.
	 */
	public void end()
	{
		// The released player is dropped when initData nulls the field and clears mCurrentPath, so
		// the next play builds a fresh player.
		if (mBackgroundMediaPlayer != null)
		{
			mBackgroundMediaPlayer.release();
		}
		if (mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}

		initData();
	}

	/**
	 * @return the volume value of background music
	 */
	public float getBackgroundVolume()
	{
		// Average of the two channels, for example 0.5 and 0.5 give 0.5; reported as 0 while no
		// player exists.
		return (mBackgroundMediaPlayer != null) ? ((mLeftVolume + mRightVolume) / 2) : 0.0f;
	}

	public boolean isBackgroundMusicPlaying()
	{
		return (mBackgroundMediaPlayer == null) ? false : mBackgroundMediaPlayer.isPlaying();
	}

	public void pauseBackgroundMusic()
	{
		if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying())
		{
			mBackgroundMediaPlayer.pause();

			mIsPaused = true;
		}
	}

	public void playBackgroundMusicFromAssets(String path, boolean loop)
	{
		boolean isNewSource = false;
		boolean hot = false;

		if (mCurrentPath == null)
		{
			// If creation fails, mCurrentPath is cleared again below, so a later call retries.
			mBackgroundMediaPlayer =createMediaplayerFromAssets(path);
			mCurrentPath = path;
			isNewSource = true;
			hot = true;
		}
		else
		{
			// The same path falls through with isNewSource and hot both false, so only start()
			// below runs, on the current player.
			if (!mCurrentPath.equals(path))
			{
				if (mBackgroundMediaPlayer != null)
					mBackgroundMediaPlayer.release();

				mBackgroundMediaPlayer = createMediaplayerFromAssets(path);

				mCurrentPath = path;
				isNewSource = true;
				hot = true;
			}
		}

		if (mBackgroundMediaPlayer == null)
		{
			Log.e(TAG, "playBackgroundMusic: background media player is null");
			mCurrentPath = null;

		}
		else
		{
			if (isNewSource)
			{
				// The new player was already prepared when it was created. stop() moves it to the
				// stopped state, which is why hot forces prepare() again before start().
				mBackgroundMediaPlayer.stop();
				mBackgroundMediaPlayer.setLooping(loop);

			}

			try
			{
				if (hot)
				{
					mBackgroundMediaPlayer.prepare();
					mBackgroundMediaPlayer.seekTo(0);
				}
				mBackgroundMediaPlayer.start();
				mIsPaused = false;
			}
			catch (Exception e)
			{
				// A state error is only logged, and mIsPaused keeps its earlier value.
				Log.e(TAG, "playBackgroundMusic: error state");
			}

		}
	}

	/**
	 * Same flow as playBackgroundMusicFromAssets, but path is a raw resource name that
	 * CPResourceUtil.getRaw resolves.
	 */
	public void playBackgroundMusicFromRaw(String path, boolean loop)
	{
		boolean isNewSource = false;
		boolean hot = false;

		if (mCurrentPath == null)
		{
			mBackgroundMediaPlayer =createMediaplayerFromRaw(path);
			mCurrentPath = path;
			isNewSource = true;
			hot = true;
		}
		else
		{
			if (!mCurrentPath.equals(path))
			{
				if (mBackgroundMediaPlayer != null)
					mBackgroundMediaPlayer.release();

				mBackgroundMediaPlayer = createMediaplayerFromRaw(path);

				mCurrentPath = path;
				isNewSource = true;
				hot = true;
			}
		}

		if (mBackgroundMediaPlayer == null)
		{
			Log.e(TAG, "playBackgroundMusic: background media player is null");
			mCurrentPath = null;

		}
		else
		{
			if (isNewSource)
			{
				mBackgroundMediaPlayer.stop();
				mBackgroundMediaPlayer.setLooping(loop);
			}

			try
			{
				if (hot)
				{
					mBackgroundMediaPlayer.prepare();
					mBackgroundMediaPlayer.seekTo(0);
				}
				mBackgroundMediaPlayer.start();
				mIsPaused = false;
			}
			catch (Exception e)
			{
				Log.e(TAG, "playBackgroundMusic: error state");
			}

		}
	}

	public void resumeBackgroundMusic()
	{
		// Resumes only a track that pauseBackgroundMusic paused. Stop, rewind or a new play clears
		// mIsPaused, and resume then does nothing.
		if (mBackgroundMediaPlayer != null && mIsPaused)
		{
			mBackgroundMediaPlayer.start();
			mIsPaused = false;
		}

	}

	public void rewindBackgroundMusic()
	{

		if (mBackgroundMediaPlayer != null)
		{
			// stop() must come before prepare(), which lets the track restart from 0. Example: a
			// track stopped at 40 s plays again from the start.
			mBackgroundMediaPlayer.stop();
			try
			{
				mBackgroundMediaPlayer.prepare();
				mBackgroundMediaPlayer.seekTo(0);
				mBackgroundMediaPlayer.start();
				mIsPaused = false;
			}
			catch (Exception e)
			{
				Log.e(TAG, "rewindBackgroundMusic: error state");
			}
		}
	}

	/**
	 * @param volume must be in the range of [0.0f,1.0f]
	 */
	public void setBackgroundVolume(float volume)
	{
		// No range check here: the value is stored as given and is also used by later players and
		// sound effects.
		mLeftVolume = mRightVolume = volume;
		if (mBackgroundMediaPlayer != null)
		{
			mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
	}

	/**
	 * After stop the player is prepared again, so that playing the same path again can start it.
	 */
	public void stopBackgroundMusic()
	{
		if (mBackgroundMediaPlayer != null)
		{
			mBackgroundMediaPlayer.stop();
			mIsPaused = false;
			try
			{
				mBackgroundMediaPlayer.prepare();
			}
			catch (Exception e)
			{
				Log.e(TAG, "stopBackgroundMusic: error state");
			}
		}

	}

	@SuppressWarnings("deprecation")
	public void playSoundFormRaw(String name)
	{

		if (mSoundPool == null)
		{
			// Created on first use, with at most 10 concurrent streams on STREAM_SYSTEM.
			mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		}

		// Each call loads the sample again, so every repeated effect adds a new sample to the
		// pool.
		int resId = CPResourceUtil.getRaw(mAppContext, name);
		
		mSoundPool.load(mAppContext, resId, 1);

		// Replaces the pool's single listener each call, so it plays whichever sample has loaded,
		// and only when its load succeeded.
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status)
			{
				// Plays once with no loop, at normal rate 1.0 and with the stored channel volumes.
				if (status == 0)
					mSoundPool.play(sampleId, mLeftVolume, mRightVolume, 0, 0, 1.0f);

			}
		});

	}

	private MediaPlayer createMediaplayerFromAssets(String path)
	{
		MediaPlayer mediaPlayer = null;
		try
		{
			// openFd cannot open an asset stored compressed; that failure lands in the catch, and
			// null is returned.
			AssetFileDescriptor assetFileDescriptor = mAppContext.getAssets().openFd(path);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			// Closed once setDataSource has returned; the player keeps no need for this
			// descriptor.
			assetFileDescriptor.close();
			mediaPlayer.prepare();
			mediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
		catch (Exception e)
		{
			// On any failure the half-built player is released and null is returned, which the
			// play methods treat as missing.
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = null;
		}
		return mediaPlayer;
	}

	private MediaPlayer createMediaplayerFromRaw(String name)
	{
		MediaPlayer mediaPlayer = null;
		try
		{
			// An unknown name gives resId 0. openRawResourceFd then throws NotFoundException,
			// which the catch below handles.
			int resId = CPResourceUtil.getRaw(mAppContext, name);
			AssetFileDescriptor assetFileDescriptor = mAppContext.getResources().openRawResourceFd(resId);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			assetFileDescriptor.close();
			mediaPlayer.prepare();
			mediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
		catch (Exception e)
		{
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = null;
		}
		return mediaPlayer;
	}
}
