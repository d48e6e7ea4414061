package com.mobile.mainframe.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 九宫格手势密码。
 * TODO(issue 8): this view.
 */
public class LockView extends View {

	public interface CallBack {
		void onFinish(String password);
	}

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(CallBack callBack) {
	}

	public void setError() {
	}

	public void resetView() {
	}
}
