/*
 * Lets someone who has forgotten the gesture pattern prove access by logging on to one saved
 * device. The host list is loaded once in onCreateFunc and shown as single-choice captions in the
 * same order, so a checked position indexes hosts directly. After a successful logon and logoff,
 * the "pattern" preferences are cleared, the unlock screen underneath is finished if one is held,
 * and MainActivity is started.
 */
package com.mobile.mainframe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记手势密码：选一台已保存的设备，输入它的用户名和密码，登录设备成功即清除手势密码并进入主界面。
 */
public class MfrmLoginDeviceController extends BaseController implements View.OnClickListener {

	private ListView deviceListView;
	private EditText userEditText;
	private EditText passwordEditText;
	/**
	 * Loaded once; each list position maps one-to-one onto this list.
	 */
	private List<Host> hosts;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_login_device_controller);
		deviceListView = (ListView) findViewById(R.id.lv_setting_login_device_mydevice);
		userEditText = (EditText) findViewById(R.id.edittxt_setting_login_device_user);
		passwordEditText = (EditText) findViewById(R.id.edittxt_setting_login_device_password);
		findViewById(R.id.btn_setting_login_device_bottom_login).setOnClickListener(this);
		hosts = BusinessController.getInstance().getAllHosts();
		List<String> captions = new ArrayList<String>();
		for (Host host : hosts) {
			captions.add(host.getStrCaption());
		}
		deviceListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, captions));
	}

	@Override
	public void onClick(View v) {
		// INVALID_POSITION when no row is checked.
		int position = deviceListView.getCheckedItemPosition();
		String user = userEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		// Tested first, so an empty device list gets its own message instead of the missing-field
		// one.
		if (hosts.isEmpty()) {
			T.showShort(this, R.string.setting_login_device_not_exist_tip);
		} else if (position == ListView.INVALID_POSITION || TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
			T.showShort(this, R.string.setting_login_device_parameter_not_null);
		} else if (logon(hosts.get(position), user, password)) {
			// clear removes every key in the "pattern" file, which is where the gesture screens
			// keep the saved pattern, so no pattern remains afterwards.
			getSharedPreferences("pattern", MODE_PRIVATE).edit().clear().commit();
			T.showShort(this, R.string.setting_login_device_login_success_tip);
			// 解锁界面在下面，一起关闭
			if (MfrmGesturePasswordUnLockActivity.instance != null) {
				MfrmGesturePasswordUnLockActivity.instance.finish();
			}
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			T.showShort(this, R.string.setting_login_device_login_fail_tip);
		}
	}

	/**
	 * 用输入的用户名和密码登录所选设备，成功后即注销。
	 */
	private boolean logon(Host host, String user, String password) {
		// Only -1 counts as failure. Any other value is taken as a session handle and logged off
		// at once, because the logon only serves to check the credentials.
		int fd = BusinessController.getInstance().sdkLogonHost(host, user, password);
		if (fd == -1) {
			return false;
		}
		BusinessController.getInstance().sdkLogoffHost(fd);
		return true;
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
