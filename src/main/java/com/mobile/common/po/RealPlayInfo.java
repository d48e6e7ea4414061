/*
 * Holds live-view request parameters as public ints, all 0 until set.
 */
package com.mobile.common.po;

/**
 * 实时预览参数：通道号从1开始，码流0主码流1子码流，解码0硬解1软解。
 */
public class RealPlayInfo {
	public int factory_index;
	public int m_iDecode_type;
	public int m_iStream_type;
	public int m_lHwnd;
	public int m_iChannel;
	public int m_count;
}
