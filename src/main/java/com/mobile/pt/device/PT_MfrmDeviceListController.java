package com.mobile.pt.device;

import android.app.Activity;

/**
 * PT平台设备列表。
 * TODO(issue 10): this screen.
 */
public class PT_MfrmDeviceListController extends Activity {
}
