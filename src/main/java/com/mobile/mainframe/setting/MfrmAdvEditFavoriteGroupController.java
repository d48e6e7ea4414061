package com.mobile.mainframe.setting;

import android.app.Activity;

/**
 * 编辑收藏夹。
 * TODO(issue 8): this screen.
 */
public class MfrmAdvEditFavoriteGroupController extends Activity {
}
