/*
 * Base for screens that offer a fixed list of text items; subclasses pass the layout, the item
 * ids, the extra names and the first result code to the constructor. A click on an item returns
 * firstResult plus the item's index, with the item's text under the matching extra. Any click,
 * including back, finishes the screen.
 */
package com.mobile.mainframe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;

/**
 * 本地配置中的选项界面：点选一项后以结果码firstResult+序号返回，所选一项的文字放在对应的extra里。
 */
abstract class MfrmSettingPickerController extends BaseController implements View.OnClickListener {
	private final int layout;
	private final int[] itemIds;
	/**
	 * Parallel to itemIds: extras[i] names the extra for itemIds[i], so extras must be at least as
	 * long.
	 */
	private final String[] extras;
	private final int firstResult;

	MfrmSettingPickerController(int layout, int[] itemIds, String[] extras, int firstResult) {
		this.layout = layout;
		this.itemIds = itemIds;
		this.extras = extras;
		this.firstResult = firstResult;
	}

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(layout);
		findViewById(R.id.img_back).setOnClickListener(this);
		for (int id : itemIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < itemIds.length; i++) {
			if (v.getId() == itemIds[i]) {
				Intent data = new Intent();
				// Every item view must be a TextView; its shown text is what the caller receives.
				data.putExtra(extras[i], ((TextView) v).getText().toString());
				setResult(firstResult + i, data);
			}
		}
		// The back button reaches here without setResult, so the caller gets RESULT_CANCELED.
		finish();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
