package com.mobile.device.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.po.VideoParam;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;

import java.util.List;

/**
 * 实时预览界面。
 * TODO(issue 5): this view.
 */
public class MfrmVideoPlay extends BaseView {
	public CircleProgressBarView circleProgressBarView;
	protected List<FavouriteGroup> list;
	protected MdlgFavoriteView mdlgFavoriteView;
	protected View videoplayHrBottomMenu;

	public MfrmVideoPlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void setInflate() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickListener(View v) {
	}

	public void initDefaultHostChannel(Host host) {
	}

	public void initHostData(List<Host> hosts) {
	}

	public void clearHostInfo() {
	}

	public void updateChannelStatus(List<Channel> channels) {
	}

	public void setChannelViewState(Host host, int iNum, boolean playing) {
	}

	public int getScreenCount() {
		return -1;
	}

	public int getCurScreenIndex() {
		return -1;
	}

	public int getCurSelectScreenNum() {
		return -1;
	}

	public SurfaceView getShowScreenSurfaceView(int index) {
		return null;
	}

	public SurfaceView getCurSurfaceView() {
		return null;
	}

	public void setScreenNum(int n) {
	}

	public void onClickNumScreen(int index) {
	}

	public void setPlayStatus(int index, int state, String text) {
	}

	public void setPlayChannelText(int index, String text) {
	}

	public void showFlow(int index, String text) {
	}

	public void closeViedoScreen() {
	}

	public void setRecordState(boolean recording, int index) {
	}

	public void setSoundViewState(boolean open) {
	}

	public void setTalkViewState(boolean talk) {
	}

	public void showTalkType() {
	}

	public void hideTalkTypeView() {
	}

	public void showAnimation(int index) {
	}

	public void showCaptureThumbnaiView(String path) {
	}

	public void hidePopupWindow() {
	}

	public void updateFavouriteView(List<FavouriteGroup> groups) {
	}

	public boolean isPtzOpen() {
		return false;
	}

	public void closePTZ() {
	}

	public void closedPtz() {
	}

	public void hidePopWindowTrolley() {
	}

	public void showStreamParam(int streamType) {
	}

	public void showCustomStream(int streamType) {
	}

	public void showHorVideoParamSetting() {
	}

	public void setVideoParam(VideoParam param) {
	}

	public void setVideoParamCircleProgressBarViews(boolean show) {
	}

	public void hideHorRightView() {
	}

	public void setHorView() {
	}

	public void setNomalView() {
	}

	public void toLand() {
	}

	public void toPort() {
	}

	public void closeDeleteChennalRL() {
	}

	public void onClickLeftRightScreen(Host host, int orientation) {
	}

	public interface MfrmVideoPlayDelegate {
		void onClickCatchPicture(int index);
		void onClickRecord(boolean isOpen, int index);
		void onClickStartPlay(int index, Host host, Channel channel, SurfaceView surface, int streamType);
		void onClickTalk(int index, boolean isTalkState);
		void onMoveUpDestroy(int index);
		void onClickHostNameEdit();
		void onClickQrcode();
		void onClickToShowImageView();
		void onClickRemotePlay();
		void onHorClickRemotePlay();
		void onClickItemsHostName(String hostId);
		void onClickSound(boolean isOpen, int index);
		void onMoveEventPTZ(int index, int oritation, int speed);
		void onClickScreenView(int index);
		void onClickSplitScreen(int iScreenNum);
		void onClickSettingStream(int index, SurfaceView surface, int stream);
		void onClickStartPlayFavoutite(List<Channel> channels, int index, int iScreenNum, SurfaceView[] surfaceView);
		List<FavouriteGroup> onClickFavouriteBtn();
		void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup, int index);
		void onClickSaveGroupName(String name, int index);
		void onClickSaveGroupViewName(String name);
		void onClickLeftRightScreen(int index, int screenNum, int orientation, Host host, SurfaceView[] surface);
		void onClickSaveVideoParamSetting(int index, VideoParam param);
		void getVideoParam(int index);
		void setIsOpenVideoParam(boolean flag);
		void onClickFullScreen();
		void onClickExitFullScreen();
		void onCustomStreamFinish(int index, int resoRatioWVIndex, int frameRateWVIndex, int codeRateWVIndex);
		void onMoveChangeScreenView(int srcIndex, int dstIndex);
		void onClickHostItem(Host host, boolean isLongPress);
		void onDoubleClickScreenView(int screenNum, int curIndexNum);
		void onClickSetDefinition(int curIndexNum);
		void setPTZIsOpen(boolean flag);
		void onClickShowCustomStreamView(int curIndexNum);
		void onMoveUpHostName(Host host);
		void onClickPTDeviceList();
		void OnClickDisconnection();
		boolean getPTZAuth(int index);
		void onClickTalkType(int index, int type);
		boolean keepOnLine(int index);
		void onClickHardwareDecode(int index, SurfaceView surfaceView, boolean flag);
	}
}
