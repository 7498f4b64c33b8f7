package com.yk.yqgamesdk.source.interfaceselect;

/**
 * The init hooks that BaseActivity runs in order when a screen is created.
 */
public interface IUiHandle
{
	/**
	 * Called first to last, so views exist before data loads and listeners attach last.
	 */
	void initIntent();

	void initView();

	void initData();

	void initListener();
}
