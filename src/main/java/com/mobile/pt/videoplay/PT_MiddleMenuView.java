package com.mobile.pt.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * PT版本实时预览中部的菜单。
 * TODO(issue 10): this view.
 */
public class PT_MiddleMenuView extends LinearLayout {

	public interface PTMiddleMenuDelegate {
	}

	public PT_MiddleMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
