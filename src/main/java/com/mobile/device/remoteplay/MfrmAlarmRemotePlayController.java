/*
 * Activity that only displays text for an alarm. onCreateFunc reads the static alarm and fills the
 * device, type and time views from it. Because the field is static and shared by every instance,
 * whichever setAlarm call comes last before the screen is created wins.
 */
package com.mobile.device.remoteplay;

import android.os.Bundle;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.po.Alarm;
import com.mobile.device.alarm.AlarmTypeUtils;
import com.mobile.wiget.business.LogonController;

/**
 * 报警的远程回放：显示报警详情交给它的报警（设备与通道、类型、时间）。
 * 报警在界面启动前经getInstance().setAlarm(alarm, from)交来（from为1：来自报警详情），静态保存到onCreate读取。
 */
public class MfrmAlarmRemotePlayController extends BaseController {
	/**
	 * Created with new, not by the system, and used only as a target for setAlarm, which writes
	 * the static field.
	 */
	private static MfrmAlarmRemotePlayController holder = new MfrmAlarmRemotePlayController();
	// 交来的报警
	private static Alarm alarm;

	public static MfrmAlarmRemotePlayController getInstance() {
		return holder;
	}

	public void setAlarm(Alarm alarm, int from) {
		MfrmAlarmRemotePlayController.alarm = alarm;
	}

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alarm_remote_play);
		// If no alarm was set, the views keep their layout text.
		if (alarm != null) {
			((TextView) findViewById(R.id.tv_alarmpicture_bottom_devicename)).setText(AlarmTypeUtils.montageAlarmDescription(this, alarm,
					LogonController.getInstance().getHostById(alarm.getStrHostId())));
			((TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmname)).setText(AlarmTypeUtils.getAlarmTypeName(this, alarm.getiAlarmTypeId()));
			((TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmtime)).setText(alarm.getDtTime() + "");
		}
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
