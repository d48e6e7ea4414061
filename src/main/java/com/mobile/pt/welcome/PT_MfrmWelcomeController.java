/*
 * Start screen that waits DELAYED_TIME, then routes: to gesture unlock when a pattern is saved, to
 * the login screen when there is no saved user or the user logged out, and otherwise starts a
 * platform login task. MessageNotify handles that task's reply: on success it updates the user,
 * registers push, saves the user and opens MainActivity. Any failure opens the login screen with
 * the saved user. onDestroy cancels both the timer and the task, so nothing fires after the
 * activity is gone.
 */
package com.mobile.pt.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;
import com.mobile.common.vo.SystemConfig;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.mainframe.setting.MfrmGesturePasswordUnLockActivity;
import com.mobile.pt.jpush.PT_JPushController;
import com.mobile.pt.login.PT_MfrmLoginController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.wiget.business.BusinessController;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * PT版本的启动界面：显示片刻后，设置了手势密码则去解锁；否则已保存且未退出的用户自动重新登录，
 * 成功进入主界面，失败或没有用户时打开登录界面。
 */
public class PT_MfrmWelcomeController extends BaseController {
	/**
	 * Milliseconds.
	 */
	private static final int DELAYED_TIME = 1500;
	private Timer timer;
	private PTUser ptUser;
	private int ptLoginfd = -1;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pt_welcome_controller);
		timer = new Timer();
		// The TimerTask runs on the timer's own thread, so the work is posted to the UI thread;
		// isFinishing skips it if the user left during the wait.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							startCheck();
						}
					}
				});
			}
		}, DELAYED_TIME);
	}

	private void startCheck() {
		// A non-empty pattern in the "pattern" preferences means a gesture lock is set, which
		// takes precedence over automatic login.
		String pattern = getSharedPreferences("pattern", MODE_PRIVATE).getString("pattern", "");
		if (!TextUtils.isEmpty(pattern)) {
			startActivity(new Intent(this, MfrmGesturePasswordUnLockActivity.class));
			finish();
			return;
		}
		ptUser = PT_LoginUtils.getUserInfo(this);
		if (ptUser == null || ptUser.isLogOut()) {
			jumpToLoginView();
			return;
		}
		String ptType = BuildConfig.app_version_type == 5 ? "Easy7" : "NetVideo";
		// Uses the saved credentials, address and port, so a saved user can be logged in without
		// the login screen.
		ptLoginfd = BusinessController.getInstance().ptLogin(ptUser.getUserName(), ptUser.getPassword(), "admin", 0, 0, 1,
				"sysType", "userMac", "computerName", ptUser.getPtIp(), ptUser.getPtPort(), ptType, messageCallBack);
		// Both a failed creation and a non-zero startTask fall back to the login screen.
		if (ptLoginfd == -1 || BusinessController.getInstance().startTask(ptLoginfd) != 0) {
			L.e("ptLogin failed to start");
			jumpToLoginView();
		}
	}

	/**
	 * 打开登录界面，有保存的用户时带上它以便填好。
	 */
	private void jumpToLoginView() {
		Intent intent = new Intent(this, PT_MfrmLoginController.class);
		if (ptUser != null) {
			// Passed so the login screen can show the saved user.
			intent.putExtra("PTUser", ptUser);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		// Replies of other tasks are ignored.
		if (fd != ptLoginfd) {
			return;
		}
		// The task has ended once delivered, so onDestroy must not stop it.
		ptLoginfd = -1;
		try {
			JSONObject jsonObj = new JSONObject(buf);
			// Any non-zero ret, such as -11 or -12 for a bad user or password, sends the user to
			// the login screen.
			if (jsonObj.getInt("ret") != 0) {
				jumpToLoginView();
				return;
			}
			// The reply's "content" is the platform user id.
			ptUser.setUserId(jsonObj.getString("content"));
			ptUser.setLastLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			ptUser.setLogOut(false);
			// Without platformId in the reply, the saved platformId is kept and push is not
			// registered again.
			if (jsonObj.has("platformId")) {
				ptUser.setPlatformId(jsonObj.getString("platformId"));
				PT_JPushController.getInstance(this).registerJPush(ptUser.getPlatformId(), ptUser.getUserId());
				// 按系统配置开启或关闭推送
				SystemConfig sysConfig = BusinessController.getInstance().getSystemConfig();
				// Registration runs first, then the push service is stopped or resumed according
				// to alarm_push; a missing configuration counts as off.
				if (sysConfig == null || sysConfig.getAlarm_push() == 0) {
					JPushInterface.stopPush(this);
				} else {
					JPushInterface.resumePush(this);
				}
			}
			// Saved before leaving, so the next start sees logOut false and logs in automatically
			// again.
			PT_LoginUtils.saveUserInfo(this, ptUser);
			MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 0;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} catch (Exception e) {
			// A reply that is not JSON, or that lacks ret or content, is treated as a failed
			// login.
			e.printStackTrace();
			jumpToLoginView();
		}
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		if (ptLoginfd != -1) {
			// A stopped task never delivers, so no reply reaches this destroyed activity.
			BusinessController.getInstance().stopTaskEx(ptLoginfd);
			ptLoginfd = -1;
		}
	}
}
