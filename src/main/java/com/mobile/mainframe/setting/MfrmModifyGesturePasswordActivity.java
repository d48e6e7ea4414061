package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 修改手势密码。
 * TODO(issue 8): this screen.
 */
public class MfrmModifyGesturePasswordActivity extends Activity {
}
