/*
 * Drop-down popup listing hosts, anchored under a view. The caller fills it with updateHostlist
 * and opens it with showIpOrPortList. A tap on a row hands that Host to the delegate and closes
 * the popup. The adapter is created on the first update and reused for later ones.
 */
package com.mobile.device.device;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mobile.EasyLive.R;
import com.mobile.common.util.L;
import com.mobile.common.vo.Host;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchListView implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private LinearLayout linearLayout;
    private DeviceSearchAdapter deviceSearchAdapter;
    private PopupWindow deviceSearchListPopupWindow;
    /**
     * Starts empty; updateHostlist replaces it with the caller's list, not a copy.
     */
    private List<Host> hostlist = new ArrayList<Host>();

    public DeviceSearchListView(Context context) {
        this.context = context;
        initViews();
        addListener();

    }

    private void initViews() {
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_device_search_view, null);
        listView = (ListView) linearLayout.findViewById(R.id.lv_select_iporportlist);
        // Full width, with height sized to the list.
        deviceSearchListPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // close the popup; older platform versions need the background for this.
        deviceSearchListPopupWindow.setFocusable(true);
        deviceSearchListPopupWindow.setOutsideTouchable(true);
        deviceSearchListPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
    }

    private void addListener() {
        listView.setOnItemClickListener(this);
    }

    /**
     * @Description : 弹出菜单
     */
    public void showIpOrPortList(View view) {
        // Opens directly below the anchor with no offset.
        deviceSearchListPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * @Description : 更新
     */
    public void updateHostlist(List<Host> hostlist) {
        // A null list is ignored and the previous entries stay.
        if (null == hostlist) {
            L.e("hostlist == null");
            return;
        }

        this.hostlist = hostlist;
        // No adapter is set until the first update, so opening the popup before that shows an
        // empty list.
        if (deviceSearchAdapter == null) {
            deviceSearchAdapter = new DeviceSearchAdapter(context, hostlist);
            listView.setAdapter(deviceSearchAdapter);
        } else {
            deviceSearchAdapter.updataList(hostlist);
            deviceSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @Description : 消去
     */
    public void dissIpOrPortList() {
        if (deviceSearchListPopupWindow != null) {
            deviceSearchListPopupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int poistion, long l) {
        // The delegate must be set before any tap; an out-of-range position only logs.
        if (hostlist != null && poistion < hostlist.size()) {
            delegate.onClickDeviceSearchListItem(hostlist.get(poistion));
            dissIpOrPortList();
        } else {
            L.e("hosts == null || poistion >= this.hosts.size()");
            return;
        }
    }

    /**
     * Gives callers the popup itself, for example to check whether it is showing.
     */
    public PopupWindow getPopupWindow() {
        return deviceSearchListPopupWindow;
    }

    private DeviceSearchListViewDelegate delegate;

    public void setDelegate(DeviceSearchListViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface DeviceSearchListViewDelegate {
        public void onClickDeviceSearchListItem(Host host);
    }

}
