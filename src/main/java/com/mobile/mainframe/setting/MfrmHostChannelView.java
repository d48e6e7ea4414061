/*
 * Lists hosts as groups of an ExpandableListView, with a check box for each channel and every
 * group expanded. showHostChannelGroup copies each channel's isFavourite flag into its select flag
 * and takes the starting selected count from the caller. The adapter's click handler keeps
 * selectCount in step with those flags and refuses any check beyond MAX_CHANNEL_COUNT. The choice
 * is left in the select flags of the Channel objects that were passed in; the view only reports
 * back and save to its delegate.
 */
package com.mobile.mainframe.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收藏夹的通道：按设备列出全部通道，已在收藏夹里的预先勾选；一个收藏夹最多16个通道。
 * 勾选结果记在各通道的选中标记里，返回和保存交给MfrmHostChannelViewDelegate。
 */
public class MfrmHostChannelView extends BaseView {

	/*一个收藏夹最多的通道数*/
	private static final int MAX_CHANNEL_COUNT = 16;
	private TextView titleTxt;
	private ExpandableListView expandableListView;
	/**
	 * Replaced by the caller's list in showHostChannelGroup; the adapter reads this field directly
	 * for every count and row.
	 */
	private List<Host> hosts = new ArrayList<Host>();
	/*当前勾选的通道数*/
	private int selectCount;
	private HostChannelAdapter adapter = new HostChannelAdapter();

	public MfrmHostChannelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void setInflate() {
		view = LayoutInflater.from(context).inflate(R.layout.activity_mainframe_host_channel_group_view, this);
	}

	@Override
	protected void initViews() {
		titleTxt = (TextView) view.findViewById(R.id.txt_title);
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
	}

	@Override
	protected void addListener() {
		view.findViewById(R.id.img_back).setOnClickListener(this);
		view.findViewById(R.id.btn_host_channel_save).setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View v) {
		// Clicks do nothing without a delegate of this type, including a null delegate, because
		// instanceof is false for null.
		if (!(delegate instanceof MfrmHostChannelViewDelegate)) {
			return;
		}
		switch (v.getId()) {
			case R.id.img_back:
				((MfrmHostChannelViewDelegate) delegate).onClickBack();
				break;
			case R.id.btn_host_channel_save:
				((MfrmHostChannelViewDelegate) delegate).onClickSave();
				break;
			default:
				break;
		}
	}

	/**
	 * 显示设备和通道，收藏夹里已有的通道（isFavourite）预先勾选
	 */
	public void showHostChannelGroup(List<Host> hosts, int favouriteChannelCount) {
		this.hosts = hosts;
		// The count comes from the caller and is not counted from the flags set below, so it must
		// match how many channels have isFavourite set for the 16 limit to hold.
		this.selectCount = favouriteChannelCount;
		for (Host host : hosts) {
			for (Channel channel : host.getChannels()) {
				// Overwrites any earlier check marks, so each call starts again from the channels
				// already in the favourite group.
				channel.setSelect(channel.isFavourite());
			}
		}
		expandableListView.setAdapter(adapter);
		// Runs after setAdapter because groups are expanded by their position in the adapter.
		for (int i = 0; i < hosts.size(); i++) {
			expandableListView.expandGroup(i);
		}
	}

	public void setHostChannelTitle(String title) {
		titleTxt.setText(title);
	}

	public interface MfrmHostChannelViewDelegate {
		void onClickBack();

		void onClickSave();
	}

	private class HostChannelAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

		@Override
		public int getGroupCount() {
			return hosts.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return hosts.get(groupPosition).getChannels().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return hosts.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return hosts.get(groupPosition).getChannels().get(childPosition);
		}

		/**
		 * Positions serve as ids, which is why hasStableIds returns false.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_host_channel_parent_name, parent, false);
			}
			((TextView) convertView.findViewById(R.id.txt_host_channel_host_name)).setText(hosts.get(groupPosition).getStrCaption());
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Rows are recycled, so every property of the check box is set again from the channel,
			// including the tag that the click handler reads.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_settting_host_channel_children_name, parent, false);
			}
			Channel channel = hosts.get(groupPosition).getChannels().get(childPosition);
			CheckBox selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_host_channel_select);
			selectCheckBox.setText(channel.getStrCaption());
			selectCheckBox.setChecked(channel.isSelect());
			// Ties this possibly recycled check box to the channel it now shows, so a click
			// updates the right Channel.
			selectCheckBox.setTag(channel);
			selectCheckBox.setOnClickListener(this);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public void onClick(View v) {
			// By the time onClick runs the check box has already toggled, so isChecked is the new
			// state.
			CheckBox selectCheckBox = (CheckBox) v;
			// Example: with 16 selected, checking a 17th is undone and the count stays 16.
			// Unchecking always passes this test.
			if (selectCheckBox.isChecked() && selectCount >= MAX_CHANNEL_COUNT) {
				selectCheckBox.setChecked(false);
				T.showShort(context, R.string.device_videoplay_favoritecolection_max_16);
				return;
			}
			// Reached only for a change that is kept, so the count moves by one together with the
			// flag.
			selectCount += selectCheckBox.isChecked() ? 1 : -1;
			((Channel) v.getTag()).setSelect(selectCheckBox.isChecked());
		}
	}
}
