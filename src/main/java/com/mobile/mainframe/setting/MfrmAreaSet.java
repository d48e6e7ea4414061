package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 区域设置。
 * TODO(issue 8): this screen.
 */
public class MfrmAreaSet extends Activity {
}
