/*
 * Holds one alarm record as plain fields with getters and setters and no logic, so any range or
 * format checks happen in the code that fills it. Getter and setter names keep the field prefixes,
 * as in getiHaveRead and setiAlarmStatus, which matters to any code that finds properties by name.
 */
package com.mobile.common.po;

import java.io.Serializable;

/**
 * 一条报警。
 */
public class Alarm implements Serializable {
	/**
	 * Fixed at 1, so adding fields keeps older serialized copies readable; changing a field's type
	 * still makes them fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No constructor fills anything: strings start as null and ints as 0. id and strId are kept
	 * separately, and setting one never changes the other.
	 */
	private String id;
	private String strId;
	private String strHostId;
	/**
	 * iAlarmStatus, iHaveRead and iAlarmTypeId are plain ints with no named constants here, so
	 * their meanings come from the code that sets them.
	 */
	private int iAlarmStatus;
	private int iHaveRead;
	private String strAlarmType;
	private int iAlarmTypeId;
	private String strDescription;
	private String strParam;
	private int iChannelNum;
	private int retryTime;
	/**
	 * dtTime is kept as text, so any sorting or comparison by time is left to the caller.
	 */
	private String dtTime;
	private String channelCaption;
	private String channelId;
	private String hostCaption;
	private String strImage;
	private int objTypeId;
	/**
	 * isSelect is an int rather than a boolean, unlike Channel.select, so callers test it as a
	 * number.
	 */
	private int isSelect;
	private String montageAlarmDescription;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStrId() {
		return strId;
	}
	public void setStrId(String strId) {
		this.strId = strId;
	}
	public String getStrHostId() {
		return strHostId;
	}
	public void setStrHostId(String strHostId) {
		this.strHostId = strHostId;
	}
	public int getiAlarmStatus() {
		return iAlarmStatus;
	}
	public void setiAlarmStatus(int iAlarmStatus) {
		this.iAlarmStatus = iAlarmStatus;
	}
	public int getiHaveRead() {
		return iHaveRead;
	}
	public void setiHaveRead(int iHaveRead) {
		this.iHaveRead = iHaveRead;
	}
	public String getStrAlarmType() {
		return strAlarmType;
	}
	public void setStrAlarmType(String strAlarmType) {
		this.strAlarmType = strAlarmType;
	}
	public int getiAlarmTypeId() {
		return iAlarmTypeId;
	}
	public void setiAlarmTypeId(int iAlarmTypeId) {
		this.iAlarmTypeId = iAlarmTypeId;
	}
	public String getStrDescription() {
		return strDescription;
	}
	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}
	public String getStrParam() {
		return strParam;
	}
	public void setStrParam(String strParam) {
		this.strParam = strParam;
	}
	public int getiChannelNum() {
		return iChannelNum;
	}
	public void setiChannelNum(int iChannelNum) {
		this.iChannelNum = iChannelNum;
	}
	public int getRetryTime() {
		return retryTime;
	}
	public void setRetryTime(int retryTime) {
		this.retryTime = retryTime;
	}
	public String getDtTime() {
		return dtTime;
	}
	public void setDtTime(String dtTime) {
		this.dtTime = dtTime;
	}
	public String getChannelCaption() {
		return channelCaption;
	}
	public void setChannelCaption(String channelCaption) {
		this.channelCaption = channelCaption;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getHostCaption() {
		return hostCaption;
	}
	public void setHostCaption(String hostCaption) {
		this.hostCaption = hostCaption;
	}
	public String getStrImage() {
		return strImage;
	}
	public void setStrImage(String strImage) {
		this.strImage = strImage;
	}
	public int getObjTypeId() {
		return objTypeId;
	}
	public void setObjTypeId(int objTypeId) {
		this.objTypeId = objTypeId;
	}
	public int getIsSelect() {
		return isSelect;
	}
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	public String getMontageAlarmDescription() {
		return montageAlarmDescription;
	}
	public void setMontageAlarmDescription(String montageAlarmDescription) {
		this.montageAlarmDescription = montageAlarmDescription;
	}
}
