/*
 * Shows a full-screen frame animation built from drawables named by ANIM_PREFIX plus a 1-based
 * index. After the summed frame time it stops the animation and passes true to the static
 * splashCallBack. onCreate sets an ImageView as the content and calls splashShow, which schedules
 * the timer task. splashCallBack must be assigned before the task fires.
 */
package com.selrolia.sdk;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.selrolia.sdk.config.BelvaZoConstant;

import java.util.Timer;
import java.util.TimerTask;

public class BelvaZoSplashActivity extends Activity {
	private AnimationDrawable anim;
	private ImageView imageView;
	/**
	 * Never reset, so it accumulates if splashShow runs more than once.
	 */
	private int totalTime = 0;// 总播放时间
	private Timer timer;
	public static SplashCallBack splashCallBack;
	// 判断图片的总数。
	private int getTotalImage() {
		return 1;
	}
	// 每张图片显示的间隔时间（毫秒）
	private int showTime() {
		return 3000;
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back returns false and other keys return true, and neither calls super, so no key
		// reaches normal handling.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// 拦截返回键的原生事件
			return false;
		}
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		setContentView(imageView);
		splashShow();
	}

	// 动画播放
	public void splashShow() {
		anim = new AnimationDrawable();// 帧动画
		for (int i = 1; i <= getTotalImage(); i++) {
			int id = this.getResources().getIdentifier(
					BelvaZoConstant.ANIM_PREFIX + i, "drawable",
					this.getPackageName());
			Drawable drawable = this.getResources().getDrawable(id);
			anim.addFrame(drawable, showTime());
			// With one image and 3000 ms per frame, the loop adds a single frame and totalTime
			// becomes 3000.
			totalTime = totalTime + showTime();
		}
		anim.setOneShot(false);
		imageView.setBackgroundDrawable(anim);
		anim.start();// 播放动画
		// A daemon timer; the task runs on the timer thread, so splashCallback is invoked off the
		// UI thread.
		timer = new Timer(true);
		timer.schedule(task, totalTime);
	}
	
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			AnimationDrawable d = (AnimationDrawable) imageView.getBackground();
			if (d.isRunning()) {
				d.stop();
				splashCallBack.splashCallback(BelvaZoSplashActivity.this,true);
				timer.cancel();
			} else {
				// Reached only when the animation already stopped.
				timer.cancel();
			}
		}
	};
	
}
