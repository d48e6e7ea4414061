package com.mobile.mainframe.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/** The main screen after a tap on the side menu's help-and-about row. */
	static MainActivity openAbout() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		main.findViewById(R.id.relativelay_helpabout).performClick();
		idle();
		return main;
	}

	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and brings up the activity that the tap starts. */
	static <T extends Activity> T tapAndFollow(Activity from, int id, Class<T> expected) {
		from.findViewById(id).performClick();
		idle();
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static String dialogText(int id) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
	}

	@Test
	public void helpTopicShowsItsPagesAndGoesBack() throws Exception {
		MainActivity main = openAbout();
		MfrmHelpController help = tapAndFollow(main, R.id.relativelayout_helpabout_help, MfrmHelpController.class);
		MfrmHelpContentController content = tapAndFollow(help, R.id.img_help_remotesetting_arrow,
				MfrmHelpContentController.class);
		assertEquals("远程配置", ((TextView) content.findViewById(R.id.txt_helpcontent_title)).getText().toString());
		LinearLayout pages = (LinearLayout) content.findViewById(R.id.linearlayout_helpcontent_imgs);
		assertEquals(5, pages.getChildCount());
		// the back control is the first view of each screen's title bar
		((ViewGroup) content.findViewById(R.id.txt_helpcontent_title).getParent()).getChildAt(0).performClick();
		assertTrue(content.isFinishing());
		ViewGroup helpRoot = (ViewGroup) help.findViewById(R.id.mainframe_helpabout_helpview).getParent();
		((ViewGroup) helpRoot.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void feedbackAsksForTextAndCutsAt300() throws Exception {
		MainActivity main = openAbout();
		MfrmFeedBackController feedback = tapAndFollow(main, R.id.relativelayout_helpabout_feedback,
				MfrmFeedBackController.class);
		feedback.findViewById(R.id.btn_feed_back_submit).performClick();
		assertEquals("请输入您的意见或建议", dialogText(R.id.tv_feedback_dialog_message));
		EditText text = (EditText) feedback.findViewById(R.id.etxt_feed_back_ideatext);
		text.setText(new String(new char[310]).replace('\0', 'a'));
		assertEquals(300, text.getText().length());
	}

	@Test
	public void isNewVersionComparesPartByPart() throws Exception {
		for (Object owner : new Object[] { new MainActivity(), new MfrmHelpAboutController() }) {
			Method m = owner.getClass().getDeclaredMethod("isNewVersion", String.class, String.class);
			m.setAccessible(true);
			assertTrue((Boolean) m.invoke(owner, "2.0.0.1", "2.0.0.2"));
			assertTrue((Boolean) m.invoke(owner, "2.0.9.9", "2.1.0.0"));
			assertTrue((Boolean) m.invoke(owner, "2.0.0.9", "2.0.0.10"));
			assertFalse((Boolean) m.invoke(owner, "2.1.0.0", "2.0.9.9"));
			assertFalse((Boolean) m.invoke(owner, "2.0.0.1", "2.0.0.1"));
			// only versions with the same number of parts compare
			assertFalse((Boolean) m.invoke(owner, "2.0.0", "2.0.0.1"));
			assertFalse((Boolean) m.invoke(owner, null, "2.0.0.1"));
		}
	}
}
