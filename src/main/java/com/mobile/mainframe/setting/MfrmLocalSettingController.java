/*
 * Drives the local settings screen by choosing one of two setting views by build variant and
 * acting as the delegate for its clicks. It fills the view from the shared SystemConfig and the
 * gesture-password preference, and in variants 5 and 6 also from the stored platform user. Option
 * pickers are launched for a result, and onActivityResult maps each result code to a stored value,
 * writes the whole SystemConfig back through BusinessController and updates the label. Toggle
 * callbacks use the same read-modify-write on the one sysConfig instance set in getSysData, so
 * getSysData must run before any callback. A save result of -1 counts as failure and is shown as a
 * toast.
 */
package com.mobile.mainframe.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.SystemConfig;
import com.mobile.pt.jpush.PT_JPushController;
import com.mobile.pt.login.PT_MfrmLoginController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.setting.PT_MfrmLocalSettingView;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.utils.PT_SystemConfigUtils;
import com.mobile.wiget.business.BusinessController;

@SuppressWarnings("deprecation")
public class MfrmLocalSettingController extends BaseFragmentController implements MfrmLocalSettingView.MfrmLocalSettingViewDelegate, PT_MfrmLocalSettingView.PT_MfrmLocalSettingViewDelegate {
	private Intent intent;
	private MfrmLocalSettingView mainFarmSettingView;
	/**
	 * Loaded once in getSysData and changed in place by every setter before being written back
	 * whole, so each save also carries earlier changes.
	 */
	private SystemConfig sysConfig = null;
	private int screenshotsNumber;
	private int diskReservedSpace;
	private int alarm_push;
	private int splitSnap;
	private int downLoadPicture;
	private boolean deviceListIncognito; //设备列表无痕浏览状态
	/**
	 * Result of the last setSystemConfig call, where -1 marks a failed save; setScreenshots also
	 * receives the alarm-push save result.
	 */
	private int setScreenshots = -1;
	private int setdiskReservedSpace = -1;
	private int setSplitSnap = -1;
	SharedPreferences sharedPreferences;
	/**
	 * Loaded only in variants 5 and 6 and null otherwise, which onClickExitLogin checks for.
	 */
	PTUser ptUser;
	PT_MfrmLocalSettingView ptMainFarmSettingView;

	@Override
	protected void getBundleData() {

	}

	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Variants 5 and 6 use the PT layout, and the PT view is stored in both fields, so shared
		// code goes through mainFarmSettingView while PT-only calls use ptMainFarmSettingView.
		if (5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type) {
			//PT 版本界面
			view = inflater.inflate(R.layout.pt_fragment_localsetting, null);
			ptMainFarmSettingView = (PT_MfrmLocalSettingView) view.findViewById(R.id.pt_mfrm_local_setting_view);
			ptMainFarmSettingView.setDelegate(this);
			mainFarmSettingView = ptMainFarmSettingView;
			// ptUser must be loaded before setPTJPushViewGone reads its platform id.
			getPTUserInfo();
			setPTJPushViewGone();
		} else {
			view = inflater.inflate(R.layout.fragment_localsetting_controller, null);
			mainFarmSettingView = (MfrmLocalSettingView) view.findViewById(R.id.mainfarm_setting_view);
			mainFarmSettingView.setDelegate(this);
		}
		if (passwordIsSetting()) {
			mainFarmSettingView.initData(UIMacro.HAS_PASSWORD);
		} else {
			mainFarmSettingView.initData(UIMacro.NO_PASSWORD);
		}
		// Runs after a view is bound, because it pushes stored values into it.
		getSysData();
		return view;
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {

	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {

	}

	private void setPTJPushViewGone() {
		// A null or empty platform id hides the alarm-push row.
		if (ptUser.getPlatformId() == null || "".equals(ptUser.getPlatformId())) {
			mainFarmSettingView.setPTJpushViewGone();
		}
	}

	private boolean passwordIsSetting() {
		// The gesture pattern is kept under key "pattern" in the private "pattern" preferences; a
		// missing key reads as the empty default and counts as unset.
		sharedPreferences = getActivity().getSharedPreferences("pattern", Context.MODE_PRIVATE);
		String patternPassword = sharedPreferences.getString("pattern", "");
		if (patternPassword == null || "".equals(patternPassword)) {
			return false;
		}
		return true;
	}

	@Override
	public void onClickDiskReservedSpace() {
		intent = new Intent();
		intent.setClass(context, MfrmSettingDiskReservedSpaceController.class);
		// Request code 1 sends the picker's result to the disk-space branch of onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onClickNumberOfScreenshots() {
		intent = new Intent();
		intent.setClass(context, MfrmNumberOfScreenshotsController.class);
		// Request code 0 sends the picker's result to the screenshot-count branch of
		// onActivityResult.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClickLocalsettingPasswordButton() {
		// Both gesture screens also use request code 0, so their results enter the screenshot
		// branch, where only result codes 1 to 4 have any effect.
		if (passwordIsSetting()) {
			intent = new Intent();
			intent.setClass(getActivity(), MfrmGesturePasswordLockMenuActivity.class);
			startActivityForResult(intent, 0);
		} else {
			//尚未设置手势密码
			intent = new Intent();
			intent.setClass(context, MfrmGesturePasswordLockPictureActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-read on every resume so a password set or cleared in the gesture screens shows here;
		// the area label is refreshed after MfrmAreaSet in the same way.
		if (passwordIsSetting()) {
			mainFarmSettingView.initData(UIMacro.HAS_PASSWORD);
		} else {
			mainFarmSettingView.initData(UIMacro.NO_PASSWORD);
		}

		mainFarmSettingView.updateAreaSet();
	}

	public void onClickEditFavoriteGroup() {
		intent = new Intent(context, MfrmAdvEditFavoriteGroupController.class);
		startActivity(intent);
	}
	
	public void onClickAreaSet() {
		intent = new Intent(context, MfrmAreaSet.class);
		startActivity(intent);
	}
	
	public void onClickExitLogin() {
		PT_JPushController.getInstance(context).unregisterJPush();//退出登录要注销极光推送
		Intent intent = new Intent();
		// Outside variants 5 and 6 ptUser is null, and the login screen is started with no extras.
		if(ptUser != null) {
			ptUser.setLogOut(true);
			PT_LoginUtils.saveUserInfo(context, ptUser); // 记录用户退出登录时的身份
			Bundle bundle = new Bundle();
			bundle.putSerializable("PTUser", ptUser);
			intent.putExtras(bundle);
		}
		intent.setClass(context, PT_MfrmLoginController.class);
		startActivity(intent);
		// Finishing the host activity takes the settings screen off the back stack.
		getActivity().finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without returning data is ignored, leaving labels and config unchanged.
		if (data == null) {
			L.e("data == null");
			return;
		}
		if (0 == requestCode) {
			String screenshotsTitle;
			// Result code n stores n screenshots and shows the title string sent back; for
			// example, code 3 saves 3 and shows the "screenshotsThree" extra. Any other code
			// changes nothing.
			switch (resultCode) {
				case 1:
					screenshotsTitle = data.getStringExtra("screenshotsOne");
					setScreenshotsData(1);
					mainFarmSettingView.setScreenshotsNmber(screenshotsTitle);
					break;
				case 2:
					screenshotsTitle = data.getStringExtra("screenshotsTwo");
					setScreenshotsData(2);
					mainFarmSettingView.setScreenshotsNmber(screenshotsTitle);
					break;
				case 3:
					screenshotsTitle = data.getStringExtra("screenshotsThree");
					setScreenshotsData(3);
					mainFarmSettingView.setScreenshotsNmber(screenshotsTitle);
					break;
				case 4:
					screenshotsTitle = data.getStringExtra("screenshotsFour");
					setScreenshotsData(4);
					mainFarmSettingView.setScreenshotsNmber(screenshotsTitle);
					break;
			}
		}
		if (1 == requestCode) {
			String diskTitle;
			// Result codes 5 to 9 map to 50, 100, 200, 500 and 1024; for example, code 7 saves 200
			// and shows the "diskReservedPaceThree" extra. Any other code changes nothing.
			switch (resultCode) {
				case 5:
					diskTitle = data.getStringExtra("diskReservedPaceOne");
					setDiskReservedSpaceData(50);
					mainFarmSettingView.setDiskReservedSpace(diskTitle);
					break;
				case 6:
					diskTitle = data.getStringExtra("diskReservedPaceTwo");
					setDiskReservedSpaceData(100);
					mainFarmSettingView.setDiskReservedSpace(diskTitle);
					break;
				case 7:
					diskTitle = data.getStringExtra("diskReservedPaceThree");
					setDiskReservedSpaceData(200);
					mainFarmSettingView.setDiskReservedSpace(diskTitle);
					break;
				case 8:
					diskTitle = data.getStringExtra("diskReservedPaceFour");
					setDiskReservedSpaceData(500);
					mainFarmSettingView.setDiskReservedSpace(diskTitle);
					break;
				case 9:
					diskTitle = data.getStringExtra("diskReservedPaceFive");
					setDiskReservedSpaceData(1024);
					mainFarmSettingView.setDiskReservedSpace(diskTitle);
					break;
			}
		}
	}

	private void getSysData() {
		sysConfig = BusinessController.getInstance().getSystemConfig();
		if (sysConfig == null) {
			L.e("sysConfig == null");
			// Saves from this screen then report a failure instead of crashing.
			sysConfig = new SystemConfig();
		} else {
			diskReservedSpace = sysConfig.getDisk_reserved_space();
			screenshotsNumber = sysConfig.getScreenshots_number();
			alarm_push = sysConfig.getAlarm_push();
			splitSnap = sysConfig.getSplit_snap();
			downLoadPicture = sysConfig.getDownload_picture();
			// A zero value leaves the layout's default text in place.
			if (screenshotsNumber != 0) {
				mainFarmSettingView.setScreenshotsNmber(screenshotsNumber + "");
			}
			if (diskReservedSpace != 0) {
				mainFarmSettingView.setDiskReservedSpace(diskReservedSpace + "");
			}
			// Each flag is stored as 0 for off, and any other value shows the switch as on.
			if (alarm_push == 0) {
				this.mainFarmSettingView.setAlarmMessageEnable(false);
			} else {
				this.mainFarmSettingView.setAlarmMessageEnable(true);
			}
			if (splitSnap == 0) {
				mainFarmSettingView.setSplitSnapEnable(false);
			} else {
				mainFarmSettingView.setSplitSnapEnable(true);
			}
			if (downLoadPicture == 0) {
				mainFarmSettingView.setDownLoadPictureState(false);
			} else {
				mainFarmSettingView.setDownLoadPictureState(true);
			}
			
			//PT 版本获取无痕浏览的状态
			if (5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type) {
				deviceListIncognito = PT_SystemConfigUtils.getIncognito(getActivity());
				if(!deviceListIncognito) {
					ptMainFarmSettingView.setDevTracelessState(false);
				} else {
					ptMainFarmSettingView.setDevTracelessState(true);
				}
			}
		}
	}

	public void setScreenshotsData(int screensShootNumber) {
		// The in-memory sysConfig keeps the new value even when the save returns -1.
		sysConfig.setScreenshots_number(screensShootNumber);
		setScreenshots = BusinessController.getInstance().setSystemConfig(sysConfig);
		if (setScreenshots == -1) {
			T.showShort(context, getResources().getString(R.string.cloud_account_management_save_failed));
		}
	}

	public void setDiskReservedSpaceData(int reservedSpace) {
		sysConfig.setDisk_reserved_space(reservedSpace);
		setdiskReservedSpace = BusinessController.getInstance().setSystemConfig(sysConfig);
		if (setdiskReservedSpace == -1) {
			T.showShort(context, getResources().getString(R.string.cloud_account_management_save_failed));
		}
	}

	private void getPTUserInfo() {
		ptUser = PT_LoginUtils.getUserInfo(getActivity());
	}

	@Override
	public void onClickAlarmMessageSwitch(Boolean alarmEnableFlag) {
		int open_push;
		if (alarmEnableFlag) {
			open_push = 1;
		} else {
			open_push = 0;
		}
		this.sysConfig.setAlarm_push(open_push);
		// Push is resumed or stopped whatever this save returns.
		setScreenshots = BusinessController.getInstance().setSystemConfig(this.sysConfig);
		if (setScreenshots == -1) {
			T.showShort(context, getResources().getString(R.string.cloud_account_management_save_failed));
		}

		if (alarmEnableFlag) {
			JPushInterface.resumePush(context);
		} else {
			JPushInterface.stopPush(context);
		}
	}

	@Override
	public boolean onClickSplitSnap(Boolean splitSnapEnable) {

		int split_snap;
		if (splitSnapEnable) {
			split_snap = 1;
		} else {
			split_snap = 0;
		}
		this.sysConfig.setSplit_snap(split_snap);
		this.setSplitSnap = BusinessController.getInstance().setSystemConfig(this.sysConfig);
		// Returning false tells the view not to flip its switch, so it keeps showing the previous
		// state.
		if (setSplitSnap == -1) {
			T.showShort(context, getResources().getString(R.string.cloud_account_management_save_failed));
			return false;
		}
		return true;
	}

	@Override
	public void onClickDownLoadPicture(Boolean downLoadPictureEnable) {
		// The view has already shown the requested state; on failure the opposite state is set
		// back, and on success the same state is set again. downLoadPicture then holds the save
		// result, not the 0/1 setting.
		if (downLoadPictureEnable) {
			this.sysConfig.setDownload_picture(1);
			downLoadPicture = BusinessController.getInstance().setSystemConfig(this.sysConfig);
			if (downLoadPicture == -1) {
				T.showShort(context, getResources().getString(R.string.device_vodeoplay_videoparamset_fail));
				mainFarmSettingView.setDownLoadPictureState(false);
			} else {
				mainFarmSettingView.setDownLoadPictureState(true);
			}
		} else {
			this.sysConfig.setDownload_picture(0);
			downLoadPicture = BusinessController.getInstance().setSystemConfig(this.sysConfig);
			if (downLoadPicture == -1) {
				T.showShort(context, getResources().getString(R.string.device_vodeoplay_videoparamset_fail));
				mainFarmSettingView.setDownLoadPictureState(true);
			} else {
				mainFarmSettingView.setDownLoadPictureState(false);
			}
		}
	}

	@Override
	public void onClickSetDevTracelessSwitch(boolean enable) {
		//保存到本地无痕浏览的标识，并更新标识
		if (enable) {
			// Stores the flag before updating the switch drawable.
			PT_SystemConfigUtils.setIncognito(context, enable);
			ptMainFarmSettingView.setDevTracelessState(true);
		} else {
			PT_SystemConfigUtils.setIncognito(context, enable);
			ptMainFarmSettingView.setDevTracelessState(false);
		}
	}
}
