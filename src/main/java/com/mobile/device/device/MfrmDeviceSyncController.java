package com.mobile.device.device;

import android.app.Activity;

/**
 * 同步云账号的设备。
 * TODO(issue 4): this screen.
 */
public class MfrmDeviceSyncController extends Activity {
}
