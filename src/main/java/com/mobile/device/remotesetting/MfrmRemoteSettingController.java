package com.mobile.device.remotesetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.common.base.BaseFragmentController;

/**
 * 远程配置。
 * TODO(issue 2): this screen.
 */
public class MfrmRemoteSettingController extends BaseFragmentController {

	@Override
	protected void getBundleData() {
	}

	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}
}
