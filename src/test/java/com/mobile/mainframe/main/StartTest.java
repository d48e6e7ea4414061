package com.mobile.mainframe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.EasyLive.R;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesMainScreenWithTheMenu() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		assertEquals(MfrmVideoPlayController.getInstance(), MainActivity.contentFragment);
		int[] rows = { R.id.relativelay_videoplay, R.id.relativelay_remoteplay, R.id.relativelay_devicemanage,
				R.id.relativelay_alarmmanage, R.id.relativelay_filemanage, R.id.relativelay_remoteconfig,
				R.id.relativelay_localconfig, R.id.relativelay_helpabout };
		for (int row : rows) {
			View view = main.findViewById(row);
			assertNotNull(view);
			// the default build hides remote play only
			assertEquals(row == R.id.relativelay_remoteplay ? 0 : 1,
					((LinearLayout.LayoutParams) view.getLayoutParams()).weight, 0);
		}
	}
}
