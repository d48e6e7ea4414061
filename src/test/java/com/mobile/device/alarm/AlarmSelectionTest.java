package com.mobile.device.alarm;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.po.Alarm;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AlarmSelectionTest {

	@Test
	public void boxTogglesOneRowAndMarkSelectsAllThenNoneStartingOverAfterAPageIsAppended() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		main.findViewById(R.id.relativelay_alarmmanage).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		MfrmAlarmManageView view = (MfrmAlarmManageView) main.findViewById(R.id.device_alarm_alarmManage);
		view.addList(alarms("a", "b", "c"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) view.findViewById(R.id.alarmList);
		View box = list.getChildAt(1).findViewById(R.id.img_alarm_child_read);
		box.performClick();
		assertEquals("010", selected(view));
		box.performClick();
		assertEquals("000", selected(view));
		View mark = view.findViewById(R.id.img_title_sgin);
		mark.performClick();
		assertEquals("111", selected(view));
		mark.performClick();
		assertEquals("000", selected(view));
		mark.performClick();
		view.addList(alarms("d"));
		// the first press after a page is appended selects all again
		mark.performClick();
		assertEquals("1111", selected(view));
	}

	private static String selected(MfrmAlarmManageView view) {
		String s = "";
		for (Alarm a : view.getAlarmList()) {
			s += a.getIsSelect();
		}
		return s;
	}

	private static List<Alarm> alarms(String... sids) {
		List<Alarm> list = new ArrayList<Alarm>();
		for (String sid : sids) {
			Alarm a = new Alarm();
			a.setStrId(sid);
			a.setId(sid);
			a.setDtTime("2024-05-01 10:00:00");
			list.add(a);
		}
		return list;
	}
}
