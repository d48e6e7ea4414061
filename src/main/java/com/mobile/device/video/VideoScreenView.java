package com.mobile.device.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 单个视频画面。
 * TODO(issue 5): decide with MfrmVideoPlay.
 */
public class VideoScreenView extends RelativeLayout {

	public VideoScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
