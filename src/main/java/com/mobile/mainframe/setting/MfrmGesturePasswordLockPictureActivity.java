/*
 * Records a new gesture pattern. LockView reports each finished drawing as a string to onFinish,
 * which rejects drawings shorter than 3 and passes the rest to onPattern. onPattern steps through
 * a two-drawing state held in firstPattern. Subclasses change the layout and the step logic by
 * overriding getLayoutId and onPattern. Every drawing is cleared from the view RESET_DELAY ms
 * later, whatever the outcome.
 */
package com.mobile.mainframe.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;
import com.mobile.common.util.T;

/**
 * 设置手势密码：同一图案画两次后存入"pattern"文件的"pattern"键，两次不同则从头再画。
 */
public class MfrmGesturePasswordLockPictureActivity extends Activity implements LockView.CallBack {

	protected LockView lockView;
	protected TextView tvSettingGestureText;
	/**
	 * Opened in onCreate on the private file "pattern"; subclasses read the saved pattern from it.
	 */
	protected SharedPreferences sharedPreferences;
	/*第一次画的图案，null表示还没画*/
	private String firstPattern;
	/*每次画完后这么久清除图案*/
	private static final long RESET_DELAY = 200;
	/**
	 * Created while the activity is built, so the posted reset runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getLayoutId is called here, so an override picks the layout before any view is looked
		// up.
		setContentView(getLayoutId());
		sharedPreferences = getSharedPreferences("pattern", MODE_PRIVATE);
		lockView = (LockView) findViewById(R.id.lock_view);
		tvSettingGestureText = (TextView) findViewById(R.id.tv_setting_gesture_text);
		lockView.setCallBack(this);
	}

	protected int getLayoutId() {
		return R.layout.activity_gesture_password_lockpicture;
	}

	@Override
	protected void onPause() {
		super.onPause();
		bridge.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bridge.onResume();
	}

	@Override
	public void onFinish(String password) {
		// 少于3个点的图案不算数
		if (password.length() < 3) {
			lockView.setError();
			T.showShort(this, R.string.setting_gesture_password_toasttip);
		} else {
			onPattern(password);
		}
		// Posted in both branches, so an error mark or an accepted drawing stays on screen briefly
		// before resetView clears it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lockView.resetView();
			}
		}, RESET_DELAY);
	}

	/**
	 * 处理一个有效的图案：第一次记下，第二次相同则保存并返回RESULT_OK，不同则重新开始
	 */
	protected void onPattern(String password) {
		if (firstPattern == null) {
			firstPattern = password;
			tvSettingGestureText.setText(R.string.setting_gesture_password_texttip);
		} else if (firstPattern.equals(password)) {
			// commit writes synchronously, so the pattern is stored before the activity finishes.
			sharedPreferences.edit().putString("pattern", password).commit();
			T.showShort(this, R.string.setting_gesture_password_toastsuccess);
			setResult(RESULT_OK);
			finish();
		} else {
			// A mismatch drops the first drawing, so the next valid drawing starts a new pair.
			firstPattern = null;
			lockView.setError();
			tvSettingGestureText.setText(R.string.setting_gesture_password_tip);
			T.showShort(this, R.string.setting_gesture_password_toastfailure);
		}
	}
}
