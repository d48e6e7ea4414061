/*
 * Mutable state of one playback pane: the play handle, pane index, stream and decoder types, the
 * host and channel shown, the SurfaceView drawn into, and the record, talk and sound flags. It
 * only stores values and starts or stops nothing, so callers must keep playFd and the flags
 * consistent with each other.
 */
package com.mobile.common.vo;

import android.view.SurfaceView;

/**
 * 一个画面的播放状态。
 */
public class PlayStatus {
	/**
	 * Starts at -1, the value the controllers in this program use for "no open task handle", so a
	 * new pane has no stream.
	 */
	private int playFd = -1;
	private boolean isPlay;
	private int index;
	/**
	 * Stream type and decoder type both start at 1 until a caller sets them.
	 */
	private int streamType = 1;
	private int decoderType = 1;
	private Host host;
	private Channel channel;
	/**
	 * Holds a reference to an Android view, so while this object is reachable that view and its
	 * context stay reachable too.
	 */
	private SurfaceView surface;
	private boolean recordStatus;
	private boolean isTalk;
	private boolean isOpenSound;

	public int getPlayFd() {
		return playFd;
	}
	public void setPlayFd(int playFd) {
		this.playFd = playFd;
	}
	public boolean isPlay() {
		return isPlay;
	}
	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getStreamType() {
		return streamType;
	}
	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}
	public int getDecoderType() {
		return decoderType;
	}
	public void setDecoderType(int decoderType) {
		this.decoderType = decoderType;
	}
	public Host getHost() {
		return host;
	}
	public void setHost(Host host) {
		this.host = host;
	}
	public Channel getChannel() {
		return channel;
	}
	public void setChannel(Channel channel) {
		this.channel = channel;
	}
	public SurfaceView getSurface() {
		return surface;
	}
	public void setSurface(SurfaceView surface) {
		this.surface = surface;
	}
	public boolean isRecordStatus() {
		return recordStatus;
	}
	public void setRecordStatus(boolean recordStatus) {
		this.recordStatus = recordStatus;
	}
	public boolean isTalk() {
		return isTalk;
	}
	public void setTalk(boolean isTalk) {
		this.isTalk = isTalk;
	}
	public boolean isOpenSound() {
		return isOpenSound;
	}
	public void setOpenSound(boolean isOpenSound) {
		this.isOpenSound = isOpenSound;
	}
}
