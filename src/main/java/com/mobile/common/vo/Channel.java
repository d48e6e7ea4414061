/*
 * Holds one device channel as a mutable bean. It keeps the channel's ids and caption, its owning
 * host both as an id and as a Host reference, permission flags, and per-channel UI and recording
 * state. Nothing keeps strHostId and host in step, and no setter checks ranges, so whoever fills
 * the object must set related fields together. When serialized, the Host and Client_DVR_TIME
 * references go along, so Host must also be Serializable whenever it is set.
 */
package com.mobile.common.vo;

import com.mobile.common.po.Client_DVR_TIME;

import java.io.Serializable;

/**
 * 设备的一个通道。作为HashMap的键时按对象本身比较。
 */
public class Channel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strCaption;
	private String strHostId;
	/*通道号，从0开始*/
	private int iNum;
	/*在所属列表中的位置*/
	private int index;
	/*1 在线*/
	private int status;
	/*-1 正在获取，0 无权限，1 有权限*/
	private int rmtRealplayAuth = -1;
	/**
	 * The other three permission fields start at 0, unlike rmtRealplayAuth.
	 */
	private int rmtPtzcontrolAuth;
	private int rmtTalkAuth;
	private int rmtFrontTalkAuth;
	private Host host;
	/*PT平台：上级设备id与权限*/
	private String devSupId;
	private String authority;
	private String imagePath;
	private String recordFileName;
	/**
	 * Null until a recording start time is set.
	 */
	private Client_DVR_TIME recordStartTime;
	/**
	 * select and favourite are plain flags with no effect on identity.
	 */
	private boolean select;
	private boolean favourite;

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
	public String getStrHostId() {
		return strHostId;
	}
	public void setStrHostId(String strHostId) {
		this.strHostId = strHostId;
	}
	public int getiNum() {
		return iNum;
	}
	public void setiNum(int iNum) {
		this.iNum = iNum;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getRmtRealplayAuth() {
		return rmtRealplayAuth;
	}
	public void setRmtRealplayAuth(int rmtRealplayAuth) {
		this.rmtRealplayAuth = rmtRealplayAuth;
	}
	public int getRmtPtzcontrolAuth() {
		return rmtPtzcontrolAuth;
	}
	public void setRmtPtzcontrolAuth(int rmtPtzcontrolAuth) {
		this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
	}
	public int getRmtTalkAuth() {
		return rmtTalkAuth;
	}
	public void setRmtTalkAuth(int rmtTalkAuth) {
		this.rmtTalkAuth = rmtTalkAuth;
	}
	public int getRmtFrontTalkAuth() {
		return rmtFrontTalkAuth;
	}
	public void setRmtFrontTalkAuth(int rmtFrontTalkAuth) {
		this.rmtFrontTalkAuth = rmtFrontTalkAuth;
	}
	public Host getHost() {
		return host;
	}
	public void setHost(Host host) {
		this.host = host;
	}
	public String getDevSupId() {
		return devSupId;
	}
	public void setDevSupId(String devSupId) {
		this.devSupId = devSupId;
	}
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getRecordFileName() {
		return recordFileName;
	}
	public void setRecordFileName(String recordFileName) {
		this.recordFileName = recordFileName;
	}
	public Client_DVR_TIME getRecordStartTime() {
		return recordStartTime;
	}
	public void setRecordStartTime(Client_DVR_TIME recordStartTime) {
		this.recordStartTime = recordStartTime;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public boolean isFavourite() {
		return favourite;
	}
	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}
}
