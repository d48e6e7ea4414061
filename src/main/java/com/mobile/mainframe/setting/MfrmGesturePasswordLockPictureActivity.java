package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 设置手势密码。
 * TODO(issue 8): this screen.
 */
public class MfrmGesturePasswordLockPictureActivity extends Activity {
}
