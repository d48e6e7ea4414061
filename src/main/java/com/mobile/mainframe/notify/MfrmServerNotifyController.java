/*
 * Shows a server title and message from the intent and closes on the button or the back key. Both
 * paths run close, which copies the status into MainActivity.serverStatus before finishing with a
 * fade.
 */
package com.mobile.mainframe.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.main.MainActivity;

/**
 * 服务器维护通知。ServerStatus为1时确定后退出程序（结果1），为2时只关闭且本次运行不再查询。
 */
public class MfrmServerNotifyController extends Activity implements View.OnClickListener {
	private int serverStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_notify_controller);
		Intent intent = getIntent();
		// A missing extra reads as 0; with that value close only finishes and sets no result.
		serverStatus = intent.getIntExtra("ServerStatus", 0);
		((TextView) findViewById(R.id.txt_server_notify_title)).setText(intent.getStringExtra("ServerTitle"));
		((TextView) findViewById(R.id.txt_server_notify_info)).setText(intent.getStringExtra("ServerInfo"));
		findViewById(R.id.btn_server_notify_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so a held key does not call close repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close() {
		MainActivity.serverStatus = serverStatus;
		if (serverStatus == 1) {
			// 平台维护中，MainActivity收到结果1后退出程序
			setResult(1, new Intent());
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
