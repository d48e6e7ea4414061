/*
 * Builds one video tile by inflating its layout into itself and exposing the surface and three
 * overlay texts as public fields that callers write to directly. The 2-pixel padding leaves a
 * strip around the children where the view's background shows as the border.
 */
package com.mobile.device.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;

/**
 * 单个视频画面：播放用的SurfaceView，画面上的状态、通道名和码流文字。边框颜色由背景显示。
 */
public class VideoScreenView extends RelativeLayout {
	public SurfaceView surfaceView;
	public TextView statusTxt;		//播放状态
	public TextView captionTxt;		//主机-通道名
	public TextView flowTxt;		//码流

	public VideoScreenView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_videoplay_videoscreen_view, this);
		surfaceView = (SurfaceView) findViewById(R.id.surface_videoscreen);
		statusTxt = (TextView) findViewById(R.id.txt_videoscreen_status);
		captionTxt = (TextView) findViewById(R.id.txt_videoscreen_caption);
		flowTxt = (TextView) findViewById(R.id.txt_videoscreen_flow);
		setPadding(2, 2, 2, 2);
	}
}
