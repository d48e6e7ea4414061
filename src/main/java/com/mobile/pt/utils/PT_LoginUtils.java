/*
 * Keeps the one platform user in a private preferences file and rebuilds a PTUser from it. The
 * welcome screen saves it after an automatic login; the device list, the welcome screen and
 * PT_LogonFormatUtils read it.
 */
package com.mobile.pt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.pt.po.PTUser;

/**
 * 保存PT平台的登录用户（SharedPreferences "PTUser"）。
 */
public class PT_LoginUtils {
	private static final String PREFS = "PTUser";

	/**
	 * 没有保存过用户时返回null。
	 */
	public static PTUser getUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// The userName key marks that a user was saved; without it no user is built at all.
		if (!sp.contains("userName")) {
			return null;
		}
		PTUser user = new PTUser();
		user.setUserName(sp.getString("userName", null));
		user.setPassword(sp.getString("password", null));
		user.setPtIp(sp.getString("ptIp", null));
		user.setPtTrueIp(sp.getString("ptTrueIp", null));
		user.setPtPort(sp.getInt("ptPort", 0));
		user.setLastLoginTime(sp.getString("lastLoginTime", null));
		user.setUserId(sp.getString("userId", null));
		// Defaults to true, so a stored user without the flag is never logged in automatically.
		user.setLogOut(sp.getBoolean("logOut", true));
		user.setPlatformId(sp.getString("platformId", null));
		user.setCmsId(sp.getString("cmsId", null));
		user.setCmsPort(sp.getInt("cmsPort", 0));
		user.setPlatformVersion(sp.getInt("platformVersion", 0));
		user.setLevel(sp.getInt("level", 0));
		return user;
	}

	public static void saveUserInfo(Context context, PTUser user) {
		// All fields go in one edit, so a user is always saved whole. commit writes synchronously,
		// so a getUserInfo right after sees the new values.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("userName", user.getUserName())
				.putString("password", user.getPassword())
				.putString("ptIp", user.getPtIp())
				.putString("ptTrueIp", user.getPtTrueIp())
				.putInt("ptPort", user.getPtPort())
				.putString("lastLoginTime", user.getLastLoginTime())
				.putString("userId", user.getUserId())
				.putBoolean("logOut", user.isLogOut())
				.putString("platformId", user.getPlatformId())
				.putString("cmsId", user.getCmsId())
				.putInt("cmsPort", user.getCmsPort())
				.putInt("platformVersion", user.getPlatformVersion())
				.putInt("level", user.getLevel())
				.commit();
	}
}
