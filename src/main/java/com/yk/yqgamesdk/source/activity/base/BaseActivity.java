/*
 * Base for the SDK's activities. It fixes the order of the setup callbacks and keeps
 * MyApplication's current-activity record up to date. onCreate registers the activity, loads the
 * layout through the subclass's setContentView(), then calls initIntent, view injection, initView,
 * initData and initListener. Subclasses can therefore use intent fields and injected views in
 * initData. The activity registers with HandlerUtils on resume and unregisters on pause. The
 * getRes* helpers resolve resources either by id or by name through CPResourceUtil.
 */
package com.yk.yqgamesdk.source.activity.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.yk.yqgamesdk.source.common.CPResourceUtil;
import com.yk.yqgamesdk.source.common.MyApplication;
import com.yk.yqgamesdk.source.interfaceselect.HandlerListener;
import com.yk.yqgamesdk.source.interfaceselect.IUiHandle;
import com.yk.yqgamesdk.source.util.HandlerUtils;
import com.yk.yqgamesdk.source.util.StringUtils;
import com.yk.yqgamesdk.source.util.annotation.AnnotationUtils;

public abstract class BaseActivity extends Activity implements IUiHandle, HandlerListener 
{
	/**
	 * An id of 0 from CPResourceUtil means no layout has that name, so this logs and finishes
	 * instead of inflating.
	 */
	protected void setContentViewByLayoutName(String layoutName)
	{
		int layoutId = CPResourceUtil.getLayoutId(BaseActivity.this, layoutName);
		if (layoutId != 0)
		{
			setContentView(layoutId);
		}
		else
		{
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'name=" + layoutName + "'");
			finish();
		}
	}

	/**
	 * Same guard for callers that already hold an id, where 0 again means no layout.
	 */
	protected void setContentViewByLayoutId(int layoutId)
	{
		if (layoutId != 0)
		{
			setContentView(layoutId);
		}
		else
		{
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'id=" + layoutId + "'");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before the setup calls, so CPResourceUtil overloads that take no Context resolve
		// against this activity from here on.
		MyApplication.msCurrent = this;
		MyApplication.addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView();

		// initIntent runs first so intent-derived fields exist before views are injected and data
		// is loaded. Injection runs only after setContentView has inflated the layout.
		initIntent();
		autoInjectAllField();
		initView();
		initData();
		initListener();
	}
	
	

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// A restarted activity becomes current again, because another activity may have replaced
		// msCurrent while this one was stopped.
		MyApplication.msCurrent = this;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with the unregist call in onPause, so this activity is registered only between
		// resume and pause.
		HandlerUtils.getInstance().regist(this);
		MyApplication.notifyAppResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		HandlerUtils.getInstance().unregist(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Paired with notifyAppResume in onResume; the two mark the visible span of each activity.
		MyApplication.notifyAppPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		MyApplication.removeActivity(this);
	}

	public void autoInjectAllField()
	{
		AnnotationUtils.autoInjectView(this);
	}

	public abstract void setContentView();

	@Override
	public void initIntent()
	{
	}
	
	@Override
	public void initView()
	{
	}

	@Override
	public abstract void initData();

	@Override
	public abstract void initListener();

	/**
	 * 获取Activity界面名称
	 * 
	 * @return
	 */
	public abstract String getPageName();


	/**
	 * 
	 * @param resId : 资源ID
	 * @return : 资源ID ==> String
	 */
	public String getResString(int resId)
	{
		return getResources().getString(resId);
	}

	/**
	 * 
	 * @param resId : 资源ID
	 * @return : 资源ID ==> Drawable
	 */
	public Drawable getResDrawable(int resId)
	{
		return getResources().getDrawable(resId);
	}

	/**
	 * 
	 * @param resId : 资源ID
	 * @return : 资源ID ==> Drawable
	 */
	public Drawable getResDraw(int resId)
	{
		return getResources().getDrawable(resId);
	}

	/**
	 * 
	 * @param resId : 资源ID
	 * @return : 资源ID ==> Color
	 */
	public int getResColor(int resId)
	{
		return getResources().getColor(resId);
	}

	/**
	 * 
	 * @param resId : 资源ID
	 * @return : 资源ID ==> Dimens
	 */
	public float getResDimen(int resId)
	{
		return getResources().getDimension(resId);
	}

	/**
	 * 
	 * @param name : 资源字符串名称
	 * @return : 资源字符串名称 ==> Drawable
	 */
	public Drawable getResDrawable(String name)
	{
		// Lookups by name pass CPResourceUtil's id straight on. An unknown name gives 0, and
		// getResources() rejects that id with Resources.NotFoundException.
		return getResDrawable(CPResourceUtil.getDrawableId(BaseActivity.this, name));
	}

	/**
	 * 
	 * @param name : 资源字符串名称
	 * @return : 资源字符串名称 ==> Color
	 */
	public int getResColor(String name)
	{
		return getResColor(CPResourceUtil.getColorId(BaseActivity.this, name));
	}

	/**
	 * 
	 * @param name : 资源字符串名称
	 * @return : 资源字符串名称 ==> Dimens
	 */
	public float getResDimen(String name)
	{
		return getResDimen(CPResourceUtil.getDimenId(BaseActivity.this, name));
	}

	/**
	 * 
	 * @param name : 字符串ID资源名称
	 * @return : 字符串ID资源名称 ==> 字符串ID
	 */
	public int getViewId(String name)
	{
		return CPResourceUtil.getId(BaseActivity.this, name);
	}

	/**
	 * 
	 * @param name : 动画资源名称
	 * @return : 动画资源名称 ==> 动画资源ID
	 */
	public int getAnimId(String name)
	{
		return CPResourceUtil.getAnimId(BaseActivity.this, name);
	}
	
	public void setToast(String mess)
	{
		StringUtils.setToast(BaseActivity.this, mess);
	}

	@Override
	public void onMessageReceiver(Message msg)
	{
	}
}
