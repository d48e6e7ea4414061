package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 忘记手势密码时登录设备。
 * TODO(issue 8): this screen.
 */
public class MfrmLoginDeviceController extends Activity {
}
