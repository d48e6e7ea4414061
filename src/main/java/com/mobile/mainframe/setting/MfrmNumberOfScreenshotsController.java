/*
 * Fills the shared picker with four screenshot-count items starting at result code 1, so the third
 * item, for example, returns code 3 with its text in "screenshotsThree".
 */
package com.mobile.mainframe.setting;

import com.mobile.EasyLive.R;

/**
 * 抓图张数：选1-4张，以结果码1-4返回，所选一项的文字放在对应的extra里。
 */
public class MfrmNumberOfScreenshotsController extends MfrmSettingPickerController {

	public MfrmNumberOfScreenshotsController() {
		super(R.layout.activity_number_of_screenshots_controller,
				new int[] { R.id.txt_screenshots_number_one, R.id.txt_screenshots_number_two,
						R.id.txt_screenshots_number_three, R.id.txt_screenshots_number_four },
				new String[] { "screenshotsOne", "screenshotsTwo", "screenshotsThree", "screenshotsFour" }, 1);
	}
}
