/*
 * Adapts a list of FavouriteGroup objects, each with its channels, to an ExpandableListView. Check
 * boxes write their state straight onto the bound group or channel and then ask the delegate to
 * refresh; rename passes the group id to the delegate, and the channel button starts
 * MfrmEditFGChannelController with the group. Each clickable view carries its data object in its
 * tag, so one shared onClick serves every row.
 */
package com.mobile.mainframe.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;

import java.util.List;

/**
 * 收藏夹分组与通道的列表。勾选分组或通道只改它们的选中标记，再通知代理刷新；
 * 重命名交给代理，"通道"按钮打开该分组的通道编辑界面。
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

	public interface ExpandableListViewAdapterDelegate {
		void onclickEditGroupName(String groupId);

		void onClickChangeStatue();
	}

	private Context context;
	private List<FavouriteGroup> groups;
	private ExpandableListViewAdapterDelegate delegate;

	public ExpandableListViewAdapter(Context context, List<FavouriteGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	public void setDelegate(ExpandableListViewAdapterDelegate delegate) {
		this.delegate = delegate;
	}

	public void update(List<FavouriteGroup> groups) {
		// Only the reference is replaced; the list is not redrawn here.
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		// A null list shows no groups, but the other lookups assume groups is set and each group's
		// channel list is not null.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the channel list size, which can differ from the number shown in the
		// group header.
		return groups.get(groupPosition).getChannels().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChannels().get(childPosition);
	}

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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_setting_favoritegroup_parent_name, parent, false);
		}
		FavouriteGroup group = groups.get(groupPosition);
		CheckBox selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_favoritegroup_select);
		selectCheckBox.setChecked(group.isSelect());
		((TextView) convertView.findViewById(R.id.txt_groupname)).setText(group.getGroupName());
		((TextView) convertView.findViewById(R.id.txt_groupchannelcount)).setText("(" + group.getChannelCount() + ")");
		int[] buttons = { R.id.cb_favoritegroup_select, R.id.btn_favoritegroup_rename, R.id.btn_favoritegroup_channel };
		for (int id : buttons) {
			// The tag is reset on every bind, so a recycled row's buttons act on the group it
			// shows now.
			convertView.findViewById(id).setTag(group);
			convertView.findViewById(id).setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_favoritegroup_children_name, parent, false);
		}
		Channel channel = groups.get(groupPosition).getChannels().get(childPosition);
		CheckBox selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_favoritechannel_select);
		selectCheckBox.setChecked(channel.isSelect());
		selectCheckBox.setTag(channel);
		selectCheckBox.setOnClickListener(this);
		((TextView) convertView.findViewById(R.id.txt_favoritechannel_name)).setText(channel.getStrCaption());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cb_favoritegroup_select:
				((FavouriteGroup) v.getTag()).setSelect(((CheckBox) v).isChecked());
				break;
			case R.id.cb_favoritechannel_select:
				((Channel) v.getTag()).setSelect(((CheckBox) v).isChecked());
				break;
			case R.id.btn_favoritegroup_rename:
				if (delegate != null) {
					delegate.onclickEditGroupName(((FavouriteGroup) v.getTag()).getGroupId());
				}
				// Rename and channel return here, so only check box changes reach
				// onClickChangeStatue.
				return;
			case R.id.btn_favoritegroup_channel:
				Intent intent = new Intent(context, MfrmEditFGChannelController.class);
				intent.putExtra("FAVOURITE", (FavouriteGroup) v.getTag());
				context.startActivity(intent);
				return;
			default:
				return;
		}
		if (delegate != null) {
			delegate.onClickChangeStatue();
		}
	}
}
