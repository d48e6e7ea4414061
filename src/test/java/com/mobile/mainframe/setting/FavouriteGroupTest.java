/*
 * Drives the favourite group editor end to end against BusinessController's store. A host with
 * three channels and two one-channel groups are set up, then the test exercises the rename dialog,
 * the group channel editor with its host channel picker, and multi-select delete. Each screen is
 * built from the intent its caller recorded. List rows are reached through row, so positions
 * depend on which groups are shown expanded.
 */
package com.mobile.mainframe.setting;

import static com.mobile.mainframe.setting.SettingTestUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteGroupTest {

	/**
	 * Returns the most recently shown dialog anywhere, so it must be called right after the click
	 * that opens the dialog.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idling after the positive button lets the posted toast and list refresh run before anything
	 * is asserted.
	 */
	private static void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void renamePickChannelsAndDelete() throws Exception {
		MainActivity main = AppStart.launch(MainActivity.class, 20000);
		BusinessController business = BusinessController.getInstance();
		// The store outlives a test, so groups from earlier runs are removed. The test then reads
		// get(0) as its first group.
		for (FavouriteGroup group : business.getAllFavoriteGroup()) {
			business.deleteFavoriteGroup(group.getGroupId());
		}
		// saveHost replaces all hosts, so the channels are CH1 to CH3 in that order.
		List<Channel> channels = saveHost("1000000000000000000091", "Shop NVR", 3).getChannels();
		business.addFavoriteGroup("Front", channels.get(0).getStrId());
		business.addFavoriteGroup("Back", channels.get(1).getStrId());
		openSettings(main);
		main.findViewById(R.id.ll_edit_favorite_group).performClick();
		ActivityController<MfrmAdvEditFavoriteGroupController> edit = Robolectric.buildActivity(
				MfrmAdvEditFavoriteGroupController.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
		ExpandableListView groups = (ExpandableListView) edit.get().findViewById(R.id.expandable_listview);

		// rows: Front, CH1, Back, CH2
		edit.get().findViewById(R.id.imgbtn_delete_all).performClick();
		assertEquals(edit.get().getString(R.string.device_alarm_delete_plz_select), ShadowToast.getTextOfLatestToast());
		row(groups, 0).findViewById(R.id.btn_favoritegroup_rename).performClick();
		((EditText) dialog().findViewById(R.id.dlg_edit_editgroupname)).setText("Back");
		// Back is already used by the other group, so the rename is refused with a toast. The
		// second attempt, with an unused name, goes through and is stored.
		confirm();
		assertEquals(edit.get().getString(R.string.device_videoplay_favoritecolection_group_name_is_existed), ShadowToast.getTextOfLatestToast());
		row(groups, 0).findViewById(R.id.btn_favoritegroup_rename).performClick();
		((EditText) dialog().findViewById(R.id.dlg_edit_editgroupname)).setText("Door");
		confirm();
		assertEquals("Door", business.getAllFavoriteGroup().get(0).getGroupName());

		// the group's channels: pick CH3 instead of CH1
		row(groups, 0).findViewById(R.id.btn_favoritegroup_channel).performClick();
		// The channel button starts its screen without asking for a result, so the plain
		// started-activity record holds the intent.
		Intent open = Shadows.shadowOf(edit.get()).getNextStartedActivity();
		ActivityController<MfrmEditFGChannelController> groupChannels = Robolectric.buildActivity(MfrmEditFGChannelController.class, open).setup();
		ListView shown = (ListView) groupChannels.get().findViewById(R.id.listView_favorite);
		assertEquals("CH1", shown.getItemAtPosition(0));
		MfrmHostChannelControler picker = clickAndFollow(groupChannels.get(), R.id.img_add_favorite_channel, MfrmHostChannelControler.class);
		ExpandableListView hosts = (ExpandableListView) picker.findViewById(R.id.expandable_listview);
		// rows: Shop NVR, CH1 (in the group, ticked), CH2, CH3
		assertTrue(((android.widget.CheckBox) row(hosts, 1)).isChecked());
		// Clicking row 1 unticks CH1 and clicking row 3 ticks CH3, so Save leaves CH3 as the
		// group's only channel.
		row(hosts, 1).performClick();
		row(hosts, 3).performClick();
		picker.findViewById(R.id.btn_host_channel_save).performClick();
		assertTrue(picker.isFinishing());
		// The picker's result is never handed back here. The list only shows the change after the
		// screen is paused and resumed.
		groupChannels.pause().resume();
		assertEquals("CH3", shown.getItemAtPosition(0));
		assertEquals(1, shown.getCount());
		FavouriteGroup door = business.getAllFavoriteGroup().get(0);
		assertEquals(channels.get(2).getStrId(), door.getChannels().get(0).getStrId());

		// tick the group Back and Door's channel, delete them
		edit.pause().resume();
		// After the reload the rows read Door, CH3, Back, CH2. Row 1 is Door's channel checkbox
		// and row 2 is Back's group checkbox.
		row(groups, 1).findViewById(R.id.cb_favoritechannel_select).performClick();
		row(groups, 2).findViewById(R.id.cb_favoritegroup_select).performClick();
		edit.get().findViewById(R.id.imgbtn_delete_all).performClick();
		confirm();
		List<FavouriteGroup> left = business.getAllFavoriteGroup();
		// Removing Door's only channel empties the group but keeps it, while the ticked group Back
		// is deleted. Both the store and the adapter are left with one group.
		assertEquals(1, left.size());
		assertEquals("Door", left.get(0).getGroupName());
		assertEquals(0, left.get(0).getChannels().size());
		assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
	}
}
