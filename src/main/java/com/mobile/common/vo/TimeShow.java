/*
 * Captures the local date and time once, when the object is constructed, and exposes each part
 * through read-only getters. The values never update after that.
 */
package com.mobile.common.vo;

import java.util.Calendar;

/**
 * 创建时的本地时间；月份从0开始。
 */
public class TimeShow {
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	private int milliSecond;

	public TimeShow() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March is stored as 2. Add 1 before showing it.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// HOUR_OF_DAY runs from 0 to 23, so 3 pm is stored as 15.
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
		milliSecond = c.get(Calendar.MILLISECOND);
	}

	public int getYear() {
		return year;
	}
	public int getMonth() {
		return month;
	}
	public int getDay() {
		return day;
	}
	public int getHour() {
		return hour;
	}
	public int getMinute() {
		return minute;
	}
	public int getSecond() {
		return second;
	}
	public int getMilliSecond() {
		return milliSecond;
	}
}
