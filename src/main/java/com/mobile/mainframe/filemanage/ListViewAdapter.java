/*
 * Groups record and snapshot files by day for an ExpandableListView. update sorts a copy of the
 * input newest first and records where each day starts, so a group and child position map to one
 * index in the flat files list, and the selected array is kept parallel to that list. Rows read
 * files and selected through that index, and row taps either toggle a selection flag or hand the
 * delegate a copy of the whole sorted list.
 */
package com.mobile.mainframe.filemanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.vo.RecodeFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按日期分组的录像与抓图列表：最新的日期在前，每组一天，每行一个文件。
 * 点按一行把全部文件（按显示顺序）和该行的序号交给delegate，点按选择标记切换选中。
 */
public class ListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ListViewAdapterDelegate delegate;
	private ArrayList<RecodeFile> files = new ArrayList<RecodeFile>();// 按时间倒序
	/**
	 * One flag per entry of files at the same index; update replaces it, so selections never
	 * survive a reload.
	 */
	private boolean[] selected = new boolean[0];
	private List<String> days = new ArrayList<String>();
	private List<Integer> dayStarts = new ArrayList<Integer>();// 每组第一个文件在files中的序号

	public interface ListViewAdapterDelegate {
		void onClickRecodeFileDetails(ArrayList<RecodeFile> list, int index);
	}

	public ListViewAdapter(Context context) {
		this.context = context;
	}

	public void setDelegate(ListViewAdapterDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * 重建分组并清除选中。日期取开始时间"yyyy-MM-dd HH:mm:ss"中空格前的部分。
	 */
	public void update(ArrayList<RecodeFile> recodeFiles) {
		// Sorting a copy leaves the caller's list in its own order.
		files = new ArrayList<RecodeFile>(recodeFiles);
		Collections.sort(files, new Comparator<RecodeFile>() {
			@Override
			public int compare(RecodeFile a, RecodeFile b) {
				// Plain string comparison, reversed: with the fixed-width time format this is
				// newest first, and a missing time (empty string) sorts last.
				return startTime(b).compareTo(startTime(a));
			}
		});
		selected = new boolean[files.size()];
		days.clear();
		dayStarts.clear();
		// Same-day files are adjacent after the sort, so comparing with the last day seen is
		// enough. Example: three files on day A then two on day B give days [A, B] and dayStarts
		// [0, 3].
		for (int i = 0; i < files.size(); i++) {
			String day = startTime(files.get(i)).split(" ")[0];
			if (days.isEmpty() || !days.get(days.size() - 1).equals(day)) {
				days.add(day);
				dayStarts.add(i);
			}
		}
	}

	private static String startTime(RecodeFile file) {
		return file.getStrStartTime() == null ? "" : file.getStrStartTime();
	}

	public void openGroup(ExpandableListView listView) {
		for (int i = 0; i < getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	public List<RecodeFile> getSelectList() {
		List<RecodeFile> list = new ArrayList<RecodeFile>();
		for (int i = 0; i < files.size(); i++) {
			// Walking files in order returns the selection in display order.
			if (selected[i]) {
				list.add(files.get(i));
			}
		}
		return list;
	}

	/**
	 * Neither this nor selectInvert calls notifyDataSetChanged, so the marks on screen change only
	 * when the list is next redrawn.
	 */
	public void setSelectAll(boolean select) {
		for (int i = 0; i < selected.length; i++) {
			selected[i] = select;
		}
	}

	public void selectInvert() {
		for (int i = 0; i < selected.length; i++) {
			selected[i] = !selected[i];
		}
	}

	private int flatIndex(int groupPosition, int childPosition) {
		// Example: with dayStarts [0, 3], group 1 child 1 maps to files index 4.
		return dayStarts.get(groupPosition) + childPosition;
	}

	@Override
	public int getGroupCount() {
		return days.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The last group runs to the end of files. Example: five files and dayStarts [0, 3] give
		// group 1 a count of 5 - 3 = 2.
		int end = groupPosition + 1 < dayStarts.size() ? dayStarts.get(groupPosition + 1) : files.size();
		return end - dayStarts.get(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return days.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return files.get(flatIndex(groupPosition, childPosition));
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_filemanager_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_filemanage_group_date)).setText(days.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_filemanager_child, parent, false);
		}
		// index is captured by both listeners, so each acts on the file this row showed when it
		// was bound.
		final int index = flatIndex(groupPosition, childPosition);
		RecodeFile file = files.get(index);
		ImageLoader.getInstance().loadImage(file.getStrImage(), context, R.drawable.smallpicture,
				(ImageView) convertView.findViewById(R.id.img_filemanage_child_picture));
		// 0为录像，1为抓图
		convertView.findViewById(R.id.img_filemanage_child_videosign).setVisibility(file.getiFileType() == 0 ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.txt_filemanage_child_caption)).setText(file.getStrCaption());
		ImageView selectImg = (ImageView) convertView.findViewById(R.id.img_filemanage_child_select);
		selectImg.setImageResource(selected[index] ? R.drawable.img_filemanage_fileselected : R.drawable.img_filemanage_fileunselecte);
		selectImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling a flag redraws the whole list so the mark updates.
				selected[index] = !selected[index];
				notifyDataSetChanged();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delegate != null) {
					// The delegate gets a copy, so changes it makes do not disturb the adapter's
					// grouping.
					delegate.onClickRecodeFileDetails(new ArrayList<RecodeFile>(files), index);
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
