/*
 * Lets the user pick one of three service areas, with the radio button for the stored area checked
 * when the screen opens. Tapping a different area stores it, updates AppMacro.COUNTRY_AREA_VERSION
 * and runs BusinessControllerEx.init again with the new area. Any tap then closes the screen,
 * including back or a tap on the area already stored. The unlock bridge is told of every pause and
 * resume.
 */
package com.mobile.mainframe.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;
import com.mobile.common.macro.AppMacro;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.wiget.business.BusinessControllerEx;

/**
 * 区域设置：选中国、美洲或欧洲，保存后按新区域重新初始化业务层。
 */
public class MfrmAreaSet extends Activity implements View.OnClickListener {

	/**
	 * Parallel with AREAS: the radio button at index i stands for the area at the same index, so
	 * both arrays must keep the same length and order.
	 */
	private static final int[] ITEM_IDS = { R.id.rb_area_set_china, R.id.rb_area_set_amarica, R.id.rb_area_set_europe };
	private static final int[] AREAS = { AreaUtils.AREA_CHINA, AreaUtils.AREA_AMARICA, AreaUtils.AREA_EUROPE };
	private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mfrm_area_set);
		findViewById(R.id.img_back).setOnClickListener(this);
		int area = AreaUtils.getArea(this);
		for (int i = 0; i < ITEM_IDS.length; i++) {
			RadioButton item = (RadioButton) findViewById(ITEM_IDS[i]);
			item.setChecked(AREAS[i] == area);
			item.setOnClickListener(this);
		}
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
	public void onClick(View v) {
		for (int i = 0; i < ITEM_IDS.length; i++) {
			// Tapping the area already stored does nothing, so the business layer is only set up
			// again on a real change.
			if (v.getId() == ITEM_IDS[i] && AREAS[i] != AreaUtils.getArea(this)) {
				// Assigned before init because init is passed this same field, so the global value
				// and the init argument always agree.
				AppMacro.COUNTRY_AREA_VERSION = AREAS[i];
				AreaUtils.setArea(this, AREAS[i]);
				BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH,
						AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
			}
		}
		finish();
	}
}
