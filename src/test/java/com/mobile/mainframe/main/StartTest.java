/*
 * Launches the app into MainActivity and checks its side menu. The live video controller is the
 * first content shown. Every menu row exists, and each has layout weight 1 except remote play,
 * whose weight 0 gives it no share of its LinearLayout. The test then opens the remote
 * configuration screen and checks that its title button slides the pane back open.
 */
package com.mobile.mainframe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.mobile.EasyLive.R;
import com.mobile.device.remotesetting.MfrmRemoteSettingController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.start.AppStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesMainScreenWithTheMenu() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		// contentFragment is static on MainActivity, so it is compared against the controller
		// singleton itself.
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
		// the remote configuration row opens its screen, whose title button opens the menu
		main.findViewById(R.id.relativelay_remoteconfig).performClick();
		// The click only posts the screen change. Idling the main looper runs it before
		// contentFragment is read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainActivity.contentFragment instanceof MfrmRemoteSettingController);
		main.findViewById(R.id.txt_title_menu).performClick();
		// Idling for one second lets the slide's timed work run. computeScroll is then called by
		// hand to settle the pane, so isOpen is read after the slide rather than during it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.getSlidingPaneLayout().computeScroll();
		assertTrue(main.getSlidingPaneLayout().isOpen());
	}
}
