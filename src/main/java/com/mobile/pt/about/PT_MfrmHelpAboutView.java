/*
 * Reuses the parent help and about view but hides the download QR code, feedback and version-check
 * entries. They are hidden only after super.initViews has run, so the parent's view setup is
 * complete before the changes.
 */
package com.mobile.pt.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.mainframe.about.MfrmHelpAboutView;

/**
 * PT版本的帮助与关于：没有下载二维码、意见反馈和版本检测，只留帮助。
 */
public class PT_MfrmHelpAboutView extends MfrmHelpAboutView {

	public PT_MfrmHelpAboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		super.initViews();
		downloadQRCode.setVisibility(View.GONE);
		feedbackRL.setVisibility(View.GONE);
		versioncheckRL.setVisibility(View.GONE);
	}
}
