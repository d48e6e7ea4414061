/*
 * Tests ListViewAdapter on a Robolectric application. update takes a flat list of RecodeFile and
 * regroups it into one group per start day, with the newest day first and the newest file first
 * within a day. The first test checks that tapping a child row hands the delegate the whole list,
 * flattened in display order, together with the tapped file's index. The second test drives the
 * per-row select buttons, selectInvert and setSelectAll, and checks that a new list empties the
 * selection. Rows are built with getChildView against a bare ExpandableListView as parent.
 */
package com.mobile.mainframe.filemanage;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.RecodeFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewAdapterTest {

	/**
	 * JUnit makes a new test class instance for each test method, so each test starts with its own
	 * adapter and no leftover selection or delegate.
	 */
	private final ListViewAdapter adapter = new ListViewAdapter(RuntimeEnvironment.getApplication());
	private final ExpandableListView listView = new ExpandableListView(RuntimeEnvironment.getApplication());

	/**
	 * Arguments are read in pairs of caption and start time. An odd count throws
	 * ArrayIndexOutOfBoundsException at the i + 1 read.
	 */
	private static ArrayList<RecodeFile> files(String... captionsAndTimes) {
		ArrayList<RecodeFile> list = new ArrayList<RecodeFile>();
		for (int i = 0; i < captionsAndTimes.length; i += 2) {
			RecodeFile file = new RecodeFile();
			file.setStrCaption(captionsAndTimes[i]);
			file.setStrStartTime(captionsAndTimes[i + 1]);
			list.add(file);
		}
		return list;
	}

	private List<String> captions(List<RecodeFile> list) {
		List<String> out = new ArrayList<String>();
		for (RecodeFile file : list) {
			out.add(file.getStrCaption());
		}
		return out;
	}

	@Test
	public void groupsByDayNewestFirstAndOpensTheTappedFileInTheFlatList() {
		// a (23:59:59) and b (00:00:00) sit on either side of midnight, so they land in different
		// groups. d at 12:30 sorts ahead of b within the same day, and c falls in the previous
		// year. That gives groups [d, b], [a] and [c].
		adapter.update(files("a", "2024-03-04 23:59:59", "b", "2024-03-05 00:00:00", "c", "2023-12-31 08:00:00",
				"d", "2024-03-05 12:30:00"));
		assertEquals(3, adapter.getGroupCount());
		assertEquals(Arrays.asList("2024-03-05", "2024-03-04", "2023-12-31"),
				Arrays.asList(adapter.getGroup(0), adapter.getGroup(1), adapter.getGroup(2)));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("d", ((RecodeFile) adapter.getChild(0, 0)).getStrCaption());
		assertEquals("c", ((RecodeFile) adapter.getChild(2, 0)).getStrCaption());

		final Object[] opened = new Object[2];
		adapter.setDelegate(new ListViewAdapter.ListViewAdapterDelegate() {
			@Override
			public void onClickRecodeFileDetails(ArrayList<RecodeFile> list, int index) {
				opened[0] = captions(list);
				opened[1] = index;
			}
		});
		// Child (1, 0) is a. In the flattened order d, b, a, c it sits at index 2, which is the
		// index the delegate must receive.
		adapter.getChildView(1, 0, true, null, listView).performClick();
		assertEquals(Arrays.asList("d", "b", "a", "c"), opened[0]);
		assertEquals(2, opened[1]);

		// An empty list leaves no groups at all.
		adapter.update(new ArrayList<RecodeFile>());
		assertEquals(0, adapter.getGroupCount());
	}

	@Test
	public void selectionTogglesAllInvertsAndIsClearedByANewList() {
		// The groups come out as [c, b] for the later day and [a] for the earlier one. Child (0,
		// 1) is therefore b and child (1, 0) is a.
		adapter.update(files("a", "2024-03-04 10:00:00", "b", "2024-03-05 10:00:00", "c", "2024-03-05 11:00:00"));
		assertEquals(0, adapter.getSelectList().size());
		adapter.getChildView(0, 1, false, null, listView).findViewById(R.id.img_filemanage_child_select).performClick();
		adapter.getChildView(1, 0, true, null, listView).findViewById(R.id.img_filemanage_child_select).performClick();
		// The selection keeps click order (b, then a), not display order.
		assertEquals(Arrays.asList("b", "a"), captions(adapter.getSelectList()));
		adapter.getChildView(1, 0, true, null, listView).findViewById(R.id.img_filemanage_child_select).performClick();
		assertEquals(Arrays.asList("b"), captions(adapter.getSelectList()));
		adapter.selectInvert();
		// Inverting selects every file that was not selected, in display order: c and a. b drops
		// out.
		assertEquals(Arrays.asList("c", "a"), captions(adapter.getSelectList()));
		adapter.setSelectAll(true);
		assertEquals(3, adapter.getSelectList().size());
		adapter.setSelectAll(false);
		assertEquals(0, adapter.getSelectList().size());
		adapter.setSelectAll(true);
		// The select-all flag does not survive a new list: update clears the selection.
		adapter.update(files("a", "2024-03-04 10:00:00"));
		assertEquals(0, adapter.getSelectList().size());
	}
}
