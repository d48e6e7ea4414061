/*
 * Shows a landscape popup for choosing device talk or channel talk, and reports the choice as a
 * number. showTalkTypeView sizes the popup and drops it below an anchor at a given offset. A tap
 * on either option sends 1 for the device row or 2 for the channel row to the delegate, if one is
 * set, and then closes the popup.
 */
package com.mobile.device.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mobile.EasyLive.R;

/**
 * 
 * 类描述：横屏对讲
 */
public class MdlgHorTalkTypeView implements View.OnClickListener{
	
	private Context context;

	private LinearLayout horTalkTypeLL;
	
	private LinearLayout talkNVRLL;
	
	private LinearLayout talkIPCLL;
	
	private PopupWindow talkTypePopupWindow;
	
	private MdlgHorTalkTypeViewDelegate delegate;
	
	public MdlgHorTalkTypeView(Context context){
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		horTalkTypeLL = (LinearLayout) LayoutInflater.
				from(context).inflate(R.layout.dlg_videoplay_hor_talk_type_view, null);
		talkNVRLL = (LinearLayout) horTalkTypeLL.findViewById(R.id.videoplay_talk_type_nvr);
		talkIPCLL = (LinearLayout) horTalkTypeLL.findViewById(R.id.videoplay_talk_type_ipc);
		talkIPCLL.setOnClickListener(this);
		talkNVRLL.setOnClickListener(this);
		talkTypePopupWindow = new PopupWindow(horTalkTypeLL);
	}

	public void showTalkTypeView(View view, int height, int width, int x, int y){
		ViewGroup.LayoutParams lp = horTalkTypeLL.getLayoutParams();
		if(lp == null){
			// FILL_PARENT is the older name for MATCH_PARENT; the layout fills the popup's width
			// and takes the requested height.
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		}
		lp.height = height;
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		horTalkTypeLL.setLayoutParams(lp);
		talkTypePopupWindow.setHeight(height);
		talkTypePopupWindow.setWidth(width);
		talkTypePopupWindow.setFocusable(true);
		BitmapDrawable bmapDrawable =  new BitmapDrawable(null, "");
		talkTypePopupWindow.setBackgroundDrawable(bmapDrawable);
		// x and y are offsets from the anchor's bottom-left corner and are passed through from the
		// caller unchanged.
		talkTypePopupWindow.showAsDropDown(view,x,y);
	}
	
	public void setDelegate(MdlgHorTalkTypeViewDelegate delegate){
		this.delegate = delegate;
	}
	
	public interface MdlgHorTalkTypeViewDelegate{
		public void onClickHorTalkType(int talkType);
	}
	
	public void hidePopupWindow(){
		// Checking isShowing first makes this callable whether or not the popup is open.
		if(talkTypePopupWindow.isShowing()){
			talkTypePopupWindow.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.videoplay_talk_type_nvr:// 设备对讲
				// Unlike the other popup views, this one tolerates a missing delegate: the popup
				// still closes but no talk type is reported.
				if(delegate != null){
					delegate.onClickHorTalkType(1);
				}
				talkTypePopupWindow.dismiss();
				break;
			case R.id.videoplay_talk_type_ipc:// 通道对讲
				if(delegate != null){
					delegate.onClickHorTalkType(2);
				}
				talkTypePopupWindow.dismiss();
				break;
		}

	}
	
}
