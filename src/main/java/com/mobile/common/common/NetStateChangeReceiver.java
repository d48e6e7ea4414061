package com.mobile.common.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.NetUtils;
import com.mobile.common.util.T;
import com.mobile.wiget.business.BusinessController;

/**
 * 网络连接状态变化监听
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
    		int netWorkState = NetUtils.getAPNType(context);
            // Only a change from the last stored state shows a toast. Codes 0, 1 and 2 each have
            // their own message, and anything else shows the unknown-state text.
            if(netWorkState != UIMacro.PHONE_NET_STATE){
            	switch (netWorkState) {
				case 0:
					T.show(context, context.getResources().getString(R.string.net_state_to_no), 1);
					break;
				case 1:
					T.show(context, context.getResources().getString(R.string.net_state_to_mibile), 1);
					break;
				case 2:
					T.show(context, context.getResources().getString(R.string.net_state_to_wifi), 1);
					break;
				default:
					T.show(context, context.getResources().getString(R.string.net_state_to_unknown), 1);
					break;
				}
            	//网络状态发生变化，将当前网络状态进行更新
            	UIMacro.PHONE_NET_STATE = netWorkState;
            	// Runs on every change, including loss of connection, after the stored state is
            	// updated.
            	BusinessController.getInstance().sipReRegTimer();
            }
    	}
    } 
    
}
