/*
 * Adapts the base video-play screen by changing which toolbar and menu views are shown.
 * Device-list and favorite buttons appear, and a PT_MiddleMenuView fills the middle menu area. The
 * talk, host list, host name, QR code, host selection and channel list views are hidden. initViews
 * looks up and configures these views, and addListener wires the three added buttons.
 * onClickListener forwards their clicks to the inherited delegate when it is an
 * MfrmVideoPlayDelegate. The favorite button fetches a list from that delegate and shows it in the
 * inherited favorite popup window.
 */
package com.mobile.pt.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.ScreenUtils;
import com.mobile.device.video.MfrmVideoPlay;

public class PT_MfrmVideoPlay extends MfrmVideoPlay implements PT_MiddleMenuView.PTMiddleMenuDelegate {

	private ImageView ptDeviceListImgBtn;
	private LinearLayout videoPlayTalkLl;
	private ImageButton favorteItemImgBtn;
	private ImageButton ptDeviceList;
	private ImageButton ptFavorite;///收藏
	private ImageButton hostListImgBtn;
	private ImageView disconnectionAllImgBTn;
	private ImageView talkImgBtn;
	private ImageView favoriteImgBtn;
	private TextView hostNameEdtTxt;
	
	private ImageButton qrCodeImgBtn;
	private LinearLayout qrCodeLl;
	private PT_MiddleMenuView pt_layoutVideoMiddleMenuLl;
	private RelativeLayout videoMiddlelistRl;
	private LinearLayout videoSelecthostLl;
	private LinearLayout videoMiddleChannelListLl;
	private LinearLayout videoMiddleMenuRightLl;
	
    public PT_MfrmVideoPlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		super.setInflate();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		// Each lookup here must succeed, since the calls further down use every result without a
		// null check and a wrong view type fails the cast.
		ptDeviceListImgBtn = (ImageView) view.findViewById(R.id.pt_img_video_devicelist);
		videoPlayTalkLl = (LinearLayout) findViewById(R.id.talk);
		
		favorteItemImgBtn = (ImageButton) findViewById(R.id.img_video_hor_favoriteitem);
		ptDeviceList = (ImageButton) findViewById(R.id.pt_img_video_hor_devicelist);
		ptFavorite = (ImageButton) findViewById(R.id.pt_img_video_hor_favorite);
		hostListImgBtn = (ImageButton) findViewById(R.id.img_video_hor_hostlist);
		disconnectionAllImgBTn = (ImageView) findViewById(R.id.img_disconnectionall);
		talkImgBtn = (ImageView) findViewById(R.id.pt_img_talk);
		favoriteImgBtn = (ImageView) findViewById(R.id.img_title_favoriteitem);
		hostNameEdtTxt = (TextView) findViewById(R.id.et_video_selecthost);
		
		qrCodeImgBtn = (ImageButton) findViewById(R.id.img_video_qrcode);
		qrCodeLl = (LinearLayout) findViewById(R.id.linearlayout_video_qrcode);
		pt_layoutVideoMiddleMenuLl = (PT_MiddleMenuView) findViewById(R.id.pt_layout_video_middle_menu);
		videoMiddlelistRl = (RelativeLayout) findViewById(R.id.rl_video_middlelist);
		videoSelecthostLl = (LinearLayout) findViewById(R.id.ll_video_selecthost);
		videoMiddleChannelListLl = (LinearLayout) findViewById(R.id.ll_video_moddle_channellist);
		videoMiddleMenuRightLl = (LinearLayout) findViewById(R.id.linearlayout_videoplay_middlemenu_right);
		
		ptDeviceListImgBtn.setVisibility(View.VISIBLE);
		favoriteImgBtn.setVisibility(View.GONE);
		videoPlayTalkLl.setVisibility(View.GONE);
		// setLayoutParams replaces the whole params object, so any alignment rules or margins from
		// the layout file are dropped and the row now spans the parent's width and wraps its
		// height.
		videoMiddleMenuRightLl.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
		favorteItemImgBtn.setVisibility(View.GONE);
		ptDeviceList.setVisibility(View.VISIBLE);
		ptFavorite.setVisibility(View.VISIBLE);
		hostListImgBtn.setVisibility(View.GONE);
		hostNameEdtTxt.setVisibility(View.GONE);
		
		qrCodeImgBtn.setVisibility(View.GONE);
		qrCodeLl.setVisibility(View.GONE);
		// A width of 0 with no weight leaves the QR row with no horizontal space even if it is
		// made visible later.
		qrCodeLl.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		videoSelecthostLl.setVisibility(View.GONE);
		pt_layoutVideoMiddleMenuLl.setVisibility(View.VISIBLE);
		videoMiddlelistRl.setVisibility(View.VISIBLE);
		videoMiddleChannelListLl.setVisibility(View.GONE);
		
	}

	@Override
	protected void addListener() {
		super.addListener();
		// Only these three buttons are routed to this class's onClickListener; the other views
		// found above are only shown or hidden.
		ptDeviceListImgBtn.setOnClickListener(this);
		ptDeviceList.setOnClickListener(this);
		ptFavorite.setOnClickListener(this);
	}

	// //////////////////////////////////////////// Event
	// ////////////////////////////////////////////
	@Override
	protected void onClickListener(View view) {
		// The base class handles its own ids first; the cases below cover only the buttons added
		// in this class.
		super.onClickListener(view);
		switch (view.getId()) {
		case R.id.pt_img_video_devicelist:
			if(delegate instanceof MfrmVideoPlayDelegate)
			{
				((MfrmVideoPlayDelegate)delegate).onClickPTDeviceList();
			}
			break;
			
		// This button triggers the same delegate call, onClickPTDeviceList, as the device-list
		// button above.
		case R.id.pt_img_video_hor_devicelist:
			if(delegate instanceof MfrmVideoPlayDelegate)
			{
				((MfrmVideoPlayDelegate)delegate).onClickPTDeviceList();
			}
			break;

		case R.id.pt_img_video_hor_favorite:
			if(delegate instanceof MfrmVideoPlayDelegate)
			{
				try {
					// The result is stored in the inherited list field, which is then handed to
					// the popup.
					list = ((MfrmVideoPlayDelegate) delegate).onClickFavouriteBtn(); // 回调方法获取收藏列表。
					
					// The popup is anchored to videoplayHrBottomMenu and gets the screen height, a
					// third of the screen width (a 1080 px wide screen gives 360) and -45 dp
					// converted to pixels.
					mdlgFavoriteView.showPopWindow(videoplayHrBottomMenu,ScreenUtils.getScreenHeight(context),ScreenUtils.getScreenWidth(context) / 3,
							DensityUtil.dip2px(context, -45),list);
				
				} catch (Exception e) {
					// Any exception from the delegate or the popup is only printed, so the click
					// then has no visible effect.
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

}
