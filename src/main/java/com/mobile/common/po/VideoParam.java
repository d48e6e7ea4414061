/*
 * Holds four image settings, each starting at 50, the middle of the 0 to 100 range. The setters
 * store any int without clamping, so callers must keep values within range. Reads always return
 * the last value that was set.
 */
package com.mobile.common.po;

/**
 * 视频图像参数（0-100）。
 */
public class VideoParam {
	private int iVideoBrightness = 50;
	private int iVideoChroma = 50;
	private int iVideoSaturability = 50;
	private int iVideoConrtas = 50;

	public int getiVideoBrightness() {
		return iVideoBrightness;
	}
	public void setiVideoBrightness(int iVideoBrightness) {
		this.iVideoBrightness = iVideoBrightness;
	}
	public int getiVideoChroma() {
		return iVideoChroma;
	}
	public void setiVideoChroma(int iVideoChroma) {
		this.iVideoChroma = iVideoChroma;
	}
	public int getiVideoSaturability() {
		return iVideoSaturability;
	}
	public void setiVideoSaturability(int iVideoSaturability) {
		this.iVideoSaturability = iVideoSaturability;
	}
	public int getiVideoConrtas() {
		return iVideoConrtas;
	}
	public void setiVideoConrtas(int iVideoConrtas) {
		this.iVideoConrtas = iVideoConrtas;
	}
}
