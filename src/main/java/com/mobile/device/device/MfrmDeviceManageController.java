package com.mobile.device.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.common.base.BaseFragmentController;

/**
 * 设备管理。
 * TODO(issue 4): this screen.
 */
public class MfrmDeviceManageController extends BaseFragmentController {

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
