/*
 * Each activity owns a bridge and forwards onPause and onResume to it. The first call registers
 * lifecycle callbacks on the application. These callbacks fill a static set of started activities
 * that all bridges share. When the last started activity stops, wentBackground is set. The next
 * onResume clears it and, if preferences "pattern" hold a non-empty pattern, opens the unlock
 * screen.
 */
package com.mobile.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.mainframe.setting.MfrmGesturePasswordUnLockActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用从后台回到前台时，若设置了手势密码，则先打开解锁界面（"from"为"RegeisterUnlockBridge"）。
 * 应用的界面全部停止（onStop）即为进入后台；冷启动和解锁界面自身不触发。
 */
public class RegeisterUnlockBridge {
	/**
	 * Marks which application already has the callbacks, so they are registered once even though
	 * every bridge calls register.
	 */
	private static Application registered;
	private static Set<Activity> started = new HashSet<Activity>();
	private static boolean wentBackground = false;

	private Activity activity;

	public RegeisterUnlockBridge(Activity activity) {
		this.activity = activity;
	}

	public void onPause() {
		register();
	}

	public void onResume() {
		register();
		// A resume with no background switch in between, including the first one after launch,
		// does nothing.
		if (!wentBackground) {
			return;
		}
		wentBackground = false;
		// The flag is cleared before this check, so when the unlock screen resumes it does not
		// open another unlock screen.
		if (activity instanceof MfrmGesturePasswordUnLockActivity) {
			return;
		}
		String pattern = activity.getSharedPreferences("pattern", Context.MODE_PRIVATE).getString("pattern", "");
		if (!TextUtils.isEmpty(pattern)) {
			Intent intent = new Intent(activity, MfrmGesturePasswordUnLockActivity.class);
			intent.putExtra("from", "RegeisterUnlockBridge");
			activity.startActivity(intent);
		}
	}

	/**
	 * 第一次调用时开始记录本应用哪些界面处于started状态，当前界面已经started。
	 */
	private void register() {
		Application application = activity.getApplication();
		if (application == registered) {
			return;
		}
		registered = application;
		// The current activity is added by hand because its onStart came before the callbacks
		// existed; without it, remove would return false for it and its stop would never mark
		// background.
		started.clear();
		started.add(activity);
		wentBackground = false;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity a) {
				started.add(a);
			}

			@Override
			public void onActivityStopped(Activity a) {
				if (started.remove(a) && started.isEmpty()) {
					wentBackground = true;
				}
			}

			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity a) {
			}
		});
	}
}
