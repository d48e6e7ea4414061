/*
 * Offers small helpers for random ids and time parsing.
 */
package com.mobile.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * 通用工具。
 */
public class CommonUtil {

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 解析"yyyy-MM-dd HH:mm:ss"，无法解析时返回null。
	 */
	public static Calendar calendarFromString(String time) {
		if (time == null) {
			return null;
		}
		try {
			Calendar c = Calendar.getInstance();
			// A new formatter is built on each call because SimpleDateFormat holds state. It is
			// lenient by default, so out-of-range fields roll over and trailing text after the
			// time is ignored.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time));
			return c;
		} catch (ParseException e) {
			return null;
		}
	}
}
