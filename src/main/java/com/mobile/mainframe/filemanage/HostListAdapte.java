package com.mobile.mainframe.filemanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mobile.common.vo.Host;

import java.util.List;

/**
 * 高级搜索中选择设备的列表。
 * TODO(issue 7): this adapter.
 */
public class HostListAdapte extends BaseAdapter {

	public interface HostListAdapteDelegate {
		void getHostInfo(List<Host> hosts);
	}

	public HostListAdapte(List<Host> hosts, Context context) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
