/*
 * Activity opened from an alarm push. It pages through the alarm records of all saved hosts until
 * it finds the one with the pushed id, then fills in the alarm picture, type, time and description
 * views. getAlarms starts one BusinessController task for a page of 20 records beginning at
 * startId. MessageNotify handles the reply and either shows the match or requests the next page.
 * fd holds the pending handle (-1 when idle), and onDestroy stops any query still running.
 */
package com.mobile.device.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.device.alarm.AlarmTypeUtils;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送的报警消息：按推送带来的报警"id"，逐页查询已保存设备的报警，找到后显示它的图片、类型、时间与描述。
 */
public class MfrmPushMessageController extends BaseController {
	// 推送带来的报警id
	private String id;
	/**
	 * Loaded once at creation, and every page is requested for this same list.
	 */
	private List<Host> hosts;
	// 查询报警的句柄
	private int fd = -1;
	// 下一页的起始位置
	private int startId = 0;
	/**
	 * Page size. A reply shorter than this means the last page has been reached.
	 */
	private final int eachRequestCount = 20;

	@Override
	protected void getBundleData() {
		id = getIntent().getStringExtra("id");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pushmessage);
		findViewById(R.id.btn_pushmessage_alarmpicture_top_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hosts = BusinessController.getInstance().getAllHosts();
		getAlarms();
	}

	/**
	 * 查询从startId开始的一页报警
	 */
	private void getAlarms() {
		// With no pushed id or no saved hosts there is nothing to query, so the screen stays empty
		// and shows no message.
		if (id == null || hosts == null || hosts.size() < 1) {
			return;
		}
		fd = BusinessController.getInstance().getAlarmInfoByHostList(hosts, startId, eachRequestCount, messageCallBack);
		if (fd == -1 || BusinessController.getInstance().startTask(fd) != 0) {
			// Reset so that onDestroy does not try to stop a task that never started.
			fd = -1;
			T.showShort(this, R.string.device_alarm_getList_fail);
		}
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		// Other tasks share this callback, so only the reply to the current query is used.
		if (fd != this.fd) {
			return;
		}
		// Reset before parsing. getAlarms sets it again if another page is needed.
		this.fd = -1;
		try {
			JSONObject jo = new JSONObject(buf);
			if (jo.getInt("ret") != 0) {
				T.showShort(this, R.string.device_alarm_getList_fail);
				return;
			}
			JSONArray content = jo.getJSONArray("content");
			for (int i = 0; i < content.length(); i++) {
				JSONObject obj = content.getJSONObject(i);
				// Records with a different "id" are skipped, and the first match ends the search.
				if (id.equals(obj.optString("id"))) {
					showAlarm(obj);
					return;
				}
			}
			// 整页都不是，继续查下一页；不满一页说明已查完
			if (content.length() == eachRequestCount) {
				startId += eachRequestCount;
				getAlarms();
			} else {
				L.e("MfrmPushMessageController>alarm not found: " + id);
			}
		} catch (Exception e) {
			// A malformed reply is only printed, and nothing is shown to the user.
			e.printStackTrace();
		}
	}

	/**
	 * 显示找到的报警
	 */
	private void showAlarm(JSONObject obj) {
		Alarm alarm = new Alarm();
		// Builds an Alarm holding only the channel and description for montageAlarmDescription.
		// Its other fields keep their defaults.
		alarm.setiChannelNum(obj.optInt("channel"));
		alarm.setStrDescription(obj.optString("description"));
		// The host is looked up by the record's "hostId" instead of being taken from the hosts
		// list.
		Host host = LogonController.getInstance().getHostById(obj.optString("hostId"));
		// The picture path is IMAGE_PATH + sid + "-a.jpg", with the alarmpicture drawable as the
		// placeholder.
		ImageLoader.getInstance().loadImage(AppMacro.IMAGE_PATH + obj.optString("sid") + "-a.jpg", this, R.drawable.alarmpicture,
				(ImageView) findViewById(R.id.alarm_alarmpicture));
		((TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmname)).setText(AlarmTypeUtils.getAlarmTypeName(this, obj.optInt("alarmTypeId")));
		((TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmtime)).setText(obj.optString("dtTime"));
		((TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmstate)).setText(AlarmTypeUtils.montageAlarmDescription(this, alarm, host));
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (fd != -1) {
			// Stops a page query that is still waiting for its reply.
			BusinessController.getInstance().stopTask(fd);
			fd = -1;
		}
	}
}
