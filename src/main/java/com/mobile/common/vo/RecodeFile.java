/*
 * Serializable record of one local recording or snapshot file: its id, caption, file name, preview
 * image, type, start and end times, size and the channel it came from. The fields are plain and
 * unchecked. The times are strings, so sorting or comparing them depends on the format callers
 * store.
 */
package com.mobile.common.vo;

import java.io.Serializable;

/**
 * 本地录像或抓图文件。
 */
public class RecodeFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strCaption;
	private String strFileName;
	private String strImage;
	/**
	 * Type code kept as a plain int. No values are defined or checked here.
	 */
	private int iFileType;
	private String strStartTime;
	private String strEndTime;
	/**
	 * Stored as an int, so it is limited to Integer.MAX_VALUE in whatever unit callers use.
	 */
	private int iFileSize;
	/**
	 * Links the file to a channel by id only. No Channel object is held.
	 */
	private String strChannelId;

	public String getStrId() {
		return strId;
	}
	public void setStrId(String strId) {
		this.strId = strId;
	}
	public String getStrCaption() {
		return strCaption;
	}
	public void setStrCaption(String strCaption) {
		this.strCaption = strCaption;
	}
	public String getStrFileName() {
		return strFileName;
	}
	public void setStrFileName(String strFileName) {
		this.strFileName = strFileName;
	}
	public String getStrImage() {
		return strImage;
	}
	public void setStrImage(String strImage) {
		this.strImage = strImage;
	}
	public int getiFileType() {
		return iFileType;
	}
	public void setiFileType(int iFileType) {
		this.iFileType = iFileType;
	}
	public String getStrStartTime() {
		return strStartTime;
	}
	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}
	public String getStrEndTime() {
		return strEndTime;
	}
	public void setStrEndTime(String strEndTime) {
		this.strEndTime = strEndTime;
	}
	public int getiFileSize() {
		return iFileSize;
	}
	public void setiFileSize(int iFileSize) {
		this.iFileSize = iFileSize;
	}
	public String getStrChannelId() {
		return strChannelId;
	}
	public void setStrChannelId(String strChannelId) {
		this.strChannelId = strChannelId;
	}
}
