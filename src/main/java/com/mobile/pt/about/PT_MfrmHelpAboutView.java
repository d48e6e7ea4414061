package com.mobile.pt.about;

import android.content.Context;
import android.util.AttributeSet;

import com.mobile.mainframe.about.MfrmHelpAboutView;

/**
 * PT版本的帮助与关于。
 * TODO(issue 10): this view.
 */
public class PT_MfrmHelpAboutView extends MfrmHelpAboutView {

	public PT_MfrmHelpAboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
