/*
 * Activity that fetches the devices of the cloud account and lets the user choose which ones to
 * save locally. onCreateFunc starts one BusinessController task, and its reply arrives in
 * MessageNotify. MessageNotify drops devices whose product id is already saved, then fills
 * cloudHosts and a multiple-choice list in the same order. The sync button saves each checked
 * entry with addLocalP2PHost. If at least one was saved, it returns result 10 so device management
 * reloads. syncFd holds the pending task handle (-1 when none), and onDestroy stops a task that is
 * still running.
 */
package com.mobile.device.device;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步云账号的设备：列出云账号中还没有保存的设备，添加选中的设备后返回10。
 */
public class MfrmDeviceSyncController extends BaseController implements View.OnClickListener {

	private static final int ACTIVITY_RESULT_SUCCESS = 10;
	private ListView deviceListView;
	private CircleProgressBarView circleProgressBarView;
	/**
	 * Kept in the same order as the list rows, so a checked row position indexes straight into
	 * this list.
	 */
	private List<Host> cloudHosts = new ArrayList<Host>();
	/**
	 * -1 means no task is pending. It is reset when the reply arrives or when the screen is
	 * destroyed.
	 */
	private int syncFd = -1;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_device_sync_controller);
		deviceListView = (ListView) findViewById(R.id.listView);
		circleProgressBarView = (CircleProgressBarView) findViewById(R.id.circleProgressBarView_device_sync);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.btn_device_synchronization).setOnClickListener(this);
		getCloudHosts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn_device_synchronization:
			addCheckedHosts();
			break;
		default:
			break;
		}
	}

	private void getCloudHosts() {
		syncFd = BusinessController.getInstance().getCloudDeviceList(messageCallBack);
		// A handle of -1 or a non-zero result from startTask counts as failure. In that case a
		// toast is shown and the progress bar never appears.
		if (syncFd == -1 || BusinessController.getInstance().startTask(syncFd) != 0) {
			T.showShort(this, R.string.device_sync_failed);
			return;
		}
		circleProgressBarView.showProgressBar();
	}

	/**
	 * 云账号的设备中，产品ID已保存的不再列出。
	 */
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		// Replies from other tasks come through this same callback, so only the one matching
		// syncFd is handled.
		if (fd != syncFd) {
			return;
		}
		// Reset before parsing so that onDestroy does not stop a task that has already answered.
		syncFd = -1;
		circleProgressBarView.hideProgressBar();
		try {
			JSONObject jo = new JSONObject(buf);
			// A non-zero "ret" is treated as failure, and "content" is not read.
			if (jo.getInt("ret") != 0) {
				T.showShort(this, R.string.device_sync_failed);
				return;
			}
			List<String> savedIds = new ArrayList<String>();
			// Product ids of the saved hosts, used to skip cloud devices that are already on the
			// phone.
			for (Host host : BusinessController.getInstance().getAllHosts()) {
				savedIds.add(host.getStrProductId());
			}
			cloudHosts.clear();
			List<String> captions = new ArrayList<String>();
			JSONArray content = jo.getJSONArray("content");
			for (int i = 0; i < content.length(); i++) {
				JSONObject item = content.getJSONObject(i);
				String productId = item.getString("productId");
				// Example: the cloud has A, B and C, and A is already saved. Only B and C become
				// rows, and cloudHosts ends with two entries.
				if (savedIds.contains(productId)) {
					continue;
				}
				Host host = new Host();
				// The cloud product id is used as the local id as well.
				host.setStrId(productId);
				host.setStrProductId(productId);
				host.setStrCaption(item.getString("caption"));
				host.setUsername(item.getString("username"));
				host.setPassword(item.getString("password"));
				host.setiChannelCount(item.getInt("channelCount"));
				// Cloud devices are always saved as P2P, with this app's device id as owner.
				host.setStrOwnerId(AppMacro.APP_DEVICE_ID);
				host.setiConnType(Enum.ConnType.P2P.getValue());
				host.setStrDevTypeCaption(Enum.ConnType.P2P.getName());
				cloudHosts.add(host);
				// Row text is the caption, two spaces, then the product id.
				captions.add(host.getStrCaption() + "  " + productId);
			}
			deviceListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_multiple_choice, captions));
			// An empty result still sets an empty adapter, which clears the list, and then tells
			// the user there is nothing new.
			if (cloudHosts.isEmpty()) {
				T.showShort(this, R.string.device_sync_empty_error);
			}
		} catch (Exception e) {
			// Any parsing error, such as a missing key, shows the same failure toast as a non-zero
			// ret.
			T.showShort(this, R.string.device_sync_failed);
		}
	}

	private void addCheckedHosts() {
		// Can be null, which the loop below treats as nothing checked.
		SparseBooleanArray checked = deviceListView.getCheckedItemPositions();
		int added = 0;
		for (int i = 0; i < cloudHosts.size(); i++) {
			if (checked != null && checked.get(i)) {
				// Saving stops at the first failure. Hosts saved before it stay saved, and the
				// screen stays open without setting result 10.
				if (BusinessController.getInstance().addLocalP2PHost(cloudHosts.get(i)) != 0) {
					T.showShort(this, R.string.device_sync_failed);
					return;
				}
				added++;
			}
		}
		// Nothing checked shows the same message as an empty cloud list.
		if (added == 0) {
			T.showShort(this, R.string.device_sync_empty_error);
			return;
		}
		T.showShort(this, R.string.device_sync_success);
		// 10 is the result code device management waits for before it reloads its list.
		setResult(ACTIVITY_RESULT_SUCCESS);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a request that has not answered yet.
		if (syncFd != -1) {
			BusinessController.getInstance().stopTaskEx(syncFd);
			syncFd = -1;
		}
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
