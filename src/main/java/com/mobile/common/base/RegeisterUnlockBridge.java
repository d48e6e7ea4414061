package com.mobile.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobile.mainframe.setting.MfrmGesturePasswordUnLockActivity;

/**
 * 应用从后台回到前台时，若设置了手势密码，则先打开解锁界面（"from"为"RegeisterUnlockBridge"）。
 * 每个界面在onPause、onResume时调用；冷启动和解锁界面自身不触发。
 */
public class RegeisterUnlockBridge {
	/*界面暂停后这么久仍没有界面恢复，就认为应用进入了后台*/
	private static final long BACKGROUND_DELAY = 500;
	private static boolean isBackground = false;
	private static int resumeCount = 0;
	private static Handler handler = new Handler(Looper.getMainLooper());

	private Activity activity;

	public RegeisterUnlockBridge(Activity activity) {
		this.activity = activity;
	}

	public void onPause() {
		final int count = resumeCount;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (count == resumeCount) {
					isBackground = true;
				}
			}
		}, BACKGROUND_DELAY);
	}

	public void onResume() {
		resumeCount++;
		if (!isBackground) {
			return;
		}
		isBackground = false;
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
}
