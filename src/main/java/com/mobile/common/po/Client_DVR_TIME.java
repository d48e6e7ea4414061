/*
 * Holds a date and time as public int fields, filled by hand or parsed from text by the second
 * constructor.
 */
package com.mobile.common.po;

import java.io.Serializable;

/**
 * SDK的时间结构，month为1-12。
 */
public class Client_DVR_TIME implements Serializable {
	private static final long serialVersionUID = 1L;

	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public int millisecond;

	public Client_DVR_TIME() {
	}

	/**
	 * 由"yyyy-MM-dd HH:mm:ss"格式的时间构造；无法解析的部分保持0。
	 */
	public Client_DVR_TIME(String time) {
		if (time == null) {
			return;
		}
		// Any run of non-digits acts as a separator, so "10:20:30" fills year 10, month 20 and day
		// 30. A leading non-digit gives an empty first part, which is stored as 0. Values too
		// large for int also become 0, and millisecond always stays 0.
		String[] parts = time.trim().split("[^0-9]+");
		int[] values = new int[6];
		for (int i = 0; i < parts.length && i < values.length; i++) {
			try {
				values[i] = Integer.parseInt(parts[i]);
			} catch (NumberFormatException e) {
				values[i] = 0;
			}
		}
		year = values[0];
		month = values[1];
		day = values[2];
		hour = values[3];
		minute = values[4];
		second = values[5];
	}
}
