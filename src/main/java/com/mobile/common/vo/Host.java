/*
 * Serializable record of a device saved on the phone: its identity and caption, how to reach it
 * (product id, or address and port), login username and password, connection type, channel count,
 * online state, talk and PT permissions, a selection flag and its Channel list. Every member is a
 * plain field with a getter and setter. Nothing is validated or derived, so only callers keep
 * iChannelCount and the size of the channels list in step.
 */
package com.mobile.common.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的设备（主机）及其通道。
 */
public class Host implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Device management passes this id to deleteHost. The sync screen sets it equal to the product
	 * id for devices taken from the cloud account.
	 */
	private String strId;
	private String strCaption;
	/*P2P号或地址，推送标签*/
	private String strProductId;
	private String strOwnerId;
	private String strDevTypeCaption;
	/**
	 * When the connection type is not P2P, the device info dialog shows this together with iPort
	 * as address:port.
	 */
	private String address;
	private int iPort;
	/**
	 * The edit dialog in device management trims the username and password and checks them before
	 * modifyHost is called.
	 */
	private String username;
	private String password;
	/*0 P2P，1 DDNS*/
	private int iConnType;
	private int iSubConnType;
	/**
	 * Channel count as stored. The info dialog shows it, and cloud sync sets it from
	 * "channelCount". Nothing updates it from the channels list below.
	 */
	private int iChannelCount;
	private int iDevTypeId;
	/*0 未在线（正在连接），非0 在线*/
	private int isOnline;
	private boolean talkEnable;
	/*PT平台的权限，逗号分隔的权限号*/
	private String authority;
	/**
	 * UI selection flag, not tied to any other field.
	 */
	private boolean isChoose;
	/**
	 * Starts empty. setChannels replaces the list reference instead of copying entries into it.
	 */
	private List<Channel> channels = new ArrayList<Channel>();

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
	public String getStrProductId() {
		return strProductId;
	}
	public void setStrProductId(String strProductId) {
		this.strProductId = strProductId;
	}
	public String getStrOwnerId() {
		return strOwnerId;
	}
	public void setStrOwnerId(String strOwnerId) {
		this.strOwnerId = strOwnerId;
	}
	public String getStrDevTypeCaption() {
		return strDevTypeCaption;
	}
	public void setStrDevTypeCaption(String strDevTypeCaption) {
		this.strDevTypeCaption = strDevTypeCaption;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getiPort() {
		return iPort;
	}
	public void setiPort(int iPort) {
		this.iPort = iPort;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getiConnType() {
		return iConnType;
	}
	public void setiConnType(int iConnType) {
		this.iConnType = iConnType;
	}
	public int getiSubConnType() {
		return iSubConnType;
	}
	public void setiSubConnType(int iSubConnType) {
		this.iSubConnType = iSubConnType;
	}
	public int getiChannelCount() {
		return iChannelCount;
	}
	public void setiChannelCount(int iChannelCount) {
		this.iChannelCount = iChannelCount;
	}
	public int getiDevTypeId() {
		return iDevTypeId;
	}
	public void setiDevTypeId(int iDevTypeId) {
		this.iDevTypeId = iDevTypeId;
	}
	public int getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}
	public boolean isTalkEnable() {
		return talkEnable;
	}
	public void setTalkEnable(boolean talkEnable) {
		this.talkEnable = talkEnable;
	}
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public List<Channel> getChannels() {
		return channels;
	}
	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}
}
