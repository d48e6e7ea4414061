/*
 * Holds one state slot for each of up to 128 channels; getChnState returns the live array itself.
 */
package com.mobile.common.po;

/**
 * 设备各通道的在线状态，1为在线。
 */
public class ChannelStatus {
	public static final int MAX_CHANNEL_NUM = 128;

	private int[] chnState = new int[MAX_CHANNEL_NUM];

	public int[] getChnState() {
		return chnState;
	}
}
