/*
 * Shows the channel captions of the one favourite group passed in the FAVOURITE extra, and the add
 * button opens MfrmHostChannelControler. The picker's result arrives through the static devices
 * field. On the next onResume the group is synced to that list with one delete or add call per
 * channel, and the field is cleared so the list is applied only once. The group is then reloaded
 * from the business layer before the list is drawn again. favourite must already be set by
 * getBundleData when onCreateFunc reads its name.
 */
package com.mobile.mainframe.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑收藏夹的通道：列出分组的通道，"添加"打开MfrmHostChannelControler选通道；
 * 那里保存的通道经setDevicesForEasyLive交回，回到本界面时成为分组的全部通道。
 */
public class MfrmEditFGChannelController extends BaseController implements View.OnClickListener {

	/*选通道界面保存、尚未写入分组的通道*/
	private static List<Channel> devices;
	/**
	 * Starts as the group from the intent and is replaced by the freshly loaded group in
	 * showChannels.
	 */
	private FavouriteGroup favourite;
	private ListView channelListView;

	/**
	 * Stores the picked list for the next onResume; a null argument leaves the group unchanged.
	 */
	public static void setDevicesForEasyLive(List<Channel> channels) {
		devices = channels;
	}

	@Override
	protected void getBundleData() {
		favourite = (FavouriteGroup) getIntent().getSerializableExtra("FAVOURITE");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_fg_channe_controller);
		((TextView) findViewById(R.id.txt_title)).setText(favourite.getGroupName());
		channelListView = (ListView) findViewById(R.id.listView_favorite);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.img_add_favorite_channel).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs before showChannels, so the list that is drawn already shows the group after the
		// sync.
		if (devices != null) {
			saveChannels(devices);
			// Cleared so that a later resume does not apply the same list a second time.
			devices = null;
		}
		showChannels();
	}

	/**
	 * 分组的通道改为所选的通道：去掉没选的，加上新选的
	 */
	private void saveChannels(List<Channel> channels) {
		String groupId = favourite.getGroupId();
		// Compares against favourite's old member list, which is reloaded only in showChannels.
		// Example: group {A,B}, picked {B,C}: A is deleted, C is added and B is left alone.
		for (Channel channel : favourite.getChannels()) {
			if (!contains(channels, channel)) {
				BusinessController.getInstance().deleteFavoriteGroupChannel(groupId, channel.getStrId());
			}
		}
		for (Channel channel : channels) {
			if (!contains(favourite.getChannels(), channel)) {
				BusinessController.getInstance().addFavoriteGroupChannel(groupId, channel.getStrId());
			}
		}
	}

	/**
	 * Matches by getStrId rather than object identity, so two Channel objects for the same channel
	 * count as one.
	 */
	private static boolean contains(List<Channel> channels, Channel channel) {
		for (Channel item : channels) {
			if (item.getStrId().equals(channel.getStrId())) {
				return true;
			}
		}
		return false;
	}

	private void showChannels() {
		for (FavouriteGroup group : MfrmAdvEditFavoriteGroupController.getFavoriteGroups()) {
			// If no group id matches, favourite keeps its previous value and its old channels are
			// shown.
			if (group.getGroupId().equals(favourite.getGroupId())) {
				favourite = group;
			}
		}
		List<String> captions = new ArrayList<String>();
		for (Channel channel : favourite.getChannels()) {
			captions.add(channel.getStrCaption());
		}
		channelListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, captions));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_add_favorite_channel) {
			Intent intent = new Intent(this, MfrmHostChannelControler.class);
			intent.putExtra("FAVOURITE", favourite);
			startActivity(intent);
		} else {
			finish();
		}
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
