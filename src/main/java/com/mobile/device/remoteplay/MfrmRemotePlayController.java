/*
 * Fragment that stores what should be played back and shows it as one line of text plus a time.
 * Callers hand over either a host and channel (videoPlayView, videoPlay) or a PT device with an
 * alarm time (resumeFromPTAlarm). Each call clears the other source and then calls showInfo.
 * showInfo does nothing until onCreateViewFunc has set infoTxt, and onCreateViewFunc calls it
 * again, so data handed over before the view exists still appears.
 */
package com.mobile.device.remoteplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.pt.po.PT_DeviceDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.mobile.common.base.BaseFragmentController;

/**
 * 远程回放（单例）：保存并显示交给它的主机和通道（或PT设备）以及交接的时间。
 */
public class MfrmRemotePlayController extends BaseFragmentController {
	/**
	 * Created lazily on the first getInstance call, and kept as long as the class is loaded.
	 */
	private static MfrmRemotePlayController instance;
	private int from = -1;		//6 实时预览，5 PT报警
	private Host host;
	private Channel channel;
	private PT_DeviceDetails deviceDetails;
	private Calendar time;
	private TextView infoTxt;

	public static MfrmRemotePlayController getInstance() {
		if (instance == null) {
			instance = new MfrmRemotePlayController();
		}
		return instance;
	}

	/**
	 * host和channel可以为null（没有选中的通道）。
	 */
	public void videoPlayView(int from, Host host, Channel channel) {
		this.from = from;
		this.host = host;
		this.channel = channel;
		// Clears the PT device so that showInfo uses the host and channel.
		deviceDetails = null;
		// The time shown is the moment of this call, not a time supplied by the caller.
		time = Calendar.getInstance();
		showInfo();
	}

	/**
	 * PT版本：通道带着它的主机。
	 */
	public void videoPlay(int from, Channel channel) {
		// A null channel passes null for both host and channel, so the text shows only the time.
		videoPlayView(from, channel == null ? null : channel.getHost(), channel);
	}

	/**
	 * PT报警：从报警时间开始回放这台设备。
	 */
	public void resumeFromPTAlarm(PT_DeviceDetails details, int from, Calendar alarmTime) {
		this.from = from;
		// Host and channel are cleared so that the PT device caption is shown.
		host = null;
		channel = null;
		deviceDetails = details;
		time = alarmTime;
		showInfo();
	}

	/**
	 * 这个界面没有定时器，这里什么也不做。
	 */
	public void cancelTimer() {
	}

	@Override
	protected void getBundleData() {
	}

	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_remoteplay_controller, null);
		infoTxt = (TextView) view.findViewById(R.id.txt_remoteplay_info);
		showInfo();
		return view;
	}

	private void showInfo() {
		if (infoTxt == null) {
			return;
		}
		String text = "";
		if (deviceDetails != null) {
			text = deviceDetails.getCaption();
		} else if (host != null && channel != null) {
			text = host.getStrCaption() + "-" + channel.getStrCaption();
		}
		if (time != null) {
			// Format is year-month-day followed by 24-hour time, with every part except the year
			// zero-padded to two digits.
			text += "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime());
		}
		infoTxt.setText(text);
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}
}
