/*
 * Builds a centered, non-cancelable dialog whose only content is an image with a frame animation
 * as its background. show starts that animation once the window is up, and hide stops it.
 */
package com.sollarel.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralavel.ClashOfEmpires.R;

/**
 * 等待框
 */
public class IndicatorDialog extends Dialog {
	/**
	 * 等待图片
	 */
	private ImageView iv;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public IndicatorDialog(Context context) {
		super(context, R.style.IndicatorDialog);

		WindowManager.LayoutParams lpw = getWindow().getAttributes();
		lpw.gravity = Gravity.CENTER;
		getWindow().setAttributes(lpw);

		setTitle(null);
		// Back presses cannot close it, so only hide or dismiss called from code removes it.
		setCancelable(false);
		setOnCancelListener(null);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		iv = new ImageView(context);
		// The animation is set as the background, not the image, so getBackground in show and hide
		// returns it.
		iv.setBackgroundResource(R.anim.indicator_animation);

		layout.addView(iv, containerParams);

		addContentView(layout, containerParams);
	}

    @Override
    public void show() {
        super.show();
        // The cast relies on the background set in the constructor being an AnimationDrawable.
        AnimationDrawable clip = (AnimationDrawable)iv.getBackground();
        clip.start();
    };

    @Override
    public void hide() {
        super.hide();
        AnimationDrawable clip = (AnimationDrawable)iv.getBackground();
        clip.stop();
    };

}
