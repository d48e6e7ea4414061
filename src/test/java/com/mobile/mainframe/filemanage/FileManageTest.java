/*
 * Drives the file-management screen against record files that each test sets up itself. open
 * starts the app, adds a local host for every caption in hostCaptions, deletes every stored record
 * file, then writes a small JPEG for each requested file (and a 100-byte .sdv for videos) and
 * records it through BusinessController. It then opens file management from the side menu and
 * keeps the activity, the view and its expandable list in fields that the other helpers read, so
 * open must come before them. The tests cover grouping by day, keyword and advanced search,
 * selection and deletion, the image viewer and hiding the keyboard.
 */
package com.mobile.mainframe.filemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.util.SeniorSearchDateWheelView;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FileManageTest {

	/**
	 * Set by open; every helper below reads these, so they stay null until open has run.
	 */
	private MainActivity main;
	private MfrmFileManageView view;
	private ExpandableListView list;
	/**
	 * Empty by default, so open adds no hosts unless a test assigns captions before calling it.
	 */
	private String[] hostCaptions = {};

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts the app, adds the hosts of hostCaptions, leaves only the given record files (caption, start time, channel id, 0 video
	 * or 1 picture) with real files on disk, and opens file management from the side menu.
	 */
	private void open(Object... files) throws Exception {
		main = AppStart.launch(MainActivity.class, 20000);
		BusinessController business = BusinessController.getInstance();
		for (String caption : hostCaptions) {
			Host host = new Host();
			// The fixed prefix gives each host a known id, which the advanced-search test uses to
			// delete the hosts afterwards.
			host.setStrId("filemanage-" + caption);
			host.setStrCaption(caption);
			business.addLocalP2PHost(host);
		}
		// Every stored record file is removed, including any an earlier test left, so the list
		// shows only this test's files.
		for (RecodeFile file : business.getAllRecordFiles()) {
			business.deleteRecordFile(Integer.parseInt(file.getStrId()));
		}
		// The arguments come in groups of four, so files.length must be a multiple of four; open()
		// with none leaves the list empty.
		for (int i = 0; i < files.length; i += 4) {
			String caption = (String) files[i];
			String image = AppMacro.PICTURE_PATH + caption + ".jpg";
			// Every file gets an 8 by 8 picture named after its caption, used as its thumbnail;
			// for a picture it is also the file itself.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(image));
			String path = image;
			// Type 0 is a video: its path points at a 100-byte .sdv file, so the size passed below
			// is 100; for a picture it is the size of the JPEG.
			if ((Integer) files[i + 3] == 0) {
				path = AppMacro.RECORDFILE_PATH + caption + ".sdv";
				Files.write(new File(path).toPath(), new byte[100]);
			}
			Client_DVR_TIME time = new Client_DVR_TIME((String) files[i + 1]);
			// The test treats a return of 0 from addRecordFile as success.
			assertEquals(0, business.addRecordFile(caption, path, time, time, (int) new File(path).length(),
					(String) files[i + 2], (Integer) files[i + 3], image));
		}
		main.findViewById(R.id.relativelay_filemanage).performClick();
		idle();
		view = (MfrmFileManageView) main.findViewById(R.id.mainframe_filemanage_filemanageview);
		list = (ExpandableListView) view.findViewById(R.id.listView);
	}

	private void openThree() throws Exception {
		// Two files fall on the later day (a picture at 11:00 and a video at 09:00) and one
		// picture on the earlier day; both gate files use channel c1.
		open("gate-1", "2024-03-04 10:00:00", "c1", 1, "yard-1", "2024-03-05 09:00:00", "c2", 0,
				"gate-2", "2024-03-05 11:00:00", "c1", 1);
	}

	private ListViewAdapter adapter() {
		return (ListViewAdapter) list.getExpandableListAdapter();
	}

	/** The captions the list shows, in order; every group must be open. */
	private List<String> shown() {
		List<String> out = new ArrayList<String>();
		for (int g = 0; g < adapter().getGroupCount(); g++) {
			// shown fails at the first closed group, so each call also checks that every group is
			// expanded.
			assertTrue(list.isGroupExpanded(g));
			for (int c = 0; c < adapter().getChildrenCount(g); c++) {
				out.add(((RecodeFile) adapter().getChild(g, c)).getStrCaption());
			}
		}
		return out;
	}

	private void click(int id) {
		view.findViewById(id).performClick();
		idle();
	}

	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, Shadows.shadowOf(dialog).getMessage().toString());
		// The positive button accepts the dialog, and idle lets the work it posts finish.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void listGroupsTheFilesByDayNewestFirstWithAllGroupsOpen() throws Exception {
		openThree();
		// Days are listed newest first and, within a day, later times come first: gate-2 at 11:00,
		// then yard-1 at 09:00, then gate-1 from the earlier day.
		assertEquals(Arrays.asList("gate-2", "yard-1", "gate-1"), shown());
		assertEquals(Arrays.asList("2024-03-05", "2024-03-04"), Arrays.asList(adapter().getGroup(0), adapter().getGroup(1)));
		// With a null convertView the adapter builds a new row; child 1 of group 0 is yard-1, the
		// only video, so only its row shows the video sign.
		View video = adapter().getChildView(0, 1, false, null, list);
		assertEquals("yard-1", ((TextView) video.findViewById(R.id.txt_filemanage_child_caption)).getText().toString());
		assertEquals(View.VISIBLE, video.findViewById(R.id.img_filemanage_child_videosign).getVisibility());
		assertEquals(View.GONE, adapter().getChildView(0, 0, false, null, list)
				.findViewById(R.id.img_filemanage_child_videosign).getVisibility());
	}

	@Test
	public void keywordSearchAsTheUserTypesThenClearAndShowAll() throws Exception {
		openThree();
		EditText input = (EditText) view.findViewById(R.id.edt_filemanage_search_input);
		ImageView clear = (ImageView) view.findViewById(R.id.img_filemanage_search_delete);
		// The filter runs on each text change, with no button pressed; while there is text, the
		// clear icon shows the delete drawable.
		input.setText("gate");
		assertEquals(Arrays.asList("gate-2", "gate-1"), shown());
		assertEquals(R.drawable.img_filemanage_searchdelete, Shadows.shadowOf(clear.getDrawable()).getCreatedFromResId());
		// Clearing empties the field, brings back all three files and switches the icon to the
		// clean drawable.
		click(R.id.img_filemanage_search_delete);
		assertEquals(3, shown().size());
		assertEquals(R.drawable.img_filemanage_searchclean, Shadows.shadowOf(clear.getDrawable()).getCreatedFromResId());
		input.setText("yard");
		assertEquals(Arrays.asList("yard-1"), shown());
		// Show all also empties the search field, not just the list.
		click(R.id.img_filemanage_show_all);
		assertEquals("", input.getText().toString());
		assertEquals(3, shown().size());
	}

	/** Taps the wheel's upper or lower half until it stands at the index. */
	private static void turnTo(SeniorSearchDateWheelView wheel, int index) {
		while (wheel.getCurrentItem() != index) {
			// Tapping the upper half moves the wheel back one item and the lower half moves it
			// forward, so each pass steps one item toward the index.
			float y = wheel.getCurrentItem() > index ? 1 : wheel.getHeight() - 1;
			long now = SystemClock.uptimeMillis();
			wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
		}
	}

	@Test
	public void advancedSearchByDateRangeAndChosenHosts() throws Exception {
		hostCaptions = new String[] { "gate", "yard" };
		openThree();
		click(R.id.btn_filemanage_up_seach);
		PopupWindow popup = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		SeniorSearchDateWheelView startYear = (SeniorSearchDateWheelView) content.findViewById(R.id.wheelview_senior_search_settime_year_start);
		SeniorSearchDateWheelView startMonth = (SeniorSearchDateWheelView) content.findViewById(R.id.wheelview_senior_search_settime_month_start);
		SeniorSearchDateWheelView startDay = (SeniorSearchDateWheelView) content.findViewById(R.id.wheelview_senior_search_settime_day_start);
		// The start wheel opens at the current year's index, which the steps below count from.
		int thisYear = startYear.getCurrentItem();

		// A start one year ahead is after today, so searching shows the time error toast.
		turnTo(startYear, thisYear + 1);
		content.findViewById(R.id.txt_search).performClick();
		assertEquals(main.getString(R.string.filemanage_time_error), ShadowToast.getTextOfLatestToast());

		// Goes back by the number of years between now and the files' year, one item per year.
		turnTo(startYear, thisYear - (Calendar.getInstance().get(Calendar.YEAR) - 2024));
		turnTo(startMonth, 1);
		turnTo(startDay, 28);// 2024 is a leap year: 29 February is the last day
		// Indexes start at 0, so month 2 and day 4 pick the fifth day of the third month, the day
		// the two later files were made.
		turnTo(startMonth, 2);
		turnTo(startDay, 4);
		content.findViewById(R.id.txt_search).performClick();
		// With no host chosen the search is refused with a toast, and the popup stays open.
		assertEquals(main.getString(R.string.filemanage_select_device_please), ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());

		ListView hosts = (ListView) content.findViewById(R.id.list_senior_search_host);
		for (int i = 0; i < hosts.getCount(); i++) {
			if ("gate".equals(((Host) hosts.getItemAtPosition(i)).getStrCaption())) {
				// A tap on the row built for gate marks that host as chosen.
				hosts.getAdapter().getView(i, null, hosts).performClick();
			}
		}
		content.findViewById(R.id.txt_search).performClick();
		idle();
		// A valid search closes the popup and refreshes the list.
		assertFalse(popup.isShowing());
		// 2024-03-05 to today, host "gate"
		assertEquals(Arrays.asList("gate-2"), shown());
		// Removes the hosts that open added for this test, by the ids built from their captions.
		BusinessController.getInstance().deleteHost("filemanage-gate");
		BusinessController.getInstance().deleteHost("filemanage-yard");
	}

	@Test
	public void selectInvertAndDeleteTheSelectedFilesWithTheirFilesOnDisk() throws Exception {
		openThree();
		click(R.id.img_filemanage_delete_file);
		// Delete with nothing selected only shows a dialog asking for a selection; confirm closes
		// it.
		confirm(main.getString(R.string.remote_setting_network_configuration_select_file));
		click(R.id.img_filemanage_selected_all);
		assertEquals(3, adapter().getSelectList().size());
		// Unselecting yard-1 leaves the two gate files, so invert then selects yard-1 alone.
		adapter().getChildView(0, 1, false, null, list).findViewById(R.id.img_filemanage_child_select).performClick();
		click(R.id.img_filemanage_selected_invert);
		assertEquals("yard-1", adapter().getSelectList().get(0).getStrCaption());
		// Inverting again selects the two gate files, which the delete below removes.
		click(R.id.img_filemanage_selected_invert);
		click(R.id.img_filemanage_delete_file);
		confirm(main.getString(R.string.remote_setting_network_configuration_delete_title));
		assertEquals(Arrays.asList("yard-1"), shown());
		assertEquals(1, BusinessController.getInstance().getAllRecordFiles().size());
		// Deleting a picture record also removes its JPEG from disk, while yard-1's video file,
		// which was not deleted, stays.
		assertFalse(new File(AppMacro.PICTURE_PATH + "gate-1.jpg").exists());
		assertTrue(new File(AppMacro.RECORDFILE_PATH + "yard-1.sdv").exists());
	}

	@Test
	public void viewerShowsMovesDeletesAndAlwaysReturnsTheList() throws Exception {
		openThree();
		// Tapping yard-1's row opens the viewer for a result, positioned on it as the second of
		// three.
		adapter().getChildView(0, 1, false, null, list).performClick();
		Intent request = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
		MfrmShowImageController viewer = Robolectric.buildActivity(MfrmShowImageController.class, request).setup().get();
		TextView title = (TextView) viewer.findViewById(R.id.txt_showimgview_titlemenu);
		// The title is the caption followed by the position and the total in brackets.
		assertEquals("yard-1 (2/3)", title.getText().toString());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.img_showimgview_videosign).getVisibility());
		viewer.findViewById(R.id.img_showimgview_next).performClick();
		viewer.findViewById(R.id.img_showimgview_next).performClick();
		assertEquals("gate-1 (3/3)", title.getText().toString());
		// Deleting the last item moves the viewer back to the one before it, and the total drops
		// to 2.
		viewer.findViewById(R.id.img_showimgview_delete).performClick();
		confirm(main.getString(R.string.remote_setting_network_configuration_delete_title));
		assertEquals("yard-1 (2/2)", title.getText().toString());
		viewer.findViewById(R.id.img_showimgview_previous).performClick();
		assertEquals("gate-2 (1/2)", title.getText().toString());
		// Back returns the remaining list as the result; it is handed to main by hand, and main
		// rebuilds the list from it.
		viewer.onBackPressed();
		Shadows.shadowOf(main).receiveResult(request, Shadows.shadowOf(viewer).getResultCode(), Shadows.shadowOf(viewer).getResultIntent());
		idle();
		assertEquals(Arrays.asList("gate-2", "yard-1"), shown());
		assertEquals(2, BusinessController.getInstance().getAllRecordFiles().size());

		// as live video's capture thumbnail opens it (the video fragment, a JVM-wide singleton, stays
		// bound to the first test's activity): a picture without a record, which can't be deleted
		RecodeFile capture = new RecodeFile();
		capture.setStrImage(AppMacro.PICTURE_PATH + "yard-1.jpg");
		capture.setiFileType(1);
		// The extras give the list, the start index and tag 0; with this tag the viewer hides its
		// delete control.
		request = new Intent(main, MfrmShowImageController.class).putExtra("list", new ArrayList<RecodeFile>(Arrays.asList(capture)))
				.putExtra("index", 0).putExtra("tag", 0);
		viewer = Robolectric.buildActivity(MfrmShowImageController.class, request).setup().get();
		assertEquals(View.GONE, viewer.findViewById(R.id.img_showimgview_delete).getVisibility());
		viewer.onBackPressed();
		// Leaving still returns the list, here holding the one capture.
		assertEquals(1, ((ArrayList<?>) Shadows.shadowOf(viewer).getResultIntent().getSerializableExtra("RecodeFiles")).size());
	}

	@Test
	public void keyboardClosesOnBackgroundTapAndMenuSlide() throws Exception {
		// No record files are needed, since only the keyboard is checked.
		open();
		EditText input = (EditText) view.findViewById(R.id.edt_filemanage_search_input);
		InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, 0);
		assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
		// A tap on the screen's background hides the soft keyboard.
		click(R.id.relative_filemanage_layout);
		assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
		imm.showSoftInput(input, 0);
		main.findViewById(R.id.txt_title_menu).performClick();
		// The pane slides open over time, so the clock is moved a second and computeScroll is
		// called to finish the slide before the pane is checked.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.getSlidingPaneLayout().computeScroll();
		idle();
		assertTrue(main.getSlidingPaneLayout().isOpen());
		assertFalse(Shadows.shadowOf(imm).isSoftInputVisible());
	}
}
