/*
 * Drives the help-and-about screen, the version check at start-up and by hand, server notices,
 * feedback and help pages through Robolectric, with each launch pointed at a world given by a
 * system property. launch writes the given platform members into a temporary JSON file and sets
 * the property to its path before starting the app. await runs the main looper until a condition
 * holds, failing after fifteen seconds, and the other helpers build on it. Because the JVM keeps
 * statics between tests, newProcess resets them before each test, and restoreWorld puts the
 * property back afterwards.
 */
package com.mobile.mainframe.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.AppVersionInfoUtils;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.mainframe.main.MfrmAppUpdateController;
import com.mobile.mainframe.notify.MfrmServerNotifyController;
import com.mobile.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	private static final String NEWER = "\"versions\":{\"3\":{\"version\":\"2.0.1.0\","
			+ "\"filePath\":\"http://localhost/d/EasyLive.apk\",\"param\":\"Faster\"}}";
	/**
	 * Read when each test instance is built, so restoreWorld can return the property to this value
	 * after a test has pointed it at a temporary file.
	 */
	private final String defaultWorld = System.getProperty("easylive.world");

	@Before
	public void newProcess() throws Exception {
		// a new process starts with these statics, which the JVM keeps across tests
		MainActivity.serverStatus = 0;
		UIMacro.IS_FIRST_ENTER = true;
		// isActive is a private static, reached by reflection and set back to false as in a fresh
		// process.
		Field active = MainActivity.class.getDeclaredField("isActive");
		active.setAccessible(true);
		active.set(null, false);
	}

	@After
	public void restoreWorld() {
		// Without this, a later launch(null) would keep using the last temporary world instead of
		// the default one.
		System.setProperty("easylive.world", defaultWorld);
		MainActivity.serverStatus = 0;
		// the download screens also make this folder relative to the working directory
		new File(Environment.DIRECTORY_DOWNLOADS).delete();
	}

	/** Starts the app against a world whose platform holds the given JSON members (null: the default world). */
	static MainActivity launch(String platform) throws Exception {
		// With null, the property is left as it stands, which after restoreWorld is the default
		// world.
		if (platform == null) {
			return AppStart.launch(MainActivity.class, 20000);
		}
		// The temporary file is deleted only when the JVM exits, so every launch with members gets
		// its own file.
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), ("{" + platform + "}").getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		return AppStart.launch(MainActivity.class, 20000);
	}

	/** The main screen after a tap on the side menu's help-and-about row. */
	static MainActivity openAbout(String platform) throws Exception {
		MainActivity main = launch(platform);
		main.findViewById(R.id.relativelay_helpabout).performClick();
		idle();
		return main;
	}

	static void idle() {
		// Runs only the tasks that are due now and does not move the looper's clock forward.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the platform's replies make done true. */
	static void await(BooleanSupplier done) throws Exception {
		// The sleep lets real time pass between looper runs, so work done outside the main looper
		// can deliver its replies; once the deadline passes, the assertion fails with "no reply".
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("no reply", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
	}

	/** What the main screen starts once it has been in the foreground for half a second. */
	static Intent startedInForeground(final MainActivity main) throws Exception {
		// Moving the clock 600 ms passes the half-second foreground delay. getNextStartedActivity
		// removes the intent it returns, so the prompt this returns is no longer queued on the
		// shadow.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		final Intent[] next = new Intent[1];
		// The assignment inside the lambda keeps the intent that the poll removed from the queue.
		await(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Taps the view and brings up the activity that the tap starts. */
	static <T extends Activity> T tapAndFollow(Activity from, int id, Class<T> expected) {
		from.findViewById(id).performClick();
		idle();
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		// Fails if the tap started a different screen; if it started none, next is null and the
		// call throws.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// setup takes the new activity through its creation and resume steps with the intent the
		// tap produced.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void awaitDialog(final int id, final String text) throws Exception {
		await(() -> {
			// Only the most recent alert dialog is checked, so a later dialog hides an earlier
			// one; its text view is looked up in the dialog's own window.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing()
					&& text.equals(((TextView) dialog.getWindow().findViewById(id)).getText().toString());
		});
	}

	static int downloads(Context context) {
		// Counts the requests queued on the shadow download manager, which is how the tests see
		// that an update download began.
		return Shadows.shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
	}

	@Test
	public void aboutShowsVersionQrCodeAndBadge() throws Exception {
		MainActivity main = launch(NEWER);
		// the check at start-up finds the newer version
		startedInForeground(main);
		main.findViewById(R.id.relativelay_helpabout).performClick();
		idle();
		// The version row joins the app's name and the installed version with no space between
		// them.
		assertEquals("EasyLive2.0.0.1", text(main, R.id.txt_helpabout_version));
		ImageView qr = (ImageView) main.findViewById(R.id.img_qrcodepic);
		// the QR code made of the download address, not the 48-pixel placeholder
		assertEquals(240, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
		// The update badge is visible because the check at start-up already found 2.0.1.0.
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_helpabout_updata).getVisibility());
		// a long press offers the picture to other applications
		assertTrue(qr.performLongClick());
		assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void versionCheckByHand() throws Exception {
		// The offered version equals the installed one, so isNewVersion is false and only a toast
		// appears.
		MainActivity main = openAbout("\"versions\":{\"3\":{\"version\":\"2.0.0.1\",\"filePath\":\"x\",\"param\":\"\"}}");
		main.findViewById(R.id.relativelayout_helpabout_versioncheck).performClick();
		await(() -> "没有可用的新版本".equals(ShadowToast.getTextOfLatestToast()));
		// No alert dialog has been shown in this test yet, so null means the check opened no
		// update dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A second launch in the same test, without newProcess, now against a world that offers a
		// newer version.
		main = openAbout(NEWER);
		main.findViewById(R.id.relativelayout_helpabout_versioncheck).performClick();
		// The spinner shows as soon as the row is tapped, before the platform replies.
		assertEquals(View.VISIBLE, main.findViewById(R.id.helpabout_circleProgressBarView).getVisibility());
		// The prompt text is the new version in brackets, then a line break and the param text.
		awaitDialog(R.id.txt_helpabout_versioncheck_params, "是否更新到新版本(2.0.1.0)\nFaster");
		// declined, and asked again on a new about screen
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.rl_helpabout_versioncheck_no).performClick();
		main.findViewById(R.id.relativelay_helpabout).performClick();
		idle();
		main.findViewById(R.id.relativelayout_helpabout_versioncheck).performClick();
		awaitDialog(R.id.txt_helpabout_versioncheck_params, "是否更新到新版本(2.0.1.0)\nFaster");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Yes closes the dialog, queues exactly one download and stores its reference under the
		// key "refernece" in the "downloadcomplete" preferences.
		dialog.getWindow().findViewById(R.id.rl_helpabout_versioncheck_yes).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, downloads(main));
		assertTrue(main.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE).contains("refernece"));

		// With no active network the check fails before any request, so the toast is read at once
		// without await.
		Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.relativelayout_helpabout_versioncheck).performClick();
		assertEquals("检查新版本失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionAtStartOpensTheUpdatePrompt() throws Exception {
		MainActivity main = launch(NEWER);
		// The prompt is started only after the half-second in the foreground, so
		// startedInForeground is needed here.
		Intent prompt = startedInForeground(main);
		assertEquals(MfrmAppUpdateController.class.getName(), prompt.getComponent().getClassName());
		MfrmAppUpdateController update = Robolectric.buildActivity(MfrmAppUpdateController.class, prompt).setup().get();
		assertEquals("是否更新到新版本(2.0.1.0)\nFaster", text(update, R.id.app_update_content_txt));
		update.findViewById(R.id.app_update_ignore_img).performClick();
		update.findViewById(R.id.app_update_cancel_btn).performClick();
		assertTrue(update.isFinishing());
		assertEquals("2.0.1.0", AppVersionInfoUtils.getAppVersionInfo(main).getIgnoreUpdateVersion());

		// A new prompt built from the same intent; confirm finishes it and queues one download.
		update = Robolectric.buildActivity(MfrmAppUpdateController.class, prompt).setup().get();
		update.findViewById(R.id.app_update_confirm_btn).performClick();
		assertTrue(update.isFinishing());
		assertEquals(1, downloads(main));
	}

	@Test
	public void serverNoticeByStatus() throws Exception {
		// All three statuses run in one test, so newProcess is called by hand at the start of each
		// pass, since @Before ran only once.
		for (int status = 1; status <= 3; status++) {
			newProcess();
			MainActivity main = launch("\"maintenance\":{\"status\":" + status + ",\"title\":\"Upgrade\",\"info\":\"Back at six\"}");
			// Status 3 opens no notice: after the foreground delay the test waits for the cloud
			// sync to be under way and then checks that nothing was started; break ends the loop.
			if (status == 3) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
				await(main::isSyncEasyCloud);
				assertNull(Shadows.shadowOf(main).getNextStartedActivity());
				break;
			}
			Intent intent = startedInForeground(main);
			MfrmServerNotifyController notice = Robolectric.buildActivity(MfrmServerNotifyController.class, intent).setup().get();
			assertEquals("Upgrade", text(notice, R.id.txt_server_notify_title));
			assertEquals("Back at six", text(notice, R.id.txt_server_notify_info));
			notice.findViewById(R.id.btn_server_notify_sure).performClick();
			assertTrue(notice.isFinishing());
			// Confirming a notice leaves its status in MainActivity.serverStatus, whatever that
			// status is.
			assertEquals(status, MainActivity.serverStatus);
			int result = Shadows.shadowOf(notice).getResultCode();
			// Only status 1 returns result code 1; status 2 leaves RESULT_CANCELED.
			assertEquals(status == 1 ? 1 : Activity.RESULT_CANCELED, result);
			if (status == 1) {
				// Robolectric does not pass results between activities built on their own, so the
				// result is handed to main here; main then kills its own process, which
				// ShadowProcess records.
				Shadows.shadowOf(main).receiveResult(intent, result, Shadows.shadowOf(notice).getResultIntent());
				await(() -> ShadowProcess.wasKilled(Process.myPid()));
			}
		}
	}

	@Test
	public void feedbackIsSentOrRefused() throws Exception {
		MainActivity main = openAbout(null);
		MfrmFeedBackController feedback = tapAndFollow(main, R.id.relativelayout_helpabout_feedback,
				MfrmFeedBackController.class);
		// Submitting an empty field brings up a dialog asking for text.
		feedback.findViewById(R.id.btn_feed_back_submit).performClick();
		awaitDialog(R.id.tv_feedback_dialog_message, "请输入您的意见或建议");
		EditText text = (EditText) feedback.findViewById(R.id.etxt_feed_back_ideatext);
		// 310 characters go in but only 300 are kept, so the field limits its length to 300.
		text.setText(new String(new char[310]).replace('\0', 'a'));
		assertEquals(300, text.getText().length());
		// blanks pass the screen's check, and the platform refuses them
		text.setText("   ");
		feedback.findViewById(R.id.btn_feed_back_submit).performClick();
		awaitDialog(R.id.tv_feedback_dialog_message, "反馈提交失败，请稍后再试");
		text.setText("Works well");
		feedback.findViewById(R.id.btn_feed_back_submit).performClick();
		awaitDialog(R.id.tv_feedback_dialog_message, "感谢您的反馈！");
		// The dialog's button finishes the feedback screen once the platform has accepted the
		// text.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_feedback_dialog).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void helpTopicShowsItsPagesAndGoesBack() throws Exception {
		MainActivity main = openAbout(null);
		MfrmHelpController help = tapAndFollow(main, R.id.relativelayout_helpabout_help, MfrmHelpController.class);
		// The arrow on the alarm-management row opens that topic, whose content holds two image
		// pages.
		MfrmHelpContentController content = tapAndFollow(help, R.id.img_help_alarmmanage_arrow,
				MfrmHelpContentController.class);
		assertEquals("报警管理", text(content, R.id.txt_helpcontent_title));
		LinearLayout pages = (LinearLayout) content.findViewById(R.id.linearlayout_helpcontent_imgs);
		assertEquals(2, pages.getChildCount());
		// the back control is the first view of each screen's title bar
		((ViewGroup) content.findViewById(R.id.txt_helpcontent_title).getParent()).getChildAt(0).performClick();
		assertTrue(content.isFinishing());
		// The help screen's back control is the first child of the first child of the view that
		// holds the help list.
		ViewGroup helpRoot = (ViewGroup) help.findViewById(R.id.mainframe_helpabout_helpview).getParent();
		((ViewGroup) helpRoot.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void isNewVersionComparesPartByPart() throws Exception {
		// MainActivity and MfrmHelpAboutController each have a private isNewVersion(current,
		// offered); both are built with new and no lifecycle, since only the method is called.
		for (Object owner : new Object[] { new MainActivity(), new MfrmHelpAboutController() }) {
			Method m = owner.getClass().getDeclaredMethod("isNewVersion", String.class, String.class);
			m.setAccessible(true);
			assertTrue((Boolean) m.invoke(owner, "2.0.0.1", "2.0.0.2"));
			assertTrue((Boolean) m.invoke(owner, "2.0.9.9", "2.1.0.0"));
			// True here shows that parts compare as numbers: 10 is greater than 9, though "10"
			// sorts before "9" as text.
			assertTrue((Boolean) m.invoke(owner, "2.0.0.9", "2.0.0.10"));
			assertFalse((Boolean) m.invoke(owner, "2.1.0.0", "2.0.9.9"));
			assertFalse((Boolean) m.invoke(owner, "2.0.0.1", "2.0.0.1"));
			// only versions with the same number of parts compare
			assertFalse((Boolean) m.invoke(owner, "2.0.0", "2.0.0.1"));
			// A null current version gives false rather than an exception.
			assertFalse((Boolean) m.invoke(owner, null, "2.0.0.1"));
		}
	}
}
