/*
 * Application-wide singleton that ties push registration to the platform login: registerJPush sets
 * one tag and the alias, and unregisterJPush clears both and stops the push service.
 */
package com.mobile.pt.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * PT平台的推送注册：平台号为标签，用户id为别名。
 */
public class PT_JPushController {
	private static PT_JPushController instance;
	private Context context;

	private PT_JPushController(Context context) {
		// The application context is kept so the singleton never holds on to an Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so only one instance is created; the context of the first call is the one kept.
	 */
	public static synchronized PT_JPushController getInstance(Context context) {
		if (instance == null) {
			instance = new PT_JPushController(context);
		}
		return instance;
	}

	public void registerJPush(String platformId, String userId) {
		// Replaces the whole tag set with a single tag, the platform id.
		JPushInterface.setTags(context, new LinkedHashSet<String>(Collections.singleton(platformId)));
		JPushInterface.setAlias(context, userId);
	}

	public void unregisterJPush() {
		JPushInterface.setTags(context, new LinkedHashSet<String>());
		JPushInterface.setAlias(context, "");
		JPushInterface.stopPush(context);
	}
}
