/*
 * Shows a progress bar, then at once hands its launch extras on to ActionMainActivity and finishes
 * itself. BaseActivity.onCreate drives the steps in order. setContentView loads the layout by
 * name, and initIntent copies the action type, URL and "btnID" extras into fields. Field injection
 * fills progressBar, and initData builds the forwarding intent from those fields. Because finish()
 * runs inside onCreate, this screen does not remain on the back stack.
 */
package com.yk.yqgamesdk.source.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.yk.yqgamesdk.source.activity.base.BaseActivity;
import com.yk.yqgamesdk.source.util.annotation.ViewInject;

public class PreloadingActivity extends BaseActivity
{
	/**
	 *  Param_Action_Main: 去主页面
	 *  Param_Action_Signin: 去签到
	 *  Param_Action_Online: 去在线奖励
	 *  Param_Action_Common: 去常规的公告、活动等
	 */
	public static final int Param_Action_Main = 0;
	public static final int Param_Action_Signin = 1;
	public static final int Param_Action_Online = 2;
	public static final int Param_Action_Common = 3;
	public static final int Param_Action_unknow4 = 4;
	public static final int Param_Action_Notice = 5;
	public static final int Param_Action_Custom = 6;
	/**
	 * Extra key for the action code: read in initIntent and written again, unchanged, on the
	 * forwarding intent.
	 */
	public static final String Param_Action_Type = "action_type";
	public static final String Param_Common_Action_Url = "common_action_url";

	@ViewInject(name = "progressBar")
	ProgressBar progressBar;
	
	/**
	 * Starts at Param_Action_Main; initIntent overwrites it, and falls back to 0 when the extra is
	 * absent.
	 */
	int action = 0;
	String common_action_url = "";

	String btn_ID = "";
	
	@Override
	public void setContentView()
	{
		setContentViewByLayoutName("activity_loading_layout");
	}
	
	@Override
	public void initIntent()
	{
		action = getIntent().getIntExtra(Param_Action_Type, Param_Action_Main);
		// getStringExtra returns null when the extra is missing, which replaces the "" default;
		// that null is forwarded as it is.
		common_action_url = getIntent().getStringExtra(Param_Common_Action_Url);
		btn_ID = getIntent().getStringExtra("btnID");
	}
	
	@Override
	public void initData()
	{
		progressBar.setVisibility(View.VISIBLE);
		
		Intent intent = new Intent(PreloadingActivity.this, ActionMainActivity.class);
		intent.putExtra(Param_Action_Type, action);
		intent.putExtra(Param_Common_Action_Url, common_action_url);
		intent.putExtra("btnID", btn_ID);
		startActivity(intent);
		// Runs while still inside onCreate, so this activity ends as soon as the next one has been
		// requested.
		finish();
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public String getPageName()
	{
		return null;
	}


	@Override
	public void onMessageReceiver(Message msg)
	{
	}

}
