/*
 * Reads and writes an AppVersionInfo as five string keys in one private preference file. Each read
 * builds a new object, so changes to a returned object are kept only after they are passed to
 * saveAppVersionInfo.
 */
package com.mobile.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.mainframe.version.AppVersionInfo;

/**
 * 版本信息保存在SharedPreferences "AppVersionInfo"中。
 */
public class AppVersionInfoUtils {
	private static final String PREFS = "AppVersionInfo";

	/**
	 * 没有保存过时返回一个空的AppVersionInfo。
	 */
	public static AppVersionInfo getAppVersionInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		AppVersionInfo info = new AppVersionInfo();
		// Missing keys read as null, so a file that was never saved gives an object whose five
		// fields are all null.
		info.setCurrentVersion(sp.getString("currentVersion", null));
		info.setNewVersion(sp.getString("newVersion", null));
		info.setIgnoreUpdateVersion(sp.getString("ignoreUpdateVersion", null));
		info.setFilePath(sp.getString("filePath", null));
		info.setUpdateContent(sp.getString("updateContent", null));
		return info;
	}

	public static void saveAppVersionInfo(Context context, AppVersionInfo info) {
		// commit writes synchronously on the calling thread. putString with a null value removes
		// that key, so the next read returns null for it.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("currentVersion", info.getCurrentVersion())
				.putString("newVersion", info.getNewVersion())
				.putString("ignoreUpdateVersion", info.getIgnoreUpdateVersion())
				.putString("filePath", info.getFilePath())
				.putString("updateContent", info.getUpdateContent())
				.commit();
	}
}
