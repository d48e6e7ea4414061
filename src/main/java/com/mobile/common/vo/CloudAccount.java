/*
 * Holds one device of a cloud account, keyed by its product id, with an int array for its
 * channels. The getter returns the stored array itself, and the setter keeps the caller's array,
 * so later changes to it show through here.
 */
package com.mobile.common.vo;

/**
 * 云账号下的一台设备及其可见通道。
 */
public class CloudAccount {
	private String strProductId;
	private int[] channelsEnable;

	public String getStrProductId() {
		return strProductId;
	}
	public void setStrProductId(String strProductId) {
		this.strProductId = strProductId;
	}
	public int[] getChannelsEnable() {
		return channelsEnable;
	}
	public void setChannelsEnable(int[] channelsEnable) {
		this.channelsEnable = channelsEnable;
	}
}
