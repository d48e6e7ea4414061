package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 磁盘预留空间。
 * TODO(issue 8): this screen.
 */
public class MfrmSettingDiskReservedSpaceController extends Activity {
}
