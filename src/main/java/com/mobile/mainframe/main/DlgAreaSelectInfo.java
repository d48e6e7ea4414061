package com.mobile.mainframe.main;

import android.app.Activity;

/**
 * 区域选择对话框。
 * TODO(issue 8): this screen.
 */
public class DlgAreaSelectInfo extends Activity {
}
