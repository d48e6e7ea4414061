package com.mobile.pt.welcome;

import android.app.Activity;

/**
 * PT版本的启动界面。
 * TODO(issue 10): this screen.
 */
public class PT_MfrmWelcomeController extends Activity {
}
