package com.mobile.mainframe.filemanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mobile.common.vo.RecodeFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日期分组的录像与抓图列表。
 * TODO(issue 7): this adapter.
 */
public class ListViewAdapter extends BaseExpandableListAdapter {

	public interface ListViewAdapterDelegate {
		void onClickRecodeFileDetails(ArrayList<RecodeFile> list, int index);
	}

	public ListViewAdapter(Context context) {
	}

	public void setDelegate(ListViewAdapterDelegate delegate) {
	}

	public void update(ArrayList<RecodeFile> files) {
	}

	public void openGroup(ExpandableListView listView) {
	}

	public List<RecodeFile> getSelectList() {
		return new ArrayList<RecodeFile>();
	}

	public void setSelectAll(boolean select) {
	}

	public void selectInvert() {
	}

	@Override
	public int getGroupCount() {
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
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
		return null;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
