package com.mobile.device.remoteplay;

import android.app.Activity;

import com.mobile.common.po.Alarm;

/**
 * 报警的远程回放。
 * TODO(issue 6): this screen.
 */
public class MfrmAlarmRemotePlayController extends Activity {
	private static MfrmAlarmRemotePlayController holder = new MfrmAlarmRemotePlayController();

	public static MfrmAlarmRemotePlayController getInstance() {
		return holder;
	}

	public void getAlarm(Alarm alarm, int from) {
	}
}
