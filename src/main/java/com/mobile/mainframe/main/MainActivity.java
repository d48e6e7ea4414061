/*
 * Hosts the main screen: a SlidingPaneFramework with a MenuFragment in one pane and a content
 * fragment in the other. The content starts as the MfrmVideoPlayController singleton and is
 * swapped through switchContent. Pane callbacks and onConfigurationChanged drive orientation and
 * scaling of the content. onResume reads the static flags SWITCH_FROM_TO_VIDEOPLAY and
 * serverStatus to pick the content or exit. When the app returns from the background it starts a
 * maintenance query and a latest-version query on BusinessController, and their replies reach
 * MessageNotify matched by task handle. Pressing Back twice within two seconds kills the process.
 */
package com.mobile.mainframe.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.base.MyPreferences;
import com.mobile.common.macro.Enum.AppVersionType;
import com.mobile.common.util.AppUtils;
import com.mobile.common.util.AppVersionInfoUtils;
import com.mobile.common.util.L;
import com.mobile.common.util.NetUtils;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.mainframe.notify.MfrmServerNotifyController;
import com.mobile.mainframe.version.AppVersionInfo;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序主界面
 */
public class MainActivity extends BaseController {
	
	/**
	 * Set at the end of onCreateFunc, so it stays null until the first instance is created and
	 * then points at the most recent one.
	 */
	private static MainActivity instanceActivity = null;
	
	/**
	 * Holds the same singleton that contentFragment starts with; switchContent compares against it
	 * so the video fragment is hidden rather than removed when other content is shown.
	 */
	private Fragment mfrmVideoPlayFragment;
	
	private MenuFragment menuFragment;
	// 上一次点击时间
	private long lastBackPressTime = 0;
	// 间隔时间
	private final long DOUBLE_CLICK_TIME_DELAY = 2000L;
	
	/**
	 * False while the app is in the background. onStop clears it, and onResume starts the server
	 * checks only on the change from false to true, including the first resume.
	 */
	private static boolean isActive = false;

	/**
	 * Only read here: onResume calls ExitApp when it is 1 and skips the server and version checks
	 * when it is 2.
	 */
	public static int serverStatus = 0;		//平台维护标识
	
	// 主activity.开启activity的id
	public static int SWITCH_FROM_TO_VIDEOPLAY = -1;
	/**
	 * Used only by onKeyDown to route the volume keys.
	 */
	private AudioManager audioManager;

	public static Host PRIVIEW_HOST=null;
	/**
	 * Every cast of this field to BaseFragmentController in the class assumes that any fragment
	 * placed in the content pane extends that type.
	 */
	public static Fragment contentFragment;
	/**
	 * Mirrors the pane state: set by onPanelOpened and cleared by onPanelClosed.
	 */
	public static boolean slidOpen=false;
	
	public static MainActivity getInstanceActivity() {
		return instanceActivity;
	}

	/**
	 * Becomes true once a maintenance reply carries status 3, and is never reset in this class.
	 */
	public boolean isSyncEasyCloud() {
		return isSyncEasyCloud;
	}

	private boolean isSyncEasyCloud = false;
	
	@Override
	protected void getBundleData() {

	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		// The metrics must be filled before maxMargin is derived from them below.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		setContentView(R.layout.fragment_slidingpane_main_layout);
		slidingPaneLayout = (SlidingPaneFramework) findViewById(R.id.slidingpanellayout);
		slidingPaneLayout.setActivity(this);
		menuFragment = new MenuFragment();
		menuFragment.setListener(this);
		// contentFragment and mfrmVideoPlayFragment refer to the same singleton, which is what
		// lets switchContent tell the video fragment apart.
		contentFragment = MfrmVideoPlayController.getInstance();
		mfrmVideoPlayFragment = MfrmVideoPlayController.getInstance();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.slidingpane_menu, menuFragment);
		transaction.replace(R.id.slidingpane_content, contentFragment);
		transaction.commit();
		// Works out to a tenth of the screen height; for example, 1920 pixels gives 192, which
		// resetCurrentViewSize uses as the largest margin.
		maxMargin = displayMetrics.heightPixels/10;
		slidingPaneLayout.setPanelSlideListener(new MyPanelSlideListener());
		// The screen starts locked to portrait; closing the pane over playback content hands
		// orientation back to the sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		// Published only after the panes and listener are in place, so callers of
		// getInstanceActivity see a ready activity.
		instanceActivity = this;
	}
	
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private SlidingPaneFramework slidingPaneLayout;

	private class MyPanelSlideListener implements SlidingPaneLayout.PanelSlideListener {

		@Override
		public void onPanelClosed(View panel) {
			slideStarted=false;
			// Video playback rotates freely once the menu is closed. Remote playback does so only
			// after its guide has been recorded as shown through activityIsGuided.
			if(contentFragment!=null&&contentFragment instanceof MfrmVideoPlayController){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
			if(contentFragment!=null&&contentFragment instanceof MfrmRemotePlayController){
				if(MyPreferences.activityIsGuided(MfrmRemotePlayController.getInstance().getActivity().getBaseContext(), "com.mobile.device.remoteplay.MfrmRemotePlayController")){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}
			((BaseFragmentController)contentFragment).onSliding();
			// Cleared after the content fragment has been told about the slide.
			slidOpen=false;
		}

		@Override
		public void onPanelOpened(View panel) {
			// Resetting the flag lets the next drag cancel timers and lock portrait again.
			slideStarted=false;
			if(contentFragment!=null){
				((BaseFragmentController)contentFragment).onSliding();
			}
			slidOpen=true;
		}

		@Override
		public void onPanelSlide(View panel, float slideOffset) {
			// slideStarted makes timer cancelling and the portrait lock run once per drag. Open and
			// close reset it.
			if(!slideStarted){
				if(contentFragment!=null&&contentFragment instanceof MfrmVideoPlayController){
					((MfrmVideoPlayController)contentFragment).cancelTimer();
				}
				if(contentFragment!=null&&contentFragment instanceof MfrmRemotePlayController){
					((MfrmRemotePlayController)contentFragment).cancelTimer();
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				slideStarted = true;
			}
			// Shrinks the content as the menu opens. Offset 0 gives scale 1.0, offset 0.5 gives
			// 0.9, and a fully open pane (1) gives 0.8; the pivot keeps the left edge fixed and
			// the shrink centred vertically.
			float scale = 1 - 0.2F * slideOffset;
			panel.setPivotX(0);
			panel.setPivotY((float) (panel.getHeight() / 2.0D));
			panel.setScaleX(scale);
			panel.setScaleY(scale);
		}

	}

	/**
	 * The installed version name, used as the current version when deciding whether an update
	 * prompt is due.
	 */
	private String getSoftwareVersion(){
		return AppUtils.getVersionName(this);
	}
	private String currentVersion;
	private String newVersion;
	private String filePath;
	private String updateContent;
	/**
	 * 获取软件最新的版本信息
	 */
	private void getSoftwareNewVersion() {
		// With no network the user sees a toast and no task is created.
		if (!NetUtils.isConnected(this)) {
			T.showLong(this, R.string.mainframe_helpabout_versioncheckfail);
			return;
		}
		// Stops any earlier pending check first, so only one version handle is live and
		// MessageNotify matches just the latest reply.
		if (appVersionCheckfd != -1) {
			BusinessController.getInstance().stopTask(appVersionCheckfd);
			appVersionCheckfd = -1;
		}
		// Maps the build's AppVersionType to the numeric type sent with the request; build types
		// not listed here keep 0.
		int appVersionType = 0;
		if(BuildConfig.app_version_type == AppVersionType.AppTypeTiandy.getValue()){
			appVersionType = 1;
		}else if(BuildConfig.app_version_type == AppVersionType.AppTypeOem.getValue()){
			appVersionType = 0;
		}else if(BuildConfig.app_version_type == AppVersionType.AppTypeSmart.getValue()){
			appVersionType = 2;
		}else if(BuildConfig.app_version_type == AppVersionType.AppTypeEasyLive.getValue()){
			appVersionType = 3;
		}else if(BuildConfig.app_version_type == AppVersionType.AppTypeMobileLive.getValue()){
			appVersionType = 5;
		}
		appVersionCheckfd = BusinessController.getInstance().getLastestVersion(appVersionType,messageCallBack);
		// A handle of -1 means the task could not be created; the user gets a toast and nothing is
		// started.
		if (appVersionCheckfd == -1) {
			T.showShort(this, getResources().getString(R.string.mainframe_helpabout_versioncheckfail));
			return;
		} else {
			// A start failure is only logged, and the handle is kept, so onDestroy still stops it.
			if (BusinessController.getInstance().startTask(appVersionCheckfd) != 0) {
				Log.e(TAG, "starTask != 0");
			}
		}
	}
	
	/**
	 * 判断是否是新版本
	 *@Return：isNewVersion true: 是新版本
	 */
	private boolean isNewVersion(String currentVersion, String newVersion) {
		// Compares dot-separated parts left to right as integers, and the first differing part
		// decides. For example, "2.1.3" against "2.2.0" gives true at the second part. Equal
		// versions, or versions with different part counts such as "3.0" against "2.9.9", give
		// false. Each part must be a decimal integer, or parseInt throws NumberFormatException.
		boolean isNewVersion = false;
		if (currentVersion == null || newVersion == null) {
			return isNewVersion;
		}
		String []currentVersionArray = currentVersion.split("\\.");
		String []newVersionArray = newVersion.split("\\.");
		if (currentVersionArray.length == newVersionArray.length) {
			isNewVersion = false;
			for (int i = 0; i < newVersionArray.length; i++) {
				if (Integer.parseInt(newVersionArray[i]) 
						> Integer.parseInt(currentVersionArray[i])) {
					isNewVersion = true;
					break;
				} else if (Integer.parseInt(newVersionArray[i]) 
						< Integer.parseInt(currentVersionArray[i])) {
					isNewVersion = false;
					break;
				}
			}
		}
		return isNewVersion;
	}
	
	public SlidingPaneLayout getSlidingPaneLayout() {
		return slidingPaneLayout;
	}

	/**
	 * Calling with the fragment already shown does nothing. Leaving the video fragment pauses it
	 * with onPauseEx, and entering it resumes it with onResumeEx.
	 */
	public void switchContent(Fragment to) {
		if (contentFragment == to) {
			L.e("contentFragment == to");
			return;
		}
		if(contentFragment!=null&&contentFragment instanceof MfrmVideoPlayController){
			MfrmVideoPlayController.getInstance().onPauseEx();
		}else if(to!=null&&to instanceof MfrmVideoPlayController){
			MfrmVideoPlayController.getInstance().onResumeEx();
		}
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The video fragment is added on its first visit. On later visits it is already added, so
		// the current content is removed and the hidden video fragment is shown again.
		if(mfrmVideoPlayFragment==to){
			if (!to.isAdded()) { // 先判断是否被add过

				transaction.add(R.id.slidingpane_content, to); // add下一个到Activity中
				transaction.commit();
			} else {
				transaction.remove(contentFragment);
				transaction.show(to); // 移除当前的fragment，显示下一个
				transaction.commit();
			}
		}else if(contentFragment == mfrmVideoPlayFragment){
			transaction.hide(contentFragment);
			transaction.add(R.id.slidingpane_content, to);
			transaction.commit();
		}else{
			transaction.remove(contentFragment);
			transaction.add(R.id.slidingpane_content, to);
			transaction.commit();
		}
		 
		
		// Updated only after the transaction is committed; the comparisons above depend on the old
		// value.
		contentFragment = to;
		L.i("");
	}

	public void toggleMenu(View view) {
		// Flips the pane to the opposite of its current state.
		if (slidingPaneLayout.isOpen()) {
			slidingPaneLayout.closePane();
		} else {
			slidingPaneLayout.openPane();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// Only the first event of a press counts, so holding Back down does not act as a
			// second press.
			if (event.getRepeatCount() == 0) {

				// A first press at t=10000 ms shows the toast and records the time. A second press
				// at 11500 ms (1500 ≤ 2000) exits, while one at 12500 ms shows the toast again and
				// restarts the window.
				if (System.currentTimeMillis() - lastBackPressTime <= DOUBLE_CLICK_TIME_DELAY) {
					MfrmVideoPlayController.getInstance().onResumeEx();
					LogonController.getInstance().setThreadLoopType(3);
					ExitApp();
					return false;
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							getApplicationContext().getResources().getString(R.string.mainframe_whethertoquit),
							Toast.LENGTH_SHORT);
					toast.show();
					lastBackPressTime = System.currentTimeMillis();
					return true;
				}
			}
			break;

		// Volume keys are consumed and always adjust STREAM_MUSIC, showing the volume UI and
		// playing the feedback sound.
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
							| AudioManager.FLAG_PLAY_SOUND);
			return true;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
							| AudioManager.FLAG_PLAY_SOUND);
			return true;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	int isfirst =-1;
	/**
	 * Records the screen shape at the last pause: 1 when wider than tall, 2 otherwise, and -1
	 * before any pause. onResume restores it for video content.
	 */
	int pausedOrientation =-1;

	@Override
	public void onPause() {
		super.onPause();
						
		L.i("");
		if(ScreenUtils.getScreenWidth(getApplicationContext())>ScreenUtils.getScreenHeight(getApplicationContext())){
			pausedOrientation = 1;
		}else{
			pausedOrientation = 2;
		}
		isfirst = 1;
	 			
		
		// Only the video fragment is paused here; other content fragments are left alone.
		if(contentFragment!=null&&contentFragment instanceof MfrmVideoPlayController){
			MfrmVideoPlayController.getInstance().onPauseEx();
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isActive is cleared only when isAppOnForeground reports false, so moving to another
		// activity of the app keeps it set.
		if (!isAppOnForeground()) {
			// app 进入后台
			// 全局变量isActive = false 记录当前已经进入后台
			L.d("isActive false");
			isActive = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The menu is closed on every resume.
		menuFragment.closeMenu();
		L.i("");

		// ExitApp only schedules the kill 500 ms later, so the rest of onResume still runs in the
		// meantime.
		if (serverStatus == 1) {
			// 终止UI
			ExitApp();
		}
		// The value 21 switches straight to remote playback, and the flag is reset so it acts
		// once.
		if (SWITCH_FROM_TO_VIDEOPLAY == 21) {

			Fragment fragment = MfrmRemotePlayController.getInstance();
			switchContent(fragment);
			SWITCH_FROM_TO_VIDEOPLAY = -1;

		} else {
			// Reapplies the orientation recorded in onPause before resuming video, so playback
			// comes back the way it was left.
			if(contentFragment!=null&&contentFragment instanceof MfrmVideoPlayController) {
				if(pausedOrientation==1){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}else if(pausedOrientation == 2){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				MfrmVideoPlayController.getInstance().onResumeEx();
			} else {

				Fragment fragment = null;
				// With non-video content showing, the values 0, 1, 2 and 4 each switch to video
				// through the menu and close the pane; any other value leaves the content as it
				// is.
				switch (SWITCH_FROM_TO_VIDEOPLAY) {

				case 0:
				case 1:
					{
						fragment = MfrmVideoPlayController
								.getInstance();
						menuFragment.switchFragment(fragment, "");
						slidingPaneLayout.closePane();
						break;
					}

				case 2:
				case 4:
					{
						fragment = MfrmVideoPlayController
								.getInstance();
						menuFragment.switchFragment(fragment, "");
						slidingPaneLayout.closePane();
						break;
					}

				default:
					break;
				}
			}
			// Reset on this path too, so each request to switch is handled once.
			SWITCH_FROM_TO_VIDEOPLAY = -1;
			// 判断app是否在前台显示
			if (!isActive) {

				L.d("isActive true");
				isActive = true;
				// 获取平台维护信息
				if (BuildConfig.app_version_type.intValue() != 5 && BuildConfig.app_version_type.intValue() != 6) {
					// Delays the two queries by 500 ms through a Handler created in onResume, so
					// handleMessage runs on the main thread and starts both tasks.
					if (serverStatus != 2) {
						Handler msgHandler = new Handler()
						{
				        	@Override
				            public void handleMessage(Message msg)
				            {
				        		getServerInfo();
				        		getSoftwareNewVersion();
				        	}
				        };
				        msgHandler.sendEmptyMessageDelayed(10, 500);
					}
				}
			}
		}
	}

	/**
	 * -1 means no maintenance task is outstanding.
	 */
	private int serverInfofd = -1;
	private boolean slideStarted = false; 
	private int appVersionCheckfd = -1;
	private String TAG = "MainActivity";
	/**
	 * Any earlier maintenance task is stopped first, so MessageNotify matches only the newest
	 * handle.
	 */
	private void getServerInfo() {
		if (serverInfofd != -1) {
			BusinessController.getInstance().stopTask(serverInfofd);
			serverInfofd = -1;
		}

		serverInfofd = BusinessController.getInstance().getMaintenance(messageCallBack);
		if(serverInfofd != -1) {
			if (BusinessController.getInstance().startTask(serverInfofd) != 0) {
				L.e("serverInfofd != 0");
			}
		}
	}

	private void alertSerVerInfo(String title, String info, int status) {
		// A reply without a usable title or info shows nothing.
		if (title == null || "".equals(title) || info == null || "".equals(info)) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(MainActivity.this, MfrmServerNotifyController.class);
		bundle.putString("ServerTitle", title);
		bundle.putString("ServerInfo", info);
		bundle.putInt("ServerStatus", status);
		intent.putExtras(bundle);
		// Request code 0; onActivityResult exits the app when this screen returns result code 1.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 退出程序
	 */
	private void ExitApp() {
		// 启动Timer
		Timer xTimer = new Timer();
		// 启动TimerTask（任务）
		TimerTask xTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread and kills this process, which ends the app
				// without the normal activity shutdown.
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		};
		// 500毫秒后执行xTask指定的任务
		xTimer.schedule(xTask, 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without result data nothing happens, even when the result code is 1.
		if (data == null) {
			L.e("data == null");
			return;
		}
		switch (resultCode) {
		case 1:

			ExitApp();
			break;
		default:
			break;
		}
	}

	private int maxMargin = 0;
	
	public void resetCurrentViewSize(float slideOffset) {
		// With maxMargin 192 and offset 0.5, the margin is 96 pixels, applied at both top and
		// bottom.
		int margin = (int) (maxMargin * slideOffset);

		FrameLayout.LayoutParams contentParams = ((BaseFragmentController) contentFragment).getCurrentViewParams();

		// Content fragments that give no current layout params leave both content and menu
		// untouched.
		if (contentParams == null) {
			L.e("contentParams == null");
			return;
		}
		contentParams.setMargins(0, margin, 0, margin);
		((BaseFragmentController) contentFragment).setCurrentViewPararms(contentParams);

		// Scales the menu from 1 - 2·maxMargin/height up to 1. With maxMargin 192 on 1920 pixels,
		// offset 0 gives 0.8, 0.5 gives 0.9 and 1 gives 1.0, while alpha follows the offset
		// directly.
		float ratio = 1-(1 - slideOffset)*maxMargin * 2 / displayMetrics.heightPixels;
		menuFragment.getCurrentView().setScaleX(ratio);
		menuFragment.getCurrentView().setScaleY(ratio);
		menuFragment.getCurrentView().setPivotX(0);
		menuFragment.getCurrentView().setPivotY(displayMetrics.heightPixels/2);
		menuFragment.getCurrentView().setAlpha(slideOffset);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that created
		// the activity.
		setIntent(intent);

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only video and remote playback react to rotation, through toLand or toPort; other
		// content ignores it.
		if(contentFragment!=null&&(contentFragment instanceof MfrmVideoPlayController||contentFragment instanceof MfrmRemotePlayController)){
			if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
				((BaseFragmentController)contentFragment).toLand();
			}else{
				((BaseFragmentController)contentFragment).toPort();
			}
		}
		
	}
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		try {
			// Replies are told apart by the task handle stored when each task was created; replies
			// for other handles are ignored.
			if (serverInfofd == fd) {
				L.d("isActive serverInfofd");

				JSONObject jsonObject = new JSONObject(buf);
				int status = jsonObject.getInt("status");
				// Status 3 only marks the sync flag and never shows a dialog.
				if (status == 3) {
					isSyncEasyCloud = true;
					return;
				}
				// A dialog appears only when the reply has both title and info and the status is 1
				// or 2; other status values are ignored.
				if (jsonObject.has("title") && jsonObject.has("info")) {
					if (status == 1) {
						alertSerVerInfo(jsonObject.getString("title"),
								jsonObject.getString("info"), 1);
					} else if (status == 2) {
						alertSerVerInfo(jsonObject.getString("title"),
								jsonObject.getString("info"), 2);
					}
				}
			} else if (appVersionCheckfd == fd) {
				// An empty version reply is dropped without a toast.
				if (buf == null || buf.equals("")) {
					L.e("buf == null ");
					return;
				}
				JSONObject jsonObject = new JSONObject(buf);
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					String content = jsonObject.getString("content");
					// A server-side "null" content string means there is no version to offer.
					if(content.equals("null")){
						return;
					}
					
					AppVersionInfo appVersionInfo = AppVersionInfoUtils.getAppVersionInfo(this);
					if (appVersionInfo == null || appVersionInfo.getIgnoreUpdateVersion() == null) {
						appVersionInfo = new AppVersionInfo();
						appVersionInfo.setIgnoreUpdateVersion("2.0.0.0");
					}
					// The version, file path and notes are saved before deciding on the prompt, so
					// the update screen can read them back through AppVersionInfoUtils.
					JSONObject jo = new JSONObject(content);
					newVersion = jo.getString("version");
					appVersionInfo.setNewVersion(newVersion);
					filePath = jo.getString("filePath");
					appVersionInfo.setFilePath(filePath);
					currentVersion = getSoftwareVersion();
					appVersionInfo.setCurrentVersion(currentVersion);
					updateContent = jo.getString("param");
					appVersionInfo.setUpdateContent(updateContent);
					AppVersionInfoUtils.saveAppVersionInfo(this, appVersionInfo);
					// 比当前版本新且比已忽略的版本新时提示更新
					if (isNewVersion(currentVersion, newVersion)
							&& isNewVersion(appVersionInfo.getIgnoreUpdateVersion(), newVersion)) {
						Intent intent = new Intent(this, MfrmAppUpdateController.class);
						startActivity(intent);
					}
				} else {
					// A nonzero ret tells the user that the check failed.
					T.showShort(this, getResources().getString(R.string.mainframe_helpabout_versioncheckfail));
				}
			}
		} catch (JSONException e) {
			// A malformed reply is logged and dropped, with no dialog or prompt.
			e.printStackTrace();
		}
	}

	@Override
	public void MainNotifyFun(int fd, int what, String msg, int resuleCode, Object obj) {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// stopTaskEx is used for any task still outstanding, and the handles are reset to -1.
		if (appVersionCheckfd != -1) {
			BusinessController.getInstance().stopTaskEx(appVersionCheckfd);
			appVersionCheckfd = -1;
		}
		if(serverInfofd != -1) {
			BusinessController.getInstance().stopTaskEx(serverInfofd);
			serverInfofd = -1;
		}
		
	}
}
