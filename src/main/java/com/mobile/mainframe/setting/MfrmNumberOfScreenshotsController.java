package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 抓图张数。
 * TODO(issue 8): this screen.
 */
public class MfrmNumberOfScreenshotsController extends Activity {
}
