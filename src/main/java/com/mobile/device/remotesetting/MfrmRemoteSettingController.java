/*
 * Shows the remote setting screen by inflating its layout into the fragment container without
 * attaching it; it reads no bundle data and ignores every message passed to MessageNotify.
 */
package com.mobile.device.remotesetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;

/**
 * 远程配置：侧滑菜单"远程配置"打开的界面。
 */
public class MfrmRemoteSettingController extends BaseFragmentController {

	@Override
	protected void getBundleData() {
	}

	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_remotesetting_setting_controller, container, false);
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}
}
