/*
 * Serializable value object for a favourites group: an id, a name, a selection flag and a list of
 * Channel objects, with getChannelCount reading that list.
 */
package com.mobile.common.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹分组及其通道。
 */
public class FavouriteGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private String groupId;
	private String groupName;
	/**
	 * Starts as an empty list, but setChannels can replace it with null.
	 */
	private List<Channel> channels = new ArrayList<Channel>();
	private boolean isSelect;

	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public List<Channel> getChannels() {
		return channels;
	}
	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	/**
	 * Returns 0 instead of throwing when setChannels was given null.
	 */
	public int getChannelCount() {
		return channels == null ? 0 : channels.size();
	}
}
