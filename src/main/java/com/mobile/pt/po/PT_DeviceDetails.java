/*
 * Details of a platform channel, which PT_LogonFormatUtils turns into a Channel attached to a
 * Host.
 */
package com.mobile.pt.po;

import java.io.Serializable;

/**
 * PT平台设备或通道的详情。
 */
public class PT_DeviceDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	private String objId;
	private String caption;
	private int objTypeId;
	/**
	 * Id of the parent device; it becomes the channel's host id and is matched against the loaded
	 * device list to find the host caption.
	 */
	private String supId;
	/**
	 * Comma-separated right numbers, as read by PT_AuthUtils.
	 */
	private String authority;

	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public int getObjTypeId() {
		return objTypeId;
	}
	public void setObjTypeId(int objTypeId) {
		this.objTypeId = objTypeId;
	}
	public String getSupId() {
		return supId;
	}
	public void setSupId(String supId) {
		this.supId = supId;
	}
	public String getAuthority() {
		return authority;
	}
	public void setAuthority(String authority) {
		this.authority = authority;
	}
}
