package com.mobile.device.remoteplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.pt.po.PT_DeviceDetails;

import java.util.Calendar;

import com.mobile.common.base.BaseFragmentController;

/**
 * 远程回放。
 * TODO(issue 5): this screen.
 */
public class MfrmRemotePlayController extends BaseFragmentController {
	private static MfrmRemotePlayController instance;

	public static MfrmRemotePlayController getInstance() {
		if (instance == null) {
			instance = new MfrmRemotePlayController();
		}
		return instance;
	}

	public void videoPlayView(int from, Host host, Channel channel) {
	}

	public void videoPlay(int from, Channel channel) {
	}

	public void resumeFromPTAlarm(PT_DeviceDetails details, int type, Calendar alarmTime) {
	}

	public void cancelTimer() {
	}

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
