package com.belvazo.plugin;

import com.quicksdk.QuickSdkApplication;

/**
 * Application 类。  
 * 继承自SDK中的QuickSdkApplication
 * 
 */

public class ChannelAppliaction extends QuickSdkApplication {

}
