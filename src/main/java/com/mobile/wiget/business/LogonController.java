/*
 * Logs in every saved host on a background thread and keeps one LogonStatus per host, in saved
 * order; other classes read hosts, channels and logon handles from the published statusList. The
 * thread idles until startUp creates it. After that it runs a round whenever loopNow is set,
 * either by a call or when the timed wait ends. loopLock guards loopType, loopNow and logoffAll
 * between callers and the thread. DownloadImageTask fetches missing alarm pictures on a separate
 * single worker and refreshes the alarm view on the main thread.
 */
package com.mobile.wiget.business;

import android.os.Handler;
import android.os.Looper;

import com.mobile.common.po.Alarm;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.util.L;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.LogonStatus;
import com.mobile.common.vo.SystemConfig;
import com.mobile.device.alarm.MfrmAlarmManageController;
import com.mobile.jni.BusinessJNIAPI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 保存的设备的登录管理（单例）。startUp后在自己的线程里登录每台保存的设备，每台一个LogonStatus，
 * 在线设备的通道（状态、权限）取自设备；之后增删的设备在下一轮处理。setThreadLoopType：1 立即一轮，
 * 2 前台（每5秒一轮），3 后台（每30秒一轮）。
 */
public class LogonController {
	private static LogonController instance;
	private DownloadImageTask downloadImageTask = new DownloadImageTask();
	private final BusinessJNIAPI api = BusinessJNIAPI.GetInstance();
	/*按保存顺序，每轮整体替换*/
	private volatile List<LogonStatus> statusList = new ArrayList<LogonStatus>();
	private Thread thread;
	private final Object loopLock = new Object();
	/**
	 * Only 2 (5 s pace) or 3 (30 s pace) is ever stored here.
	 */
	private int loopType = 2;
	private boolean loopNow;
	/**
	 * Set by a repeated startUp so the next round drops and re-logs every existing session.
	 */
	private boolean logoffAll;

	public static synchronized LogonController getInstance() {
		if (instance == null) {
			instance = new LogonController();
		}
		return instance;
	}

	/**
	 * Starts the logon thread once; a later call logs every host in again at once.
	 */
	public synchronized void startUp() {
		synchronized (loopLock) {
			// On the first call thread is still null, so no forced relogon; both flags are set
			// before notifyAll so the woken loop sees them together.
			logoffAll = thread != null;
			loopNow = true;
			loopLock.notifyAll();
		}
		if (thread == null) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					loop();
				}
			}, "logon");
			// Daemon, so the logon thread does not keep the process alive.
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void setThreadLoopType(int type) {
		synchronized (loopLock) {
			// Type 1 is not stored; it only requests a round. Type 3 does not wake the thread, so
			// a wait already running keeps its 5 s timeout and the 30 s pace starts with the next
			// wait.
			if (type == 2 || type == 3) {
				loopType = type;
			}
			if (type != 3) {
				loopNow = true;
				loopLock.notifyAll();
			}
		}
	}

	private void loop() {
		while (true) {
			boolean relogon;
			synchronized (loopLock) {
				// A timeout or any wakeup sets loopNow, so a round runs at least every 5 or 30 s;
				// an interrupt ends the thread.
				while (!loopNow) {
					long wait = loopType == 3 ? 30000 : 5000;
					try {
						loopLock.wait(wait);
					} catch (InterruptedException e) {
						return;
					}
					loopNow = true;
				}
				// The flags are consumed under the lock, so a request made during logonHosts is
				// kept and triggers another round straight after.
				loopNow = false;
				relogon = logoffAll;
				logoffAll = false;
			}
			try {
				// The catch keeps one failed round from ending the thread.
				logonHosts(relogon);
			} catch (Exception e) {
				L.e("logonHosts " + e);
			}
		}
	}

	/**
	 * One round: new hosts are logged in, changed ones again, deleted ones off (after the new list
	 * is in place); a lost logon is retried and a live one refreshes its channels.
	 */
	private void logonHosts(boolean relogon) {
		// Entries still left in old after the loop belong to hosts no longer saved and are logged
		// off below.
		Map<String, LogonStatus> old = new HashMap<String, LogonStatus>();
		for (LogonStatus status : statusList) {
			old.put(status.getHost().getStrId(), status);
		}
		List<LogonStatus> next = new ArrayList<LogonStatus>();
		List<LogonStatus> dropped = new ArrayList<LogonStatus>();
		for (Host host : BusinessController.getInstance().getAllHosts()) {
			LogonStatus status = old.remove(host.getStrId());
			// A forced relogon, or a changed address, user name or password, drops the old session
			// and starts a fresh status.
			if (status != null && (relogon || !sameDevice(status.getHost(), host))) {
				dropped.add(status);
				status = null;
			}
			if (status == null) {
				status = new LogonStatus();
				// A fresh status adopts the saved Host object, while a kept status keeps its own
				// Host and only copies the caption, so its Channel objects survive.
				host.setIsOnline(0);
				status.setHost(host);
			} else {
				status.getHost().setStrCaption(host.getStrCaption());
			}
			// A logged-in status whose device info comes back null counts as lost: it is logged
			// off and logged on again. A result of -2 marks a password error; any result of 0 or
			// less leaves it offline until the next round.
			String info = status.isLogon() ? api.buss_sdk_get_device_info(status.getLogonFd()) : null;
			if (info == null) {
				logoff(status);
				int fd = api.buss_sdk_logon(BusinessController.deviceId(host), host.getUsername(), host.getPassword());
				status.setPwdError(fd == -2);
				if (fd > 0) {
					status.setLogonFd(fd);
					status.setLogon(true);
					info = api.buss_sdk_get_device_info(fd);
				}
			}
			if (info != null) {
				fillHost(status, info);
			}
			next.add(status);
		}
		// Dropped sessions are closed only after the new list is published.
		statusList = next;
		dropped.addAll(old.values());
		for (LogonStatus status : dropped) {
			logoff(status);
		}
	}

	private static boolean sameDevice(Host a, Host b) {
		// String.valueOf lets null user names or passwords be compared without a
		// NullPointerException.
		return BusinessController.deviceId(a).equals(BusinessController.deviceId(b)) && String.valueOf(a.getUsername()).equals(String.valueOf(b.getUsername()))
				&& String.valueOf(a.getPassword()).equals(String.valueOf(b.getPassword()));
	}

	private void logoff(LogonStatus status) {
		// Can be called repeatedly: it always clears the handle to -1, marks the host offline and
		// sets every channel status to 0.
		if (status.isLogon()) {
			api.buss_sdk_logoff(status.getLogonFd());
		}
		status.setLogon(false);
		status.setLogonFd(-1);
		status.setGetHostInfoSucess(false);
		status.getHost().setIsOnline(0);
		for (Channel channel : status.getHost().getChannels()) {
			channel.setStatus(0);
		}
	}

	/**
	 * The host takes the device's type, talk and channels (status and rights); channel objects are
	 * kept while their number stays. A changed channel list is saved.
	 */
	private void fillHost(LogonStatus status, String info) {
		Host host = status.getHost();
		try {
			JSONObject o = new JSONObject(info);
			JSONArray list = o.getJSONArray("channels");
			List<Channel> channels = new ArrayList<Channel>();
			List<String> captions = new ArrayList<String>();
			// Example: a host stored with 4 channels that now reports 8 is marked changed; objects
			// 0–3 are reused and 4–7 are created. A differing devType or any differing caption
			// also sets changed.
			boolean changed = o.getInt("devType") != host.getiDevTypeId() || list.length() != host.getChannels().size();
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				Channel channel = i < host.getChannels().size() ? host.getChannels().get(i) : new Channel();
				changed |= !c.getString("caption").equals(channel.getStrCaption());
				// Channel ids take the form hostId_index, such as "h1_0", which the channel
				// lookups below match on.
				channel.setStrId(host.getStrId() + "_" + i);
				channel.setStrHostId(host.getStrId());
				channel.setiNum(i);
				channel.setIndex(i);
				channel.setStrCaption(c.getString("caption"));
				channel.setStatus(c.getInt("status"));
				channel.setRmtRealplayAuth(c.getInt("realplay"));
				channel.setRmtPtzcontrolAuth(c.getInt("ptz"));
				channel.setRmtTalkAuth(c.getInt("talk"));
				channel.setRmtFrontTalkAuth(c.getInt("frontTalk"));
				channels.add(channel);
				captions.add(c.getString("caption"));
			}
			// A missing key or bad JSON throws before this point and is only logged, so the online
			// and info flags keep their earlier values.
			host.setiDevTypeId(o.getInt("devType"));
			host.setTalkEnable(o.getBoolean("talkEnable"));
			host.setiChannelCount(list.length());
			host.setChannels(channels);
			host.setIsOnline(1);
			status.setGetHostInfoSucess(true);
			if (changed) {
				// Saved only when something differs, not every round.
				BusinessController.getInstance().updateHostChannels(host.getStrId(), host.getiDevTypeId(), captions);
			}
		} catch (Exception e) {
			L.e("fillHost " + e);
		}
	}

	/** The status of the host with this id (or product id), or null. */
	LogonStatus getLogonStatus(String hostId) {
		if (hostId == null) {
			return null;
		}
		for (LogonStatus status : statusList) {
			if (hostId.equals(status.getHost().getStrId()) || hostId.equals(status.getHost().getStrProductId())) {
				return status;
			}
		}
		return null;
	}

	/** The logged-in hosts with their channels. */
	public List<Host> getOnlineHostList() {
		// A new list, but the Host objects are the same ones the logon thread updates.
		List<Host> hosts = new ArrayList<Host>();
		for (LogonStatus status : statusList) {
			if (status.isLogon()) {
				hosts.add(status.getHost());
			}
		}
		return hosts;
	}

	/** -1 when the host is not logged in. */
	public int getLogonFd(String hostId) {
		LogonStatus status = getLogonStatus(hostId);
		return status != null && status.isLogon() ? status.getLogonFd() : -1;
	}

	/** The last logon of the host failed on its user name or password. */
	public boolean isPwdError(String hostId) {
		LogonStatus status = getLogonStatus(hostId);
		return status != null && status.isPwdError();
	}

	public Host getHostById(String hostId) {
		LogonStatus status = getLogonStatus(hostId);
		return status == null ? null : status.getHost();
	}

	public Channel getChannelByChannelId(String channelId) {
		// A linear scan over every host's channels; the first id match wins.
		for (LogonStatus status : statusList) {
			for (Channel channel : status.getHost().getChannels()) {
				if (channel.getStrId().equals(channelId)) {
					return channel;
				}
			}
		}
		return null;
	}

	public Host getHostByChannelId(String channelId) {
		for (LogonStatus status : statusList) {
			for (Channel channel : status.getHost().getChannels()) {
				if (channel.getStrId().equals(channelId)) {
					return status.getHost();
				}
			}
		}
		return null;
	}

	public DownloadImageTask getDownloadImageTask() {
		return downloadImageTask;
	}

	/**
	 * 报警图片的下载任务：下载还没有的图片（设置中关闭下载图片时不下载），每下完一张在主线程刷新报警列表中的那一项。
	 */
	public class DownloadImageTask {
		/**
		 * Volatile because it is set from callers and read on the main thread.
		 */
		private volatile MfrmAlarmManageController view;
		/*cancelTask后，之前的下载不再继续*/
		private volatile int generation;
		/**
		 * One thread, so submitted batches run one after another in order.
		 */
		private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "alarm-picture");
			t.setDaemon(true);
			return t;
		});

		public void setView(MfrmAlarmManageController view) {
			this.view = view;
		}

		public void startTask(List<Alarm> alarms) {
			if (alarms == null) {
				return;
			}
			// A copy, so the caller may change its list afterwards.
			final List<Alarm> list = new ArrayList<Alarm>(alarms);
			// The generation is captured at submit time; a cancelTask before or during the run
			// stops it at the next alarm.
			final int started = generation;
			worker.execute(new Runnable() {
				@Override
				public void run() {
					SystemConfig config = BusinessController.getInstance().getSystemConfig();
					// A missing config does not block downloading; only a setting of 0 does.
					if (config != null && config.getDownload_picture() == 0) {
						return;
					}
					for (final Alarm alarm : list) {
						if (started != generation) {
							return;
						}
						String path = alarm.getStrImage();
						// Skipped: alarms with no image path or host id, and images already on
						// disk.
						if (path == null || path.length() == 0 || alarm.getStrHostId() == null || alarm.getStrHostId().length() == 0
								|| new File(path).exists()) {
							continue;
						}
						// The channel is passed one-based, so channel 0 is sent as 1.
						String reply = api.buss_sdk_get_picture(path, alarm.getStrHostId(), alarm.getiChannelNum() + 1,
								alarm.getiAlarmTypeId(), BusinessController.timeString(new Client_DVR_TIME(alarm.getDtTime())));
						// Only a reply with ret 0 counts as a download; other replies skip the
						// refresh.
						if (ret(reply) != 0) {
							continue;
						}
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								MfrmAlarmManageController v = view;
								// Checked again on the main thread, because cancelTask or setView
								// may run between download and post.
								if (started == generation && v != null) {
									v.refreshAlarm(alarm);
								}
							}
						});
					}
				}
			});
		}

		public void cancelTask() {
			// Invalidates every batch already queued or running.
			generation++;
		}
	}

	/**
	 * Returns -1 for a null reply, non-JSON text or a missing "ret" key.
	 */
	private static int ret(String reply) {
		try {
			return new JSONObject(reply).getInt("ret");
		} catch (Exception e) {
			return -1;
		}
	}
}
