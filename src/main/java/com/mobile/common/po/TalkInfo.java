/*
 * Holds intercom request flags as public ints, all 0 until set.
 */
package com.mobile.common.po;

/**
 * 对讲参数。
 */
public class TalkInfo {
	public int factory_index;
	public int m_blCapture;
	public int m_blPlay;
}
