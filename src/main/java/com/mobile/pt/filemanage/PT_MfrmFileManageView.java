/*
 * Variant of the file-manage view that only adds a call to hide the inherited advanced-search
 * button.
 */
package com.mobile.pt.filemanage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.mainframe.filemanage.MfrmFileManageView;

/**
 * PT版本的文件管理：没有高级搜索。
 */
public class PT_MfrmFileManageView extends MfrmFileManageView {

	public PT_MfrmFileManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideAdvancedSearch() {
		// seniotSearchBtn is inherited from MfrmFileManageView; GONE also removes the space it
		// took.
		seniotSearchBtn.setVisibility(View.GONE);
	}
}
