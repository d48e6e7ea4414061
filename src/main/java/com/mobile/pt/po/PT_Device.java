/*
 * One node of the platform tree parsed from an item query: objId names it in later queries,
 * caption is shown, and objTypeId decides whether the device list treats it as a channel (5) or as
 * a level to open.
 */
package com.mobile.pt.po;

import java.io.Serializable;

/**
 * PT平台设备列表中的一项。
 */
public class PT_Device implements Serializable {
	private static final long serialVersionUID = 1L;

	private String objId;
	private String caption;
	/**
	 * 0 when the reply has no objTypeId.
	 */
	private int objTypeId;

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
}
