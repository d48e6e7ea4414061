/*
 * Checks user input against anchored patterns; a null value is always rejected.
 */
package com.mobile.common.util;

import java.util.regex.Pattern;

/**
 * 输入合法性检查。
 */
public class CheckInput {
	private static final Pattern IP = Pattern.compile(
			"((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_@.\\-]{1,32}");
	/**
	 * \x21 to \x7e is printable ASCII without the space character.
	 */
	private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]{1,32}");

	/**
	 * 点分十进制的IPv4地址。
	 */
	public static boolean CheckIP(String ip) {
		return ip != null && IP.matcher(ip).matches();
	}

	/**
	 * 设备用户名：1-32位字母、数字或_@.-。
	 */
	public static boolean InputName(String name) {
		return name != null && NAME.matcher(name).matches();
	}

	/**
	 * 设备密码：1-32位可见ASCII字符。
	 */
	public static boolean CheckPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}
}
