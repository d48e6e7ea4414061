package com.mobile.mainframe.notify;

import android.app.Activity;

/**
 * 服务器维护通知。
 * TODO(issue 9): this screen.
 */
public class MfrmServerNotifyController extends Activity {
}
