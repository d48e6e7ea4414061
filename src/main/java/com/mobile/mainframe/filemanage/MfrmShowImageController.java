package com.mobile.mainframe.filemanage;

import android.app.Activity;

/**
 * 查看录像与抓图。
 * TODO(issue 7): this screen.
 */
public class MfrmShowImageController extends Activity {
}
