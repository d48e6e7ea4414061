/*
 * Adapts a caller-owned Host list to a ListView, one row per host showing its caption and a chosen
 * mark. A row tap flips isChoose on the Host object itself and redraws, so the caller reads the
 * selection back from the same list it passed in.
 */
package com.mobile.mainframe.filemanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Host;

import java.util.List;

/**
 * 高级搜索中选择设备的列表：每行一台设备的名称与选中标记，点按切换所给Host对象的选中状态。
 */
public class HostListAdapte extends BaseAdapter {

	private List<Host> hosts;
	private Context context;

	public interface HostListAdapteDelegate {
		void setHosts(List<Host> hosts);
	}

	public HostListAdapte(List<Host> hosts, Context context) {
		this.hosts = hosts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return hosts.size();
	}

	@Override
	public Object getItem(int position) {
		return hosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dlghostlistview_seniorsearch, parent, false);
		}
		final Host host = hosts.get(position);
		((TextView) convertView.findViewById(R.id.txt_seniorsearch_host_caption)).setText(host.getStrCaption());
		((ImageView) convertView.findViewById(R.id.img_seniorsearch_host_select)).setImageResource(
				host.isChoose() ? R.drawable.img_filemanage_fileselected : R.drawable.img_filemanage_fileunselecte);
		// The listener is replaced on every bind, so a recycled row always toggles the host it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				host.setChoose(!host.isChoose());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
