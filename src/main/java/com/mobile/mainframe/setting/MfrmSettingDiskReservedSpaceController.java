package com.mobile.mainframe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;

/**
 * 磁盘预留空间：选50/100/200/500/1024MB，以结果码5-9返回，所选一项的文字放在对应的extra里。
 */
public class MfrmSettingDiskReservedSpaceController extends BaseController implements View.OnClickListener {

	private static final int[] ITEM_IDS = { R.id.txt_setting_disk_reserved_pace_one, R.id.txt_setting_disk_reserved_pace_two,
			R.id.txt_setting_disk_reserved_pace_three, R.id.txt_setting_disk_reserved_pace_four,
			R.id.txt_setting_disk_reserved_pace_five };
	private static final String[] EXTRAS = { "diskReservedPaceOne", "diskReservedPaceTwo", "diskReservedPaceThree",
			"diskReservedPaceFour", "diskReservedPaceFive" };
	/*第一项的结果码*/
	private static final int FIRST_RESULT = 5;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_disk_reserved_space_controller);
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
				setResult(FIRST_RESULT + i, data);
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
