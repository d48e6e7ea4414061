/*
 * Behaves exactly as a LinearLayout: besides the empty interface, its only member is the
 * constructor used when inflating from XML.
 */
package com.mobile.pt.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * PT版本实时预览中部的菜单：布局里放在它里面的按钮（如对讲pt_img_talk）由实时预览界面处理，
 * 所以它只是容器，PTMiddleMenuDelegate没有自己的回调。
 */
public class PT_MiddleMenuView extends LinearLayout {

	public interface PTMiddleMenuDelegate {
	}

	public PT_MiddleMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
