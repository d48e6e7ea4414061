package com.mobile.pt.utils;

import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;

/**
 * PT平台的权限判断。
 * TODO(issue 10): the rights.
 */
public class PT_AuthUtils {

	public static boolean isHaveAuthority(Channel channel, int right) {
		return false;
	}

	public static boolean isHostAuthority(Host host, int right) {
		return false;
	}
}
