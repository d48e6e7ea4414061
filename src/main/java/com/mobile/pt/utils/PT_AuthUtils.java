/*
 * Tells whether a channel's or host's authority string grants a given right number.
 */
package com.mobile.pt.utils;

import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;

/**
 * PT平台的权限判断：平台给出的权限是逗号分隔的权限号，如"4,5,11"（4 实时预览，5 云台，11 对讲）。
 */
public class PT_AuthUtils {

	public static boolean isHaveAuthority(Channel channel, int right) {
		return channel != null && hasRight(channel.getAuthority(), right);
	}

	public static boolean isHostAuthority(Host host, int right) {
		return host != null && hasRight(host.getAuthority(), right);
	}

	/**
	 * Splits on commas and trims each item before comparing as text: "4, 5 ,11" with right 5 gives
	 * true, but right 1 gives false, because an item must match whole. A null object or a null
	 * string gives false.
	 */
	private static boolean hasRight(String authority, int right) {
		if (authority == null) {
			return false;
		}
		for (String item : authority.split(",")) {
			if (item.trim().equals(String.valueOf(right))) {
				return true;
			}
		}
		return false;
	}
}
