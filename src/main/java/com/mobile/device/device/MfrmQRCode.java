package com.mobile.device.device;

import android.app.Activity;

/**
 * 扫描二维码。
 * TODO(issue 4): this screen.
 */
public class MfrmQRCode extends Activity {
}
