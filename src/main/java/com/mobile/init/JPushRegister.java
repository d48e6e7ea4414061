/*
 * Hands the given tag set unchanged to JPushInterface.setTags; the class keeps no state of its
 * own.
 */
package com.mobile.init;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 以设备的P2P号作为推送标签注册。
 */
public class JPushRegister {

	public void setJPushHostsTags(Context context, Set<String> tags) {
		JPushInterface.setTags(context, tags);
	}
}
