package com.mobile.mainframe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;

/**
 * 抓图张数：选1-4张，以结果码1-4返回，所选一项的文字放在对应的extra里。
 */
public class MfrmNumberOfScreenshotsController extends BaseController implements View.OnClickListener {

	private static final int[] ITEM_IDS = { R.id.txt_screenshots_number_one, R.id.txt_screenshots_number_two,
			R.id.txt_screenshots_number_three, R.id.txt_screenshots_number_four };
	private static final String[] EXTRAS = { "screenshotsOne", "screenshotsTwo", "screenshotsThree", "screenshotsFour" };

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_number_of_screenshots_controller);
		findViewById(R.id.img_back).setOnClickListener(this);
		for (int id : ITEM_IDS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ITEM_IDS.length; i++) {
			if (v.getId() == ITEM_IDS[i]) {
				Intent data = new Intent();
				data.putExtra(EXTRAS[i], ((TextView) v).getText().toString());
				setResult(i + 1, data);
			}
		}
		finish();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
