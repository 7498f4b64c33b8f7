/*
 * Reacts to package-install broadcasts. It deletes the file whose path UtilsTools maps to the
 * installed package name, then starts a background thread that polls every 500 ms until UtilsTools
 * reports the app in the foreground. The fields packageName, isFlag and foreThread carry state
 * between onReceive and that thread. The thread clears isFlag and foreThread to end itself.
 * Removal broadcasts are matched but do nothing.
 */
package com.yk.yqgamesdk.source.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yk.yqgamesdk.source.util.StringUtils;
import com.yk.yqgamesdk.source.util.UtilsTools;

import java.io.File;

public class AppInstalledReceiver extends BroadcastReceiver
{
	static final String Package_Head = "package:";
	String packageName;
	volatile boolean isFlag = false;
	volatile ForeThread foreThread;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
        if (intent != null) {
			packageName = intent.getDataString();
			// Package broadcasts carry a "package:<name>" data string; removing the scheme leaves
			// the bare package name.
			if(packageName.contains(Package_Head))
			{
				packageName = packageName.replace(Package_Head, "");
			}
		}
		
		// 根据Action的不同，分别去处理安装、卸载等动作
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) 
        {
			// 安装一个新的应用
        	if(StringUtils.isNotNullString(packageName))
        	{
        		// 根据包名获取文件路径
        		String path = UtilsTools.getFillPathByPackageName(packageName);
        		if(StringUtils.isNotNullString(path))
        		{
        			File f = new File(path);
        			if(f.exists())
        			{
        				f.delete();
        			}
        		}
        	}
			
			// 启动后台线程，等待应用回到前台
        	isFlag = true;
        	// A running thread is reused, because setting isFlag keeps its loop going. A new
        	// thread starts only after the old one has cleared foreThread.
        	if(null == foreThread)
        	{
        		foreThread = new ForeThread(context);
        		foreThread.start();
        	}
        	
        } 
        else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
        {
			// 删除一个应用
        	
        }
	}
	
	private class ForeThread extends Thread
	{
		Context mContext;
		
		public ForeThread(Context context)
		{
			mContext = context;
		}
		
		@Override
		public void run()
		{
			super.run();
			while(isFlag)
			{
				if(UtilsTools.isAppOnForeground(mContext))
				{
					// Clearing isFlag ends the loop after this pass. The self-interrupt makes the
					// sleep below throw at once, which is caught and printed.
					isFlag = false;
					interrupt();
					foreThread = null;
				}
				try
				{
					sleep(500);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		
	}

}
