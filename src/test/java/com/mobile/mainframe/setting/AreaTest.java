/*
 * Covers choosing the area in two ways. From local settings, the radio button picked in
 * MfrmAreaSet is saved through AreaUtils and mirrored in AppMacro.COUNTRY_AREA_VERSION. From the
 * area select screen, a country is chosen in a DlgAreaSelectInfo that is started for a result.
 * Robolectric only records a started activity, so the dialog is built from the recorded intent and
 * its result is passed back by hand with receiveResult.
 */
package com.mobile.mainframe.setting;

import static com.mobile.mainframe.setting.SettingTestUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.mainframe.main.DlgAreaSelectInfo;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.mainframe.main.MfrmAreaSelectController;
import com.mobile.mainframe.main.MfrmAreaSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AreaTest {

	@Test
	public void setTheAreaInSettings() throws Exception {
		MainActivity main = openSettings();
		TextView area = (TextView) main.findViewById(R.id.txt_area_set);
		assertEquals("中国", area.getText().toString());
		MfrmAreaSet areaSet = clickAndFollow(main, R.id.ll_area_set, MfrmAreaSet.class);
		assertTrue(((RadioButton) areaSet.findViewById(R.id.rb_area_set_china)).isChecked());
		areaSet.findViewById(R.id.rb_area_set_europe).performClick();
		// Picking a radio button finishes the screen at once, with no confirm step.
		assertTrue(areaSet.isFinishing());
		assertEquals(AreaUtils.AREA_EUROPE, AreaUtils.getArea(main));
		assertEquals(AreaUtils.AREA_EUROPE, AppMacro.COUNTRY_AREA_VERSION);
		// The settings fragment's caption only changes once its onResume runs, so calling onResume
		// directly refreshes it without recreating the activity.
		main.getFragmentManager().findFragmentById(R.id.slidingpane_content).onResume();
		assertEquals("欧洲", area.getText().toString());
	}

	@Test
	public void areaSelectRunsWhenStarted() {
		MfrmAreaSelectController select = Robolectric.setupActivity(MfrmAreaSelectController.class);
		select.findViewById(R.id.btn_area_select_conmit).performClick();
		// Committing before any country is chosen shows a toast and starts nothing.
		assertEquals(select.getString(R.string.mainframe_areaselect_not_chose), ShadowToast.getTextOfLatestToast());
		ShadowActivity shadow = Shadows.shadowOf(select);
		// cancel, then pick a country
		for (int i = 0; i < 2; i++) {
			select.findViewById(R.id.rl_area_select).performClick();
			Intent request = shadow.getNextStartedActivityForResult().intent;
			DlgAreaSelectInfo dialog = Robolectric.buildActivity(DlgAreaSelectInfo.class, request).setup().get();
			// Round 0 backs out, so the select screen gets a cancelled result and must keep
			// working. Round 1 makes the real choice.
			if (i == 0) {
				dialog.onBackPressed();
			} else {
				ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.exlv_area_select_info);
				list.expandGroup(2);
				// Groups 0 and 1 stay collapsed, so flat position 3 is the first child of group 2.
				// The text check below shows which country that is.
				list.performItemClick(null, 3, 0);
			}
			// The result code and data are read from the dialog's shadow after it finished. They
			// are delivered for the same intent the select screen started.
			shadow.receiveResult(request, Shadows.shadowOf(dialog).getResultCode(), Shadows.shadowOf(dialog).getResultIntent());
		}
		assertEquals("United Kingdom,欧洲", ((MfrmAreaSelectView) select.findViewById(R.id.mainframe_main_areaSelectViewWfrm)).getTextViewInfo());
		select.findViewById(R.id.btn_area_select_conmit).performClick();
		// Once a country is chosen, commit moves on to MainActivity.
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
