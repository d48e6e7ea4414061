package com.mobile.device.device;

import android.content.Context;

/**
 * 把图片分享到其他应用。
 * TODO(issue 4): this dialog.
 */
public class MDlgShareToOtherApplicationView {

	public MDlgShareToOtherApplicationView(Context context) {
	}

	public void setShareFilePath(String path) {
	}

	public void show() {
	}
}
