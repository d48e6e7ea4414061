/*
 * Shows every favourite group with its channels in MfrmEditFavoriteGroupView and carries out the
 * view's rename and delete actions through BusinessController. The group list is reloaded on every
 * resume and after every rename or delete, so favouriteGroups always holds the objects the view
 * last showed. onClickDelete reads the select flags that the view set on those same objects.
 * getFavoriteGroups is static and package-visible, so other setting screens load groups the same
 * way.
 */
package com.mobile.mainframe.setting;

import android.os.Bundle;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.wiget.business.BusinessController;

import java.util.List;

/**
 * 编辑收藏夹：在MfrmEditFavoriteGroupView里列出分组和通道，重命名分组，删除勾选的分组或通道。
 */
public class MfrmAdvEditFavoriteGroupController extends BaseController implements
		MfrmEditFavoriteGroupView.MfrmEditFavoriteGroupViewDelegate {

	private MfrmEditFavoriteGroupView favoriteGroupView;
	/**
	 * Filled only by showFavoriteGroups; the view marks its check boxes on these same objects, and
	 * onClickDelete reads those marks.
	 */
	private List<FavouriteGroup> favouriteGroups;

	/**
	 * 所有收藏夹分组，PT版本用Ex接口
	 */
	static List<FavouriteGroup> getFavoriteGroups() {
		// Build types 5 and 6 use the Ex query; every other value uses the plain one.
		if (5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type) {
			return BusinessController.getInstance().getAllFavoriteGroupEx();
		}
		return BusinessController.getInstance().getAllFavoriteGroup();
	}

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mainfram_setting_favorite_group_controller);
		favoriteGroupView = (MfrmEditFavoriteGroupView) findViewById(R.id.mfrm_edit_favorite_group_view);
		favoriteGroupView.setDelegate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showFavoriteGroups();
	}

	private void showFavoriteGroups() {
		favouriteGroups = getFavoriteGroups();
		favoriteGroupView.showFavoriteGroup(favouriteGroups);
	}

	@Override
	public void onclickEditGroupName(String groupId, String groupName) {
		int ret = BusinessController.getInstance().modifyFavoriteGroupName(groupId, groupName);
		// Only -30 gets a message. Any other result just reloads the list, so the view always
		// shows the name the business layer really holds.
		if (ret == -30) {
			T.showShort(this, R.string.device_videoplay_favoritecolection_group_name_is_existed);
		}
		showFavoriteGroups();
	}

	@Override
	public void onClickBack() {
		finish();
	}

	/**
	 * 删除勾选的分组；未勾选的分组里删除勾选的通道
	 */
	@Override
	public void onClickDelete() {
		for (FavouriteGroup group : favouriteGroups) {
			// A selected group is deleted whole, so its channels are skipped rather than deleted
			// one by one.
			if (group.isSelect()) {
				BusinessController.getInstance().deleteFavoriteGroup(group.getGroupId());
				continue;
			}
			for (Channel channel : group.getChannels()) {
				if (channel.isSelect()) {
					BusinessController.getInstance().deleteFavoriteGroupChannel(group.getGroupId(), channel.getStrId());
				}
			}
		}
		showFavoriteGroups();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
