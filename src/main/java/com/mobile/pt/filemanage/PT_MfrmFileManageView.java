package com.mobile.pt.filemanage;

import android.content.Context;
import android.util.AttributeSet;

import com.mobile.mainframe.filemanage.MfrmFileManageView;

/**
 * PT版本的文件管理。
 * TODO(issue 10): this view.
 */
public class PT_MfrmFileManageView extends MfrmFileManageView {

	public PT_MfrmFileManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideAdvancedSearch() {
	}
}
