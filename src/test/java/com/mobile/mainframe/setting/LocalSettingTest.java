/*
 * Checks the local settings screen against the SystemConfig held by BusinessController. The screen
 * shows the stored values, and each switch writes its flipped value back at once. The screenshot
 * count and reserved disk space pickers finish with a result code, which the screen turns into a
 * stored value and a caption. The store outlives the test, so the config read at the start is
 * written back after each test.
 */
package com.mobile.mainframe.setting;

import static com.mobile.mainframe.setting.SettingTestUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.SystemConfig;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LocalSettingTest {
	/**
	 * Stays null until a test reads the config. restore then does nothing, for example when launch
	 * threw first.
	 */
	private SystemConfig stored;

	/** The database outlives the test: put the configuration back. */
	@After
	public void restore() {
		if (stored != null) {
			BusinessController.getInstance().setSystemConfig(stored);
		}
	}

	/**
	 * Returns the drawable resource the background was created from, which tells turn_on apart
	 * from turn_off.
	 */
	private static int icon(View view) {
		return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsTheStoredConfigAndSavesEachSwitch() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		BusinessController business = BusinessController.getInstance();
		stored = business.getSystemConfig();
		SystemConfig config = business.getSystemConfig();
		// 1 means on and 0 means off: split snap 1 shows turn_on, and alarm and download 0 show
		// turn_off.
		config.setScreenshots_number(3);
		config.setDisk_reserved_space(500);
		config.setSplit_snap(1);
		config.setAlarm_push(0);
		config.setDownload_picture(0);
		business.setSystemConfig(config);
		openSettings(main);
		assertEquals("3", ((TextView) main.findViewById(R.id.txt_screenshots_number)).getText().toString());
		assertEquals("500", ((TextView) main.findViewById(R.id.txt_disk_reserved_space_number)).getText().toString());
		View split = main.findViewById(R.id.imgbtn_split_snap);
		View alarm = main.findViewById(R.id.imgbtn_localsetting_message_alarm_enableswitch);
		View download = main.findViewById(R.id.imgbtn_localsetting_download_picture_enableswitch);
		assertEquals(R.drawable.turn_on, icon(split));
		assertEquals(R.drawable.turn_off, icon(alarm));
		assertEquals(R.drawable.turn_off, icon(download));
		// split snap on: the screenshot count can't be chosen
		assertFalse(main.findViewById(R.id.ll_number_of_screenshots).isClickable());

		// Each click flips its stored value: split 1 to 0, alarm 0 to 1, download 0 to 1. Alarm on
		// leaves push running, and split off makes the screenshot row clickable. A second alarm
		// click stores 0 and stops push.
		split.performClick();
		alarm.performClick();
		download.performClick();
		config = business.getSystemConfig();
		assertEquals(0, config.getSplit_snap());
		assertEquals(1, config.getAlarm_push());
		assertEquals(1, config.getDownload_picture());
		assertFalse(JPushInterface.isPushStopped(main));
		assertTrue(main.findViewById(R.id.ll_number_of_screenshots).isClickable());
		assertEquals(R.drawable.turn_on, icon(download));
		alarm.performClick();
		assertEquals(0, business.getSystemConfig().getAlarm_push());
		assertTrue(JPushInterface.isPushStopped(main));
	}

	@Test
	public void pickersReturnTheirCodesAndTheScreenSavesThem() throws Exception {
		MainActivity main = openSettings();
		stored = BusinessController.getInstance().getSystemConfig();
		int[] shots = { R.id.txt_screenshots_number_one, R.id.txt_screenshots_number_two,
				R.id.txt_screenshots_number_three, R.id.txt_screenshots_number_four };
		for (int i = 0; i < shots.length; i++) {
			MfrmNumberOfScreenshotsController picker = clickAndFollow(main, R.id.ll_number_of_screenshots,
					MfrmNumberOfScreenshotsController.class);
			picker.findViewById(shots[i]).performClick();
			// The i-th option returns code i + 1, and that code is stored as the count. The third
			// option, for example, gives code 3, count 3 and caption "3".
			assertEquals(i + 1, Shadows.shadowOf(picker).getResultCode());
			// Robolectric does not deliver a finished activity's result, so it is handed back by
			// hand.
			returnResult(main, picker);
			assertEquals(i + 1, BusinessController.getInstance().getSystemConfig().getScreenshots_number());
			assertEquals(String.valueOf(i + 1), ((TextView) main.findViewById(R.id.txt_screenshots_number)).getText().toString());
		}
		int[] spaces = { R.id.txt_setting_disk_reserved_pace_one, R.id.txt_setting_disk_reserved_pace_two,
				R.id.txt_setting_disk_reserved_pace_three, R.id.txt_setting_disk_reserved_pace_four,
				R.id.txt_setting_disk_reserved_pace_five };
		int[] megabytes = { 50, 100, 200, 500, 1024 };
		for (int i = 0; i < spaces.length; i++) {
			MfrmSettingDiskReservedSpaceController picker = clickAndFollow(main, R.id.ll_setting_disk_reserved_space,
					MfrmSettingDiskReservedSpaceController.class);
			picker.findViewById(spaces[i]).performClick();
			// Disk space codes continue from 5 and map to megabytes: the first option gives code 5
			// and stores 50, the fifth gives code 9 and stores 1024.
			assertEquals(5 + i, Shadows.shadowOf(picker).getResultCode());
			returnResult(main, picker);
			assertEquals(megabytes[i], BusinessController.getInstance().getSystemConfig().getDisk_reserved_space());
			assertEquals(String.valueOf(megabytes[i]), ((TextView) main.findViewById(R.id.txt_disk_reserved_space_number)).getText().toString());
		}
		// back from a picker changes nothing
		MfrmNumberOfScreenshotsController picker = clickAndFollow(main, R.id.ll_number_of_screenshots,
				MfrmNumberOfScreenshotsController.class);
		// Back sets no new count, so the value stays 4 from the last loop pick.
		picker.findViewById(R.id.img_back).performClick();
		returnResult(main, picker);
		assertEquals(4, BusinessController.getInstance().getSystemConfig().getScreenshots_number());
	}
}
