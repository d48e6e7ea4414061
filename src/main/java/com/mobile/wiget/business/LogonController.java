package com.mobile.wiget.business;

import com.mobile.common.po.Alarm;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.device.alarm.MfrmAlarmManageController;

import java.util.List;

/**
 * 保存的设备的登录管理（单例）。
 * TODO(issue 3): the logon thread and its state.
 */
public class LogonController {
	private static LogonController instance;
	private DownloadImageTask downloadImageTask = new DownloadImageTask();

	public static synchronized LogonController getInstance() {
		if (instance == null) {
			instance = new LogonController();
		}
		return instance;
	}

	public void startUp() {
	}

	public void setThreadLoopType(int type) {
	}

	public List<Host> getOnlineHostList() {
		return null;
	}

	public int getLogonFd(String hostId) {
		return -1;
	}

	public boolean isPwdError(String hostId) {
		return false;
	}

	public Host getHostById(String hostId) {
		return null;
	}

	public Channel getChannelByChannelId(String channelId) {
		return null;
	}

	public Host getHostByChannelId(String channelId) {
		return null;
	}

	public DownloadImageTask getDownloadImageTask() {
		return downloadImageTask;
	}

	/**
	 * 报警图片的下载任务。
	 */
	public class DownloadImageTask {
		public void setView(MfrmAlarmManageController view) {
		}

		public void startTask(List<Alarm> alarms) {
		}

		public void cancelTask() {
		}
	}
}
