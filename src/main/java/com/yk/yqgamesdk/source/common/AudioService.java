package com.yk.yqgamesdk.source.common;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound and started service that plays the raw resource "bgm", restarting it on completion unless
 * paused.
 */
public class AudioService extends Service implements MediaPlayer.OnCompletionListener
{
	MediaPlayer player;
	boolean mIsPaused = false;
	private final IBinder binder = new AudioBinder();
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
	
	public class AudioBinder extends Binder
	{
		
		public AudioService getService()
		{
			return AudioService.this;
		}
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// Resolves "bgm" through the service itself, so it also works when the system recreates
		// the service before any activity.
		player = MediaPlayer.create(this, CPResourceUtil.getRaw(this, "bgm")); // the "bgm" is the name of the song's file under raw folder
		player.setOnCompletionListener(this);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (!player.isPlaying())
			player.start();
		// The system recreates the service after it is killed.
		return START_STICKY;
	}
	
	public void pauseBackgroundMusic()
	{
		if (player != null)
		{
			if (player.isPlaying())
			{
				player.pause();
				mIsPaused = true;
			}
		}
		
	}
	
	public void resumeBackgroundMusic()
	{
		if (player == null)
		{
			return;
		}
		
		if (mIsPaused)
		{
			player.start();
			mIsPaused = false;
		}
	}
	
	@Override
	public void onDestroy()
	{
		if (player.isPlaying())
		{
			player.stop();
		}
		player.release();
	}
	
	@Override
	public void onCompletion(MediaPlayer _player)
	{
		if (_player != null)
		{
			// Manual restart instead of setLooping; a paused player stays stopped at the end.
			if (!mIsPaused)
			{
				_player.start();
			}
		}
		
	}
	
	// 2.5 seconds before
	public void haveFun()
	{
		// Seeks back 2500 ms; only when at least that much has played, e.g. position 4000 becomes
		// 1500.
		if (player.isPlaying() && player.getCurrentPosition() > 2500)
		{
			player.seekTo(player.getCurrentPosition() - 2500);
		}
	}
}
