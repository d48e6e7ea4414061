/*
 * Shares one image file. The caller sets a path, then show() checks the file and opens the system
 * app chooser with an ACTION_SEND intent that carries the file's Uri. setShareFilePath must be
 * called before show, or nothing opens.
 */
package com.mobile.device.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mobile.EasyLive.R;
import com.mobile.common.util.L;

import java.io.File;

/**
 * 把图片分享到其他应用：弹出系统的应用选择框，发送(ACTION_SEND)图片文件。
 */
public class MDlgShareToOtherApplicationView {
	private Context context;
	private String shareFilePath;

	public MDlgShareToOtherApplicationView(Context context) {
		this.context = context;
	}

	public void setShareFilePath(String path) {
		this.shareFilePath = path;
	}

	public void show() {
		// A null path or a file that does not exist is only logged. The method returns without
		// showing the user anything.
		if (shareFilePath == null || !new File(shareFilePath).exists()) {
			L.e("shareFilePath == null");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareFilePath)));
		Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.device_share_msgTitle));
		// Needed because the given Context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
