/*
 * Classifies the active network through ConnectivityManager. A missing manager, no active network,
 * and a network that is not connected all count as NO_NET.
 */
package com.mobile.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetUtils {
	public static final int NO_NET = 0;
	public static final int MOBILE = 1;
	public static final int WIFI = 2;

	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 0 无网络，1 移动网络，2 WIFI，3 其他。
	 */
	public static int getAPNType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null || !info.isConnected()) {
			return NO_NET;
		}
		// Only the active network is checked, so a phone that has both Wi-Fi and mobile data
		// reports just the one the system currently uses.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return WIFI;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return MOBILE;
		}
		// Any other connected type, such as Ethernet, returns 3, which has no named constant.
		return 3;
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
