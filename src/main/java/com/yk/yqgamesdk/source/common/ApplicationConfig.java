/*
 * Holds process-wide static settings and picks the server base URL from them. init sets
 * RunningMode from IsDebugMode. getServerUrl chooses by priority: IsYK returns the preset
 * ServerUrl, and IsTest selects a test host. Otherwise IsDebugMode and IsHK together pick one of
 * four hosts.
 */
package com.yk.yqgamesdk.source.common;

import android.app.Application;

public class ApplicationConfig
{
	public static final String DeviceType = "android";
	public static final String Dir_AppLog = "/yqgamesdk/Log";
	public static final String Dir_Download = "/yqgamesdk/Download";
	public static String DEBUG_TAG = "debug"; // 测试环境
	public static String RELEASE_TAG = "release";
	public static String ServerNameTag_dev_test = "dev_test"; // 测试环境
	public static String ServerNameTag_dev_uat = "dev_uat"; // 开发环境
	public static String ServerNameTag_pro= "pro"; // 生产环境
	public static boolean IsDebugMode = false; // 是否调试模式
	public static boolean IsHK = false; // true:香港环境； false:大陆环境
	public static boolean IsTest = false;
	public static String ServerName = "rorogame";
	public static boolean IsCheckUpdate = false; 
	public static String RunningMode; // 运行模式
	public static String ServerUrl;
	public static String Notice_Url = null;
	public static boolean IsYK = false;
	
	

	public static void init(Application application)
	{
		if(IsDebugMode)
		{
			RunningMode = DEBUG_TAG;
		}
		else
		{
			RunningMode = RELEASE_TAG;
		}
	}


	
	public static String getServerUrl()
	{
		// With IsYK set, ServerUrl has to be assigned beforehand, or this returns null.
		if(IsYK == true)
		{
			return ServerUrl;
		}
		
		// 测试服
		if (IsTest)
		{
			if (IsDebugMode)
			{
				return "http://dev.payserver.example/test";
			}
			else
			{
				return "http://dev.payserver.example";
			}
		}
		
		// 正式
		if(IsDebugMode)
		{
			if (IsHK)
			{
				ServerUrl = "http://hk.payserver.example/test";
			}
			else
			{
				ServerUrl = "http://chn.payserver.example/test";
			}
		}
		else
		{
			if (IsHK)
			{
				ServerUrl = "https://hk.payserver.example";
			}
			else
			{
				ServerUrl = "https://chn.payserver.example";
			}
		}
		
		return  ServerUrl;
	}
	
	
}
