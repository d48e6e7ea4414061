/*
 * Shows a dropdown of hosts by caption and reports which host was picked, together with the
 * enabled-channel array from that host's cloud account. showHostList fills a plain ArrayAdapter
 * from the host list and opens the popup under an anchor. onItemClick closes the popup, looks up
 * the host's cloud account through BusinessController and passes both to the delegate.
 * setPopuwindowWidthHeight adapts the popup width and list height to whether the screen is taller
 * than it is wide.
 */
package com.mobile.device.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mobile.EasyLive.R;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.L;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.vo.CloudAccount;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;

import java.util.List;

/**
 * 类描述： 主机列表显示相关初始化数据
 * 
 */
public class MdlgHostListView implements AdapterView.OnItemClickListener {

    private Context context;

    private LinearLayout linearLayout;

    private ListView listView;

    private PopupWindow hostListPopupWindow;

    private List<Host> hosts;

    private String[] hostItem;
    
    private MdlgHostListViewDelegate delegate;

    public MdlgHostListView(Context context) {
        this.context = context;
        initViews();
        addListener();
    }

    private void initViews() {
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_hostlist_view, null);
        listView = (ListView) linearLayout.findViewById(R.id.ltv_select_hostlist);
        // Created full width and wrapping its content; setPopuwindowWidthHeight later overrides
        // the width.
        hostListPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hostListPopupWindow.setFocusable(true);
        BitmapDrawable bmapDrawable =  new BitmapDrawable(null, "");
        hostListPopupWindow.setBackgroundDrawable(bmapDrawable);
    }

    public void setPopuwindowWidthHeight() {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        if(width < height){
            hostListPopupWindow.setWidth(width);
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            // In portrait the list height is the screen height less three quarters of the width,
            // 150 dp and the status bar. On a 1080x1920 screen, with 150 dp as 450 px and a 72 px
            // status bar, that is 1920 - 810 - 450 - 72 = 588 px.
            lp.height = height - width * 3/ 4 - DensityUtil.dip2px(context, 150) - ScreenUtils.getStatusHeight(context);
            listView.setLayoutParams(lp);
        }else{
            // In landscape the popup takes a third of the width, and the list takes the full
            // height less 50 dp. A 1920x1080 screen with 50 dp as 150 px gives a 640 px popup and
            // a 930 px list.
            hostListPopupWindow.setWidth(width / 3);
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = height - DensityUtil.dip2px(context, 50);
            listView.setLayoutParams(lp);
        }
    }

    private void addListener() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Does the same as dissHostList.
     */
    public void hideHostList() {
        hostListPopupWindow.dismiss();
    }

    /**
     * 显示主机列表
     * 
     * @param parent
     * @param hostList
     */
    public void showHostList(View parent, List<Host> hostList) {
        if (hostList == null) {
            L.e("hosts == null");
        } else {
            this.hosts = hostList;
            // Captions are built in host order, so a row position maps straight to
            // hosts.get(position); a null list is logged and the popup stays closed.
            hostItem = new String[hosts.size()];
            for (int i = 0; i < hosts.size(); i++) {
                hostItem[i] = hosts.get(i).getStrCaption();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(linearLayout.getContext(),
                    R.layout.include_videoplay_dlghostlistview_text, R.id.txt_video_hosttext, hostItem);
            listView.setAdapter(adapter);
            hostListPopupWindow.showAsDropDown(parent,0,0);
        }
    }

    /**
     * 关闭主机列表
     */
    public void dissHostList() {
        hostListPopupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int poistion, long id) {
        dissHostList();// 取消显示主机列表
        // The popup is closed before this bounds check, so a missing or out-of-range host still
        // closes the list without notifying the delegate.
        if (hosts == null || poistion >= this.hosts.size()) {
            L.e("hosts == null || poistion >= this.hosts.size()");
        } else {
        	//从总的云账户map获取选中主机的云账户是否有对应此主机的channel列表
        	CloudAccount hostCloudAccount = BusinessController.getInstance().getHostCloudInfo(hosts.get(poistion).getStrProductId());
        	int[] channelsEnable = null;
        	// channelsEnable stays null when the host has no known cloud account, so the delegate
        	// must accept a null array.
        	if(hostCloudAccount == null){
        		delegate.onClickHostItem(hosts.get(poistion),channelsEnable);
        	}else{
        		channelsEnable = hostCloudAccount.getChannelsEnable();
        		delegate.onClickHostItem(hosts.get(poistion),channelsEnable);
        	}
        }
    }

    public interface MdlgHostListViewDelegate {
        public void onClickHostItem(Host host,int[] channelsEnabled);
    }

    public void setDelegate(MdlgHostListViewDelegate delegate) {
        this.delegate = delegate;
    }

}
