package com.mobile.device.push;

import android.app.Activity;

/**
 * 推送的报警消息。
 * TODO(issue 6): this screen.
 */
public class MfrmPushMessageController extends Activity {
}
