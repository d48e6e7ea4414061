/*
 * Holds the parameters of one PT platform login as public fields, with value equality over all six
 * fields.
 */
package com.mobile.common.po;

/**
 * PT平台登录设备的参数；相同参数的登录共用一个连接，所以按全部字段比较。
 */
public class LogonParaMsInfo {
	public String dev_id;
	public String user_id;
	public String pt_ip;
	public int pt_port;
	public int module_s;
	public int res_type;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LogonParaMsInfo)) {
			return false;
		}
		LogonParaMsInfo p = (LogonParaMsInfo) o;
		// Strings are compared with null-safe equality, so two null dev_id values count as equal.
		return equal(dev_id, p.dev_id) && equal(user_id, p.user_id) && equal(pt_ip, p.pt_ip)
				&& pt_port == p.pt_port && module_s == p.module_s && res_type == p.res_type;
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal objects always share a hash.
		// Changing a field after the object is used as a map key leaves that entry unfindable.
		return java.util.Arrays.hashCode(new Object[] { dev_id, user_id, pt_ip, pt_port, module_s, res_type });
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
