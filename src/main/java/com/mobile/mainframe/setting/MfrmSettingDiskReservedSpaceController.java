/*
 * Fills the shared picker with five reserved-space items. Result codes start at 5, so the first
 * item returns 5 and the fifth returns 9, each with the extra at the same index. These codes do
 * not overlap the screenshot picker's 1 to 4.
 */
package com.mobile.mainframe.setting;

import com.mobile.EasyLive.R;

/**
 * 磁盘预留空间：选50/100/200/500/1024MB，以结果码5-9返回，所选一项的文字放在对应的extra里。
 */
public class MfrmSettingDiskReservedSpaceController extends MfrmSettingPickerController {

	public MfrmSettingDiskReservedSpaceController() {
		super(R.layout.activity_setting_disk_reserved_space_controller,
				new int[] { R.id.txt_setting_disk_reserved_pace_one, R.id.txt_setting_disk_reserved_pace_two,
						R.id.txt_setting_disk_reserved_pace_three, R.id.txt_setting_disk_reserved_pace_four,
						R.id.txt_setting_disk_reserved_pace_five },
				new String[] { "diskReservedPaceOne", "diskReservedPaceTwo", "diskReservedPaceThree",
						"diskReservedPaceFour", "diskReservedPaceFive" }, 5);
	}
}
