/*
 * Handles connectivity broadcasts by working out the current network type. Only when that type
 * differs from the last one stored in UIMacro.PHONE_NET_STATE does it show a long toast for the
 * new state, store it and call BusinessController.sipReRegTimer.
 */
package com.mobile.common.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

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
    	// Broadcasts with any other action are ignored.
    	if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
    		int netWorkState = NetUtils.getAPNType(context);
            // Comparing with the stored state drops repeated broadcasts for the same type, so the
            // toast and the timer call happen only on a real change.
            if(netWorkState != UIMacro.PHONE_NET_STATE){
            	switch (netWorkState) {
				case NetUtils.NO_NET:
					T.show(context, context.getResources().getString(R.string.net_state_to_no), Toast.LENGTH_LONG);
					break;
				case NetUtils.MOBILE:
					T.show(context, context.getResources().getString(R.string.net_state_to_mibile), Toast.LENGTH_LONG);
					break;
				case NetUtils.WIFI:
					T.show(context, context.getResources().getString(R.string.net_state_to_wifi), Toast.LENGTH_LONG);
					break;
				// Any type other than none, mobile or wifi gets the unknown-network message.
				default:
					T.show(context, context.getResources().getString(R.string.net_state_to_unknown), Toast.LENGTH_LONG);
					break;
				}
            	//网络状态发生变化，将当前网络状态进行更新
            	UIMacro.PHONE_NET_STATE = netWorkState;
            	BusinessController.getInstance().sipReRegTimer();
            }
    	}
    } 
    
}
