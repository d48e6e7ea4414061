/*
 * Adapter that shows each host's product id as one line of text from a list supplied by the
 * caller.
 */
package com.mobile.device.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Host;

import java.util.List;

public class DeviceSearchAdapter extends BaseAdapter {
    private Context context;
    private List<Host> hostlist;
    public DeviceSearchAdapter(Context context,List<Host> hostlist) {
        super();
        this.context =  context;
        this.hostlist =  hostlist;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; the constructor and updataList do not check it.
        return hostlist.size();
    }

    @Override
    public Object getItem(int i) {
        return hostlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Only swaps the list; the caller must call notifyDataSetChanged.
     */
    public void updataList(List<Host> hostlist){
    	this.hostlist = hostlist; 
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
    	ViewHolder viewHolder;
    	if(view == null){
    		view = LayoutInflater.from(context).inflate(R.layout.include_device_add_dlgipportitem_view, null);
    		viewHolder = new ViewHolder();
    		view.setTag(viewHolder);
    		viewHolder.deviceSearchTextIport = ((TextView)view.findViewById(R.id.device_device_text_iport));
    	}else {
    		viewHolder = (ViewHolder) view.getTag();
		}
    	// Each row shows only the product id, even for hosts that also have an address.
    	viewHolder.deviceSearchTextIport.setText(hostlist.get(i).getStrProductId());
    	return view;
    }
    static class ViewHolder {
        TextView deviceSearchTextIport;
    }

}
