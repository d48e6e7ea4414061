/*
 * Adds a first step to pattern setup. Until the saved pattern has been drawn, onPattern compares
 * each valid drawing with the "pattern" key instead of starting the two-drawing setup. After a
 * match, isOldChecked stays true and every later drawing goes to the parent's draw-twice flow.
 */
package com.mobile.mainframe.setting;

import com.mobile.EasyLive.R;
import com.mobile.common.util.T;

/**
 * 修改手势密码：先画原图案，正确后与设置手势密码一样把新图案画两次。
 */
public class MfrmModifyGesturePasswordActivity extends MfrmGesturePasswordLockPictureActivity {

	/*原图案是否已验证*/
	private boolean isOldChecked = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gesture_password_modify;
	}

	@Override
	protected void onPattern(String password) {
		if (isOldChecked) {
			super.onPattern(password);
			return;
		}
		// With no saved pattern the screen only shows a hint and never moves on, so a pattern must
		// be set first.
		String savedPattern = sharedPreferences.getString("pattern", null);
		if (savedPattern == null) {
			T.showShort(this, R.string.setting_gesture_password_ussetpassword);
		} else if (savedPattern.equals(password)) {
			isOldChecked = true;
			tvSettingGestureText.setTextColor(getResources().getColor(R.color.black));
			tvSettingGestureText.setText(R.string.setting_gesture_password_tip);
		} else {
			lockView.setError();
			tvSettingGestureText.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
			T.showShort(this, R.string.setting_gesture_password_erropasswordtip);
		}
	}
}
