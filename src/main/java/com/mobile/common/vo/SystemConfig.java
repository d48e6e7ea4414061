/*
 * One row of local settings held as plain ints: snapshot count, reserved disk space, split
 * snapshot, alarm push and picture download. Values are stored as given, with no range checks.
 */
package com.mobile.common.vo;

/**
 * 本地系统配置（数据库中的一行）。
 */
public class SystemConfig {
	private int screenshots_number;
	private int disk_reserved_space;
	/**
	 * This field is public, unlike the others, so it can be written directly as well as through
	 * setSplit_snap.
	 */
	public int split_snap;
	private int alarm_push;
	private int download_picture;

	public int getScreenshots_number() {
		return screenshots_number;
	}
	public void setScreenshots_number(int screenshots_number) {
		this.screenshots_number = screenshots_number;
	}
	public int getDisk_reserved_space() {
		return disk_reserved_space;
	}
	public void setDisk_reserved_space(int disk_reserved_space) {
		this.disk_reserved_space = disk_reserved_space;
	}
	public int getSplit_snap() {
		return split_snap;
	}
	public void setSplit_snap(int split_snap) {
		this.split_snap = split_snap;
	}
	public int getAlarm_push() {
		return alarm_push;
	}
	public void setAlarm_push(int alarm_push) {
		this.alarm_push = alarm_push;
	}
	public int getDownload_picture() {
		return download_picture;
	}
	public void setDownload_picture(int download_picture) {
		this.download_picture = download_picture;
	}
}
