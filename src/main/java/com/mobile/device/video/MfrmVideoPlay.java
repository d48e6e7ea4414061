/*
 * Builds the live preview screen as a 4:4 grid of 16 video cells plus menus, and turns touches and
 * button presses into calls on MfrmVideoPlayDelegate, almost always carrying the selected cell
 * index curIndex. The order of the screens array is the cell order: layoutScreens places
 * screens[i] in slot i, so swapping array entries moves the video views on screen, and the
 * controller is told through onMoveChangeScreenView to swap its own records. screenNum,
 * lastScreenNum and curIndex together decide which cells are visible and where, and every change
 * to them is followed by layoutScreens. The controller pushes state back through the public
 * setters (status text, button selection, playing channels), while popups report through their
 * delegate interfaces, which this class implements and forwards.
 */
package com.mobile.device.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.po.VideoParam;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实时预览界面：16个画面（1/4/9/16分屏）、主机名和通道列表、底部菜单（横屏时多出主机列表、收藏、分屏和退出全屏，全屏按钮改为只留画面），
 * 以及它创建的弹出框，弹出框的回调都转给MfrmVideoPlayDelegate。
 * 画面按序号0~15保存：n分屏显示0..n-1号画面，单画面只显示选中的画面。
 * 画面上的手势：单击选中，双击在单画面和多画面间切换，横向滑动翻页，拖到另一个画面上交换，向上拖到顶部的删除条关闭。
 * 构造时（父类构造函数中）就会调用initViews，所以这里的成员都不带初值，在initViews中赋值。
 */
public class MfrmVideoPlay extends BaseView implements View.OnTouchListener, View.OnLongClickListener, AdapterView.OnItemClickListener,
		MdlgHostListView.MdlgHostListViewDelegate, MdlgFavoriteView.MdlgFavoriteViewDelegate, MdlgHorSplitScreenView.HorMdlgSplitScreenViewDelegate,
		MdlgHorTalkTypeView.MdlgHorTalkTypeViewDelegate, VideoParamSettingView.VideoParamSettingViewDelegate {
	/**
	 * Fixed pool size: all 16 cells are created once and only hidden or shown, so every index
	 * check in this class uses this bound.
	 */
	private static final int MAX_SCREEN_NUM = 16;
	/**
	 * Compared against MotionEvent event times, which are in milliseconds, so two taps on the same
	 * cell less than 300 ms apart form a double click.
	 */
	private static final int DOUBLE_CLICK_TIME = 300;
	/**
	 * Speed sent with every PTZ start and stop call from the PTZ panel buttons.
	 */
	private static final int PTZ_SPEED = 5;
	/**自定义码流可选的分辨率（辅码流、主码流）、帧率和码率，顺序与控制器中的表一致*/
	private static final String[] SUB_RESO_RATIOS = {"2", "3", "4"};
	/**
	 * The controller receives the picker position, not the string, so reordering these arrays
	 * changes what each position means to the controller.
	 */
	private static final String[] MAIN_RESO_RATIOS = {"4", "9", "10", "12"};
	private static final String[] FRAME_RATES = {"10", "15", "20", "25", "30"};
	private static final String[] CODE_RATES = {"64", "128", "256", "512", "1024", "2048"};

	public CircleProgressBarView circleProgressBarView;
	protected List<FavouriteGroup> list;
	protected MdlgFavoriteView mdlgFavoriteView;
	protected View videoplayHrBottomMenu;		//底部菜单，横屏时弹出框以它为锚点
	private MdlgHostListView mdlgHostListView;
	private MdlgHorSplitScreenView mdlgHorSplitScreenView;
	private MdlgHorTalkTypeView mdlgHorTalkTypeView;
	private VideoParamSettingView videoParamSettingView;
	/**
	 * Fixed size set in initViews: one third of the screen width, with height three quarters of
	 * that, e.g. 1080 px wide gives 360 x 270.
	 */
	private PopupWindow capturePopupWindow;		//抓图缩略图
	private ImageView captureImg;
	private View titleLl;
	private View middleMenuRl;
	private View middleListRl;
	private View horMenuLl;
	private View deleteTxt;
	private View ptzLl;
	private View recordBtn;
	private View soundBtn;
	private View talkBtn;
	private View ptTalkBtn;
	private View ptzBtn;
	private View hardwareBtn;
	private TextView hostNameTxt;
	private ListView channelListView;
	private ChannelAdapter channelAdapter;
	private FrameLayout screenArea;
	/**
	 * Index in this array is the logical cell number used in all delegate calls; a drag swap
	 * reorders it.
	 */
	private VideoScreenView[] screens;
	private int screenNum;			//当前分屏数
	/**
	 * Only updated when going from several cells to one, so a double click on a single cell can
	 * return to this count.
	 */
	private int lastScreenNum;		//进入单画面前的分屏数
	private int curIndex;			//选中的画面
	private int cellWidth;
	private int cellHeight;
	private Host host;				//显示的主机
	private List<Channel> channels;	//显示的通道
	/**
	 * Keys are host id and channel number joined by "-", so equal channels on different hosts stay
	 * distinct; a set makes a repeated add harmless.
	 */
	private Set<String> playingChannels;	//正在播放的通道：主机id-通道号
	/**
	 * -1 means no gesture on the screen area is in progress, or it started outside the grid.
	 */
	private int downIndex;
	private float downX;
	private float downY;
	private boolean isMoving;
	/**
	 * Reset to -1 after a double click so a third quick tap starts a new click sequence instead of
	 * toggling again.
	 */
	private int lastClickIndex;
	private long lastClickTime;

	public MfrmVideoPlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 没有调用者：数据都由控制器通过下面的方法传入。
	 */
	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void setInflate() {
		// Inflates straight into this view, so findViewById on this finds the layout's children.
		view = LayoutInflater.from(context).inflate(R.layout.fragment_videoplay, this);
	}

	@Override
	protected void initViews() {
		// Each cell is added with a 0 x 0 size; layoutScreens at the end of this method gives them
		// real sizes and positions.
		screenArea = (FrameLayout) findViewById(R.id.absolutelay_videowindown);
		screens = new VideoScreenView[MAX_SCREEN_NUM];
		for (int i = 0; i < MAX_SCREEN_NUM; i++) {
			screens[i] = new VideoScreenView(context);
			// 画面放在删除条、云台面板和进度条的下面
			screenArea.addView(screens[i], i, new FrameLayout.LayoutParams(0, 0));
		}
		// Starts in four-cell mode with cell 0 selected; both screen counts start at 4 so the
		// first double click has a count to return to.
		screenNum = 4;
		lastScreenNum = 4;
		curIndex = 0;
		downIndex = -1;
		lastClickIndex = -1;
		titleLl = findViewById(R.id.ll_videoplay_title);
		middleMenuRl = findViewById(R.id.rl_videoplay_middlemenu);
		middleListRl = findViewById(R.id.rl_video_middlelist);
		horMenuLl = findViewById(R.id.ll_videoplay_hor_menu);
		videoplayHrBottomMenu = findViewById(R.id.videoplaybottom);
		deleteTxt = findViewById(R.id.txt_videoplay_delete);
		ptzLl = findViewById(R.id.ll_videoplay_ptz);
		recordBtn = findViewById(R.id.img_videoplay_record);
		soundBtn = findViewById(R.id.img_videoplay_sound);
		talkBtn = findViewById(R.id.img_videoplay_talk);
		ptTalkBtn = findViewById(R.id.pt_img_talk);
		ptzBtn = findViewById(R.id.img_videoplay_ptz);
		hardwareBtn = findViewById(R.id.img_videoplay_hardware);
		circleProgressBarView = (CircleProgressBarView) findViewById(R.id.circleProgressBarView);
		hostNameTxt = (TextView) findViewById(R.id.et_video_selecthost);
		channelListView = (ListView) findViewById(R.id.ltv_videoplay_channellist);
		channels = new ArrayList<Channel>();
		playingChannels = new HashSet<String>();
		channelAdapter = new ChannelAdapter();
		channelListView.setAdapter(channelAdapter);

		mdlgFavoriteView = new MdlgFavoriteView(context);
		mdlgHostListView = new MdlgHostListView(context);
		mdlgHorSplitScreenView = new MdlgHorSplitScreenView(context);
		mdlgHorTalkTypeView = new MdlgHorTalkTypeView(context);
		videoParamSettingView = new VideoParamSettingView(context);
		captureImg = (ImageView) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_show_capture_view, null);
		int captureWidth = ScreenUtils.getScreenWidth(context) / 3;
		capturePopupWindow = new PopupWindow(captureImg, captureWidth, captureWidth * 3 / 4);
		// Must run after the views above are found, because it reads videoplayHrBottomMenu and the
		// screens.
		layoutScreens();
	}

	@Override
	protected void addListener() {
		// All these buttons route to onClickListener; each id is looked up once here, so every
		// listed id has to exist in the inflated layout.
		int[] ids = {R.id.img_title_favoriteitem, R.id.img_video_qrcode, R.id.et_video_selecthost, R.id.img_video_hor_hostlist,
				R.id.img_video_hor_favoriteitem, R.id.img_videoplay_hor_partscreen, R.id.img_videoplay_exitfullscreen,
				R.id.img_videoplay_fullscreen, R.id.img_videoplay_previous, R.id.img_videoplay_next, R.id.btn_videoplay_onesplitscreen,
				R.id.btn_videoplay_foursplitscreen, R.id.btn_videoplay_ninesplitscreen, R.id.btn_videoplay_sixteensplitscreen,
				R.id.catchpicture, R.id.img_videoplay_record, R.id.img_videoplay_sound, R.id.img_videoplay_talk, R.id.pt_img_talk,
				R.id.img_videoplay_ptz, R.id.img_videoplay_clarity, R.id.btn_videoplay_customstream, R.id.img_videoplay_videoparam,
				R.id.img_videoplay_hardware, R.id.img_videoplay_remoteplay, R.id.img_disconnectionall};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		captureImg.setOnClickListener(this);
		hostNameTxt.setOnLongClickListener(this);
		screenArea.setOnTouchListener(this);
		channelListView.setOnItemClickListener(this);
		// 云台面板的按钮用tag保存转动方向，按下转动，抬起停止
		ViewGroup ptzPanel = (ViewGroup) ptzLl;
		for (int i = 0; i < ptzPanel.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) ptzPanel.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getChildAt(j).getTag() != null) {
					row.getChildAt(j).setOnTouchListener(this);
				}
			}
		}
		mdlgFavoriteView.setDelegate(this);
		mdlgHostListView.setDelegate(this);
		mdlgHorSplitScreenView.setDelegate(this);
		mdlgHorTalkTypeView.setDelegate(this);
		videoParamSettingView.setDelegate(this);
		// Clears the open flag that onClickListener sets before showing the panel, so the flag
		// follows the popup however it closes.
		videoParamSettingView.videoParamPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (delegate instanceof MfrmVideoPlayDelegate) {
					((MfrmVideoPlayDelegate) delegate).setIsOpenVideoParam(false);
				}
			}
		});
	}

	@Override
	protected void onClickListener(View v) {
		// Every click is dropped unless the delegate implements MfrmVideoPlayDelegate.
		if (!(delegate instanceof MfrmVideoPlayDelegate)) {
			return;
		}
		MfrmVideoPlayDelegate videoPlayDelegate = (MfrmVideoPlayDelegate) delegate;
		switch (v.getId()) {
		case R.id.img_title_favoriteitem:// 收藏夹
		case R.id.img_video_hor_favoriteitem:
			list = videoPlayDelegate.onClickFavouriteBtn();
			if (isLand()) {
				// Landscape anchors on the bottom menu with a -45 dp vertical offset; portrait
				// anchors under the title bar with height shortened by the title height.
				mdlgFavoriteView.showPopWindow(videoplayHrBottomMenu, ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context) / 3,
						DensityUtil.dip2px(context, -45), list);
			} else {
				mdlgFavoriteView.showPopWindow(titleLl, ScreenUtils.getScreenHeight(context) - titleLl.getHeight(), ScreenUtils.getScreenWidth(context) / 3, 0, list);
			}
			break;
		case R.id.img_video_qrcode:
			videoPlayDelegate.onClickQrcode();
			break;
		case R.id.et_video_selecthost:// 主机列表，控制器取在线主机后调用initHostData
		case R.id.img_video_hor_hostlist:
			videoPlayDelegate.onClickHostNameEdit();
			break;
		case R.id.img_videoplay_hor_partscreen:
			mdlgHorSplitScreenView.showHorPartScreen(videoplayHrBottomMenu, DensityUtil.dip2px(context, 200), ScreenUtils.getScreenWidth(context) / 4);
			break;
		case R.id.img_videoplay_exitfullscreen:
			videoPlayDelegate.onClickExitFullScreen();
			break;
		case R.id.img_videoplay_fullscreen:
			videoPlayDelegate.onClickFullScreen();
			break;
		case R.id.img_videoplay_previous:
			onClickLeftRightScreen(host, 0);
			break;
		case R.id.img_videoplay_next:
			onClickLeftRightScreen(host, 1);
			break;
		case R.id.btn_videoplay_onesplitscreen:
			splitScreen(1);
			break;
		case R.id.btn_videoplay_foursplitscreen:
			splitScreen(4);
			break;
		case R.id.btn_videoplay_ninesplitscreen:
			splitScreen(9);
			break;
		case R.id.btn_videoplay_sixteensplitscreen:
			splitScreen(16);
			break;
		case R.id.catchpicture:// 抓图
			videoPlayDelegate.onClickCatchPicture(curIndex);
			break;
		case R.id.img_videoplay_record:// 录像
			// Sends the requested state, the opposite of the current selection; the button itself
			// only changes when the controller calls setRecordState.
			videoPlayDelegate.onClickRecord(!recordBtn.isSelected(), curIndex);
			break;
		case R.id.img_videoplay_sound:// 声音
			videoPlayDelegate.onClickSound(!soundBtn.isSelected(), curIndex);
			break;
		case R.id.img_videoplay_talk:// 对讲
		case R.id.pt_img_talk:
			// Uses the clicked button's own selection; both talk buttons stay in step because
			// setTalkViewState always sets them together.
			videoPlayDelegate.onClickTalk(curIndex, !v.isSelected());
			break;
		case R.id.img_videoplay_ptz:// 云台
			if (isPtzOpen()) {
				closePTZ();
			} else if (videoPlayDelegate.getPTZAuth(curIndex)) {
				ptzLl.setVisibility(View.VISIBLE);
				ptzBtn.setSelected(true);
				videoPlayDelegate.setPTZIsOpen(true);
			} else {
				T.showShort(context, R.string.no_authority);
			}
			break;
		case R.id.img_videoplay_clarity:// 主辅码流
			videoPlayDelegate.onClickSetDefinition(curIndex);
			break;
		case R.id.btn_videoplay_customstream:// 自定义码流
			videoPlayDelegate.onClickShowCustomStreamView(curIndex);
			break;
		case R.id.img_videoplay_videoparam:// 图像参数
			// The flag is set before the panel shows and before the controller is asked for the
			// current parameters, which it later delivers through setVideoParam.
			videoPlayDelegate.setIsOpenVideoParam(true);
			showHorVideoParamSetting();
			videoPlayDelegate.getVideoParam(curIndex);
			break;
		case R.id.img_videoplay_hardware:// 硬解码
			// Toggles the button first, then sends its new state together with the selected cell's
			// SurfaceView.
			hardwareBtn.setSelected(!hardwareBtn.isSelected());
			videoPlayDelegate.onClickHardwareDecode(curIndex, getCurSurfaceView(), hardwareBtn.isSelected());
			break;
		case R.id.img_videoplay_remoteplay:// 远程回放
			if (isLand()) {
				videoPlayDelegate.onHorClickRemotePlay();
			} else {
				videoPlayDelegate.onClickRemotePlay();
			}
			break;
		case R.id.img_disconnectionall:// 断开
			videoPlayDelegate.OnClickDisconnection();
			break;
		case R.id.img_videoplay_capture:// 打开抓图
			hidePopupWindow();
			videoPlayDelegate.onClickToShowImageView();
			break;
		default:
			break;
		}
	}

	/**
	 * 长按主机名：关闭显示的画面，从这台主机的第一个通道起依次播放。
	 */
	@Override
	public boolean onLongClick(View v) {
		// Needs a host on show; with none, the long press is still consumed but nothing happens.
		if (delegate instanceof MfrmVideoPlayDelegate && host != null) {
			((MfrmVideoPlayDelegate) delegate).onMoveUpHostName(host);
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the filtered channels list, which matches the adapter rows; the
		// channel plays in the selected cell, and the last argument is always 1.
		if (delegate instanceof MfrmVideoPlayDelegate && host != null) {
			((MfrmVideoPlayDelegate) delegate).onClickStartPlay(curIndex, host, channels.get(position), getCurSurfaceView(), 1);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!(delegate instanceof MfrmVideoPlayDelegate)) {
			return false;
		}
		MfrmVideoPlayDelegate videoPlayDelegate = (MfrmVideoPlayDelegate) delegate;
		int action = event.getActionMasked();
		// Any view other than the screen area is a PTZ button: press starts turning in the tag's
		// direction, release or cancel sends direction 0 to stop.
		if (v != screenArea) {
			// 云台按钮，返回false让按钮自己显示按下状态
			if (action == MotionEvent.ACTION_DOWN) {
				videoPlayDelegate.onMoveEventPTZ(curIndex, Integer.parseInt((String) v.getTag()), PTZ_SPEED);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				videoPlayDelegate.onMoveEventPTZ(curIndex, 0, PTZ_SPEED);
			}
			return false;
		}
		// Computed before the switch, so on ACTION_DOWN these use the previous gesture's start
		// point; that branch does not read them.
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downIndex = getScreenIndex(event.getX(), event.getY());
			downX = event.getX();
			downY = event.getY();
			isMoving = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture counts as a drag once it moves farther than the system touch slop; from
			// then on it can no longer become a click, and the delete bar appears.
			if (!isMoving && Math.hypot(dx, dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
				isMoving = true;
				deleteTxt.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			// The delete bar is hidden before deciding, so it is gone whatever the gesture turns
			// out to be.
			closeDeleteChennalRL();
			if (downIndex < 0) {
				break;
			}
			int upIndex = getScreenIndex(event.getX(), event.getY());
			// The branches are tried in order: tap, upward drag onto the delete bar, horizontal
			// swipe, then drop on another cell. E.g. in four-cell mode, dx -120 and dy 10 ending
			// on the start cell is a swipe with orientation 1, the next page.
			if (!isMoving) {
				onClickScreen(downIndex, event.getEventTime());
			} else if (event.getY() < deleteTxt.getLayoutParams().height && -dy > Math.abs(dx)) {
				// 向上拖到删除条：关闭画面
				videoPlayDelegate.onMoveUpDestroy(downIndex);
			} else if (Math.abs(dx) > Math.abs(dy) && (screenNum == 1 || upIndex == downIndex)) {
				// 向右滑看前一页，向左滑看后一页
				onClickLeftRightScreen(host, dx > 0 ? 0 : 1);
			} else if (upIndex >= 0 && upIndex != downIndex) {
				// 拖到另一个画面上：两个画面连同各自的SurfaceView交换位置
				VideoScreenView screen = screens[downIndex];
				screens[downIndex] = screens[upIndex];
				screens[upIndex] = screen;
				// Relayout is needed because positions come from array order; the delegate must
				// then swap its per-cell data at the same indices.
				layoutScreens();
				videoPlayDelegate.onMoveChangeScreenView(downIndex, upIndex);
			}
			// Cleared after every release so a later ACTION_UP without a matching down does
			// nothing.
			downIndex = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			closeDeleteChennalRL();
			downIndex = -1;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 单击选中画面；同一画面在DOUBLE_CLICK_TIME内再点一次为双击，在单画面和之前的分屏间切换。
	 */
	private void onClickScreen(int index, long time) {
		MfrmVideoPlayDelegate videoPlayDelegate = (MfrmVideoPlayDelegate) delegate;
		// E.g. with four cells, a double click on cell 2 selects it and goes to one cell, saving
		// lastScreenNum 4; a second double click on it returns to four cells.
		if (index == lastClickIndex && time - lastClickTime < DOUBLE_CLICK_TIME) {
			lastClickIndex = -1;
			curIndex = index;
			setScreenNum(screenNum == 1 ? lastScreenNum : 1);
			videoPlayDelegate.onDoubleClickScreenView(screenNum, index);
			return;
		}
		lastClickIndex = index;
		lastClickTime = time;
		// In landscape with the menu hidden, a tap brings the menu back; onClickNumScreen below
		// relayouts, which shrinks the grid by the menu height.
		if (isLand() && videoplayHrBottomMenu.getVisibility() != View.VISIBLE) {
			videoplayHrBottomMenu.setVisibility(View.VISIBLE);
		}
		onClickNumScreen(index);
	}

	/**
	 * 画面区里坐标所在的画面，区外为-1。
	 */
	private int getScreenIndex(float x, float y) {
		// Cells per row is the square root of the count: 1, 2, 3 or 4 for 1, 4, 9 or 16 cells.
		int cols = (int) Math.sqrt(screenNum);
		if (x < 0 || y < 0 || x >= cellWidth * cols || y >= cellHeight * cols) {
			return -1;
		}
		if (screenNum == 1) {
			// In single mode the one visible cell is the selected one, whatever slot it sits in.
			return curIndex;
		}
		// Row times columns plus column, e.g. nine cells of 360 x 270 px and a touch at (500, 300)
		// gives row 1, column 1, cell 4.
		return (int) (y / cellHeight) * cols + (int) (x / cellWidth);
	}

	/**
	 * 按分屏数和选中的画面摆放16个画面，选中的画面边框高亮。竖屏画面区为4:3，横屏占满菜单以外的屏幕。
	 */
	private void layoutScreens() {
		int width = ScreenUtils.getScreenWidth(context);
		// Portrait uses a 4:3 area from the screen width, e.g. 1080 px wide gives 810 px high.
		int height = width * 3 / 4;
		if (isLand()) {
			height = ScreenUtils.getScreenHeight(context);
			if (videoplayHrBottomMenu.getVisibility() == View.VISIBLE) {
				// In landscape the 48 dp of a visible bottom menu is taken off the height, so
				// hiding or showing the menu needs a relayout.
				height -= DensityUtil.dip2px(context, 48);
			}
		}
		ViewGroup.LayoutParams areaParams = screenArea.getLayoutParams();
		areaParams.height = height;
		screenArea.setLayoutParams(areaParams);
		int cols = (int) Math.sqrt(screenNum);
		cellWidth = width / cols;
		// Integer division, so a few pixels at the right and bottom edge can stay unused.
		cellHeight = height / cols;
		for (int i = 0; i < MAX_SCREEN_NUM; i++) {
			// Slot on screen or -1 for hidden; hidden cells are GONE and parked at slot 0. E.g.
			// nine cells, i = 5 sits at column 2, row 1.
			int position = screenNum == 1 ? (i == curIndex ? 0 : -1) : (i < screenNum ? i : -1);
			screens[i].setVisibility(position < 0 ? View.GONE : View.VISIBLE);
			// The selected cell gets the highlight color and all others the plain background.
			screens[i].setBackgroundColor(getResources().getColor(i == curIndex ? R.color.device_videoplay_shape_move : R.color.device_videoplay_shape_bg));
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) screens[i].getLayoutParams();
			params.width = cellWidth;
			params.height = cellHeight;
			params.leftMargin = Math.max(position, 0) % cols * cellWidth;
			params.topMargin = Math.max(position, 0) / cols * cellHeight;
			screens[i].setLayoutParams(params);
		}
	}

	private boolean isLand() {
		// Orientation is read from the current screen size, not from a stored flag, so it is
		// correct right after a rotation.
		return ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context);
	}

	/**
	 * 分屏按钮：选中的画面不在新的分屏内时改选第0个画面，因为控制器只重连序号小于分屏数的画面。
	 */
	private void splitScreen(int num) {
		if (curIndex >= num) {
			curIndex = 0;
		}
		setScreenNum(num);
		((MfrmVideoPlayDelegate) delegate).onClickSplitScreen(num);
	}

	private void showGroupNameDialog(final boolean isAllScreen) {
		// The name is trimmed and passed on even if empty; curIndex is read when OK is pressed,
		// not when the dialog opens.
		final EditText nameEdt = new EditText(context);
		nameEdt.setHint(R.string.device_videoplay_favoritecolection_pleaseinputname);
		new AlertDialog.Builder(context).setTitle(R.string.add_new_favoritegroup_name).setView(nameEdt)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameEdt.getText().toString().trim();
						if (isAllScreen) {
							((MfrmVideoPlayDelegate) delegate).onClickSaveGroupViewName(name);
						} else {
							((MfrmVideoPlayDelegate) delegate).onClickSaveGroupName(name, curIndex);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	private void setPickerValues(NumberPicker picker, String[] values) {
		// The picker spans 0 to length minus 1 and shows the strings, so getValue returns a
		// position in the array.
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
	}

	// ////////////////////////////////////////////// 控制器调用的方法

	public void initDefaultHostChannel(Host host) {
		showHost(host, null);
	}

	/**
	 * 显示主机和它的通道；channelsEnabled不为null时只显示其中不为0的位置上的通道。
	 */
	private void showHost(Host host, int[] channelsEnabled) {
		this.host = host;
		hostNameTxt.setText(host == null ? "" : host.getStrCaption());
		channels = new ArrayList<Channel>();
		if (host != null && host.getChannels() != null) {
			for (int i = 0; i < host.getChannels().size(); i++) {
				// A channel is hidden only where channelsEnabled has a 0; channels beyond the end
				// of the array are kept, e.g. {1, 0, 1} on four channels shows channels 0, 2 and
				// 3.
				if (channelsEnabled == null || i >= channelsEnabled.length || channelsEnabled[i] != 0) {
					channels.add(host.getChannels().get(i));
				}
			}
		}
		// A new list object replaces the old one; the adapter reads the field on every call, so
		// notifying it is enough.
		channelAdapter.notifyDataSetChanged();
	}

	public void initHostData(List<Host> hosts) {
		mdlgHostListView.setPopuwindowWidthHeight();
		// Landscape anchors the host list on the bottom menu, portrait on the host selection row.
		mdlgHostListView.showHostList(isLand() ? videoplayHrBottomMenu : findViewById(R.id.ll_video_selecthost), hosts);
	}

	public void clearHostInfo() {
		showHost(null, null);
	}

	/**
	 * 通道对象就是显示的那些，状态已由控制器改好，刷新列表即可。
	 */
	public void updateChannelStatus(List<Channel> channels) {
		channelAdapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing without a host; removing a key that is not there has no effect.
	 */
	public void setChannelViewState(Host host, int iNum, boolean playing) {
		if (host == null) {
			return;
		}
		if (playing) {
			playingChannels.add(host.getStrId() + "-" + iNum);
		} else {
			playingChannels.remove(host.getStrId() + "-" + iNum);
		}
		channelAdapter.notifyDataSetChanged();
	}

	public int getScreenCount() {
		return screenNum;
	}

	public int getCurScreenIndex() {
		return curIndex;
	}

	/**
	 * Returns the same value as getCurScreenIndex.
	 */
	public int getCurSelectScreenIndex() {
		return curIndex;
	}

	public SurfaceView getShowScreenSurfaceView(int index) {
		if (index < 0 || index >= MAX_SCREEN_NUM) {
			return null;
		}
		// Index is the cell number in current array order, so after a drag swap the same index
		// gives the other cell's SurfaceView.
		return screens[index].surfaceView;
	}

	public SurfaceView getCurSurfaceView() {
		return screens[curIndex].surfaceView;
	}

	public void setScreenNum(int n) {
		// lastScreenNum is kept only when leaving a multi-cell mode, so going from one cell to one
		// cell does not overwrite the count to return to.
		if (n == 1 && screenNum > 1) {
			lastScreenNum = screenNum;
		}
		screenNum = n;
		layoutScreens();
	}

	/**
	 * 选中画面，与点击画面相同。
	 */
	public void onClickNumScreen(int index) {
		// Only the range is checked; an index above the visible count is still selected.
		if (index < 0 || index >= MAX_SCREEN_NUM) {
			return;
		}
		curIndex = index;
		layoutScreens();
		if (delegate instanceof MfrmVideoPlayDelegate) {
			((MfrmVideoPlayDelegate) delegate).onClickScreenView(index);
		}
	}

	/**
	 * state：0空闲 1连接中 2播放中 3出错 4设备离线 5重连中 6查询中。出错和离线用红字。
	 */
	public void setPlayStatus(int index, int state, String text) {
		if (index < 0 || index >= MAX_SCREEN_NUM) {
			return;
		}
		screens[index].statusTxt.setText(text);
		screens[index].statusTxt.setTextColor(getResources().getColor(state == 3 || state == 4 ? android.R.color.holo_red_light : R.color.white));
	}

	public void setPlayChannelText(int index, String text) {
		if (index >= 0 && index < MAX_SCREEN_NUM) {
			screens[index].captionTxt.setText(text);
		}
	}

	public void showFlow(int index, String text) {
		if (index >= 0 && index < MAX_SCREEN_NUM) {
			screens[index].flowTxt.setText(text);
		}
	}

	/**
	 * 全部停止后（暂停时）清空画面文字和按钮状态，关闭云台。
	 */
	public void closeViedoScreen() {
		// Clears all 16 cells, hidden ones included, and resets the record, sound and talk buttons
		// to off.
		for (VideoScreenView screen : screens) {
			screen.statusTxt.setText("");
			screen.captionTxt.setText("");
			screen.flowTxt.setText("");
		}
		recordBtn.setSelected(false);
		setSoundViewState(false);
		setTalkViewState(false);
		closePTZ();
	}

	public void setRecordState(boolean recording, int index) {
		// Ignored for any cell other than the selected one, so the button only ever shows the
		// selected cell's state.
		if (index == curIndex) {
			recordBtn.setSelected(recording);
		}
	}

	public void setSoundViewState(boolean open) {
		soundBtn.setSelected(open);
	}

	public void setTalkViewState(boolean talk) {
		talkBtn.setSelected(talk);
		ptTalkBtn.setSelected(talk);
	}

	/**
	 * 对讲方式：1设备对讲，2通道对讲，选择后回调onClickTalkType。
	 */
	public void showTalkType() {
		int width = ScreenUtils.getScreenWidth(context) / 2;
		int height = DensityUtil.dip2px(context, 120);
		// Half the screen wide and 120 dp high; the x offset of a quarter screen width centers it,
		// and the negative y offset of its height plus the menu height lifts it above the menu,
		// e.g. 1080 px wide gives a 540 px popup at x 270.
		mdlgHorTalkTypeView.showTalkTypeView(videoplayHrBottomMenu, height, width, width / 2, -height - videoplayHrBottomMenu.getHeight());
	}

	public void hideTalkTypeView() {
		mdlgHorTalkTypeView.hidePopupWindow();
	}

	public void showAnimation(int index) {
		if (index >= 0 && index < MAX_SCREEN_NUM) {
			screens[index].startAnimation(AnimationUtils.loadAnimation(context, R.anim.animalpha));
		}
	}

	/**
	 * 画面区左下角显示抓图的缩略图，点击后打开图片。
	 */
	public void showCaptureThumbnaiView(String path) {
		// If the file cannot be decoded, decodeFile returns null and the thumbnail is left empty.
		captureImg.setImageBitmap(BitmapFactory.decodeFile(path));
		if (!capturePopupWindow.isShowing()) {
			// The negative offset by the popup's own height raises it from under the screen area
			// onto its bottom-left corner; an already shown popup only gets the new image.
			capturePopupWindow.showAsDropDown(screenArea, 0, -capturePopupWindow.getHeight());
		}
	}

	public void hidePopupWindow() {
		capturePopupWindow.dismiss();
	}

	public void updateFavouriteView(List<FavouriteGroup> groups) {
		list = groups;
		mdlgFavoriteView.updateFavouriteView(groups);
	}

	public boolean isPtzOpen() {
		return ptzLl.getVisibility() == View.VISIBLE;
	}

	public void closePTZ() {
		// Acts only while the panel is visible, so the controller hears about closing once and a
		// repeated call does nothing.
		if (isPtzOpen()) {
			ptzLl.setVisibility(View.GONE);
			ptzBtn.setSelected(false);
			if (delegate instanceof MfrmVideoPlayDelegate) {
				((MfrmVideoPlayDelegate) delegate).setPTZIsOpen(false);
			}
		}
	}

	public void closedPtz() {
		closePTZ();
	}

	/**
	 * 云台面板在画面上，转屏时关闭。
	 */
	public void hidePopWindowTrolley() {
		closePTZ();
	}

	/**
	 * 选择标清（辅码流，回调1）或高清（主码流，回调2）。streamType：0主码流，1辅码流。
	 */
	public void showStreamParam(int streamType) {
		String[] items = {getResources().getString(R.string.device_videoplay_middledefinition), getResources().getString(R.string.device_videoplay_superdefinition)};
		// Preselects the second item (high definition) for streamType 0 and the first otherwise;
		// which + 1 sends 1 for the first item and 2 for the second.
		new AlertDialog.Builder(context).setSingleChoiceItems(items, streamType == 0 ? 1 : 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				((MfrmVideoPlayDelegate) delegate).onClickSettingStream(curIndex, getCurSurfaceView(), which + 1);
			}
		}).show();
	}

	/**
	 * 自定义码流：分辨率、帧率和码率三列，回调各列选中的位置。
	 */
	public void showCustomStream(int streamType) {
		View customView = LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_customstream_view, null);
		final NumberPicker resoRatioWv = (NumberPicker) customView.findViewById(R.id.reso_ratio_wv);
		final NumberPicker frameRateWv = (NumberPicker) customView.findViewById(R.id.frame_rate_wv);
		final NumberPicker codeRateWv = (NumberPicker) customView.findViewById(R.id.code_rate_wv);
		// streamType 1 picks the three-entry list, any other value the four-entry one, so the
		// resolution position means something different for each stream.
		setPickerValues(resoRatioWv, streamType == 1 ? SUB_RESO_RATIOS : MAIN_RESO_RATIOS);
		setPickerValues(frameRateWv, FRAME_RATES);
		setPickerValues(codeRateWv, CODE_RATES);
		new AlertDialog.Builder(context).setTitle(R.string.device_videoplay_custom).setView(customView)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((MfrmVideoPlayDelegate) delegate).onCustomStreamFinish(curIndex, resoRatioWv.getValue(), frameRateWv.getValue(), codeRateWv.getValue());
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * 图像参数面板盖在画面区上：竖屏与画面区同宽，横屏占右边三分之一。
	 */
	public void showHorVideoParamSetting() {
		int width = ScreenUtils.getScreenWidth(context);
		int height = screenArea.getLayoutParams().height;
		int panelWidth = isLand() ? width / 3 : width;
		// The x offset puts the panel at the right edge and the -height offset pulls it up over
		// the screen area, e.g. landscape 1920 px wide gives a 640 px panel at x 1280.
		videoParamSettingView.showStreamView(screenArea, height, panelWidth, width - panelWidth, -height);
	}

	public void setVideoParam(VideoParam param) {
		videoParamSettingView.setVideoParam(param);
	}

	public void setVideoParamCircleProgressBarViews(boolean show) {
		// Drives the param panel's own progress bar, not the circleProgressBarView field of this
		// view.
		if (show) {
			videoParamSettingView.circleProgressBarView.showProgressBar();
		} else {
			videoParamSettingView.circleProgressBarView.hideProgressBar();
		}
	}

	/**
	 * 横屏时隐藏底部菜单，只留画面；点击画面再显示。
	 */
	public void hideHorRightView() {
		videoplayHrBottomMenu.setVisibility(View.GONE);
		// Relayout lets the grid take the 48 dp the menu used.
		layoutScreens();
	}

	public void setHorView() {
		// Neither layout method relayouts the cells; toLand and toPort do that through
		// changeOrientation.
		titleLl.setVisibility(View.GONE);
		middleMenuRl.setVisibility(View.GONE);
		middleListRl.setVisibility(View.GONE);
		horMenuLl.setVisibility(View.VISIBLE);
		videoplayHrBottomMenu.setVisibility(View.VISIBLE);
	}

	public void setNomalView() {
		titleLl.setVisibility(View.VISIBLE);
		middleMenuRl.setVisibility(View.VISIBLE);
		middleListRl.setVisibility(View.VISIBLE);
		horMenuLl.setVisibility(View.GONE);
		videoplayHrBottomMenu.setVisibility(View.VISIBLE);
	}

	public void toLand() {
		changeOrientation();
	}

	public void toPort() {
		changeOrientation();
	}

	/**
	 * 转屏后重新摆放画面，关闭按旧方向摆放的弹出框。
	 */
	private void changeOrientation() {
		// Relayout reads the new screen size; each popup was placed for the old orientation, so
		// all of them are closed.
		layoutScreens();
		mdlgHostListView.dissHostList();
		mdlgFavoriteView.hidePopWindow();
		mdlgHorSplitScreenView.hideHorPartScreen();
		videoParamSettingView.hideVideoParamSettingView();
		hidePopupWindow();
	}

	public void closeDeleteChennalRL() {
		deleteTxt.setVisibility(View.GONE);
	}

	/**
	 * 翻页：多画面从第0个画面起，单画面就是选中的画面。
	 */
	public void onClickLeftRightScreen(Host host, int orientation) {
		// Passes only the visible cells in order; e.g. four cells send screens 0 to 3, while
		// single mode with cell 15 selected sends only screens[15] with index 15.
		int index = screenNum == 1 ? curIndex : 0;
		SurfaceView[] surfaces = new SurfaceView[screenNum];
		for (int i = 0; i < screenNum; i++) {
			surfaces[i] = screens[index + i].surfaceView;
		}
		((MfrmVideoPlayDelegate) delegate).onClickLeftRightScreen(index, screenNum, orientation, host, surfaces);
	}

	// ////////////////////////////////////////////// 弹出框的回调

	@Override
	public void onClickHostItem(Host host, int[] channelsEnabled) {
		// The list is updated before the controller is told; false marks this as a normal tap, not
		// a long press.
		showHost(host, channelsEnabled);
		((MfrmVideoPlayDelegate) delegate).onClickHostItem(host, false);
	}

	/**
	 * 按通道数选分屏，从第0个画面起播放收藏组。
	 */
	@Override
	public void onClickStartPlayFavoutite(List<Channel> groupChannels) {
		mdlgFavoriteView.hidePopWindow();
		// Picks the smallest layout that holds the group, e.g. 5 channels give 9 cells and more
		// than 9 give 16; an empty group gives 1.
		int num = groupChannels.size() <= 1 ? 1 : groupChannels.size() <= 4 ? 4 : groupChannels.size() <= 9 ? 9 : 16;
		curIndex = 0;
		setScreenNum(num);
		// All 16 SurfaceViews are sent, not just the visible ones, so the controller selects by
		// index and count.
		SurfaceView[] surfaces = new SurfaceView[MAX_SCREEN_NUM];
		for (int i = 0; i < MAX_SCREEN_NUM; i++) {
			surfaces[i] = screens[i].surfaceView;
		}
		((MfrmVideoPlayDelegate) delegate).onClickStartPlayFavoutite(groupChannels, 0, num, surfaces);
	}

	@Override
	public void onClickFavoriteBtn() {
		showGroupNameDialog(false);
	}

	@Override
	public void onClickFavoriteViewBtn() {
		showGroupNameDialog(true);
	}

	@Override
	public void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup) {
		((MfrmVideoPlayDelegate) delegate).onClickAddFavoriteGroupChannel(favouriteGroup, curIndex);
	}

	@Override
	public boolean keepOnLine() {
		// The popup's question is answered for the selected cell only.
		return ((MfrmVideoPlayDelegate) delegate).keepOnLine(curIndex);
	}

	@Override
	public void onClick1SplitScreen() {
		splitScreen(1);
	}

	@Override
	public void onClick4SplitScreen() {
		splitScreen(4);
	}

	@Override
	public void onClick9SplitScreen() {
		splitScreen(9);
	}

	@Override
	public void onClick16SplitScreen() {
		splitScreen(16);
	}

	@Override
	public void onClickHorTalkType(int talkType) {
		((MfrmVideoPlayDelegate) delegate).onClickTalkType(curIndex, talkType);
	}

	@Override
	public void onClickSaveVideoParamSetting(VideoParam videoParam) {
		((MfrmVideoPlayDelegate) delegate).onClickSaveVideoParamSetting(curIndex, videoParam);
	}

	/**
	 * 通道列表：正在播放的橙色，在线的深色，不在线的灰色。
	 */
	private class ChannelAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return channels.size();
		}

		@Override
		public Object getItem(int position) {
			return channels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row; android.R.layout.simple_list_item_1 has a TextView as its
			// root, so the cast holds.
			TextView itemTxt = (TextView) convertView;
			if (itemTxt == null) {
				itemTxt = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			Channel channel = channels.get(position);
			itemTxt.setText(channel.getStrCaption());
			int color = android.R.color.darker_gray;
			// Playing takes precedence over online: a playing channel is orange whatever its
			// status, and any status other than 1 falls back to gray.
			if (host != null && playingChannels.contains(host.getStrId() + "-" + channel.getiNum())) {
				color = R.color.device_videoplay_shape_move;
			} else if (channel.getStatus() == 1) {
				color = R.color.mainframe_videoplay_edittext_font;
			}
			itemTxt.setTextColor(getResources().getColor(color));
			return itemTxt;
		}
	}

	/**
	 * Nearly every index argument here is the cell number in current array order, usually curIndex
	 * at the time of the user action.
	 */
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
