/*
 * Builds the sliding side menu: inflating the layout wires eight menu rows to one click handler,
 * and some rows are collapsed out of view depending on the build type. A click locks the host
 * activity to portrait and picks or creates the content fragment for that row. It then hands the
 * fragment to MainActivity.switchContent through switchFragment and closes the sliding pane.
 * setListener must be called with the MainActivity before any click, because onClick, closeMenu
 * and switchFragment all use that activity. When app_version_type is 5 or 6, remote config and
 * device management are collapsed, and alarm management needs a logged-in user with a platform id.
 */
package com.mobile.mainframe.main;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.util.T;
import com.mobile.device.alarm.MfrmAlarmManageController;
import com.mobile.device.device.MfrmDeviceManageController;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.remotesetting.MfrmRemoteSettingController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.mainframe.about.MfrmHelpAboutController;
import com.mobile.mainframe.filemanage.MfrmFileManageController;
import com.mobile.mainframe.setting.MfrmLocalSettingController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;

public class MenuFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root of the inflated menu layout, handed out by getCurrentView; it is null until
	 * onCreateView has run.
	 */
	private View currentView;

	// main view
	private MainActivity activity;
	/**
	 * The hide methods cast these rows' layout params to LinearLayout.LayoutParams, so any row
	 * that is hidden must sit directly inside a LinearLayout.
	 */
	private RelativeLayout 
							videoplayRL,
							remoteplayRL,
							devicemanageRL,
							alarmmanageRL,
							filemanageRL,
							remoteconfigRL,
							localconfigRL,
							helpAboutRL;
	/**
	 * Only stores the host activity, which every click path and closeMenu later use; it must be
	 * called before the first click.
	 */
	public void setListener(MainActivity activity){
		this.activity = activity;
	}
	
	 public View getCurrentView() {
			return currentView;
	 }
	 
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// Inflates without attaching to the container; the same view is cached in currentView and
		// returned to the framework.
		currentView = inflater.inflate(R.layout.fragment_slidingpane_menu_layout, null);
		init(currentView);
		 
		return currentView;
	}

	private void init(final View view) {
		videoplayRL = (RelativeLayout) view.findViewById(R.id.relativelay_videoplay);//设备直播
		videoplayRL.setOnClickListener(this);
		remoteplayRL = (RelativeLayout) view.findViewById(R.id.relativelay_remoteplay);//远程回放
		remoteplayRL.setOnClickListener(this);
		devicemanageRL = (RelativeLayout) view.findViewById(R.id.relativelay_devicemanage);//设备管理
		devicemanageRL.setOnClickListener(this);
		alarmmanageRL = (RelativeLayout) view.findViewById(R.id.relativelay_alarmmanage);//报警管理
		alarmmanageRL.setOnClickListener(this);
		filemanageRL = (RelativeLayout)	view.findViewById(R.id.relativelay_filemanage);//录像管理
		filemanageRL.setOnClickListener(this);
		remoteconfigRL = (RelativeLayout) view.findViewById(R.id.relativelay_remoteconfig);//远程配置
		remoteconfigRL.setOnClickListener(this);
		localconfigRL = (RelativeLayout) view.findViewById(R.id.relativelay_localconfig);//本地配置
		localconfigRL.setOnClickListener(this);
		helpAboutRL = (RelativeLayout) view.findViewById(R.id.relativelay_helpabout);//帮助与关于
		helpAboutRL.setOnClickListener(this);
		// Rows are collapsed rather than removed. The two checks are complementary: types 5 and 6
		// lose remote config and device management, and every other type loses remote play.
		if(BuildConfig.app_version_type.intValue() == 5
				|| BuildConfig.app_version_type.intValue() == 6){
		}else{
			hideremoteRL();
		}
		if (BuildConfig.app_version_type.intValue() == 5
				|| BuildConfig.app_version_type.intValue() == 6) {
			hideremoteconfigRL();
			hideDeviceManageRL();//隐藏设备配置模块
		} 
	}

	@Override
	public void onClick(final View v) {
		Fragment fragment = null;
		// Portrait is requested before the destination is chosen, so it also applies to clicks
		// that stop early in the alarm checks.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		switch (v.getId()) {
		case R.id.relativelay_videoplay://设备直播
			// Live video and remote play reuse shared instances, while every other destination
			// gets a new fragment on each click and starts with fresh state.
			fragment = MfrmVideoPlayController.getInstance();
			break;
		case R.id.relativelay_remoteplay://远程回放
			fragment = MfrmRemotePlayController.getInstance();
			// For types other than 5 and 6, the shared remote-play instance is given
			// videoPlayView(6, null, null) before it is shown; types 5 and 6 show it unchanged.
			if(BuildConfig.app_version_type.intValue() == 5
					|| BuildConfig.app_version_type.intValue() == 6){
			}else{
			((MfrmRemotePlayController) fragment).videoPlayView(6, null, null);
			}
			break;
		case R.id.relativelay_devicemanage://设备管理
			fragment = new MfrmDeviceManageController();
			break;
		case R.id.relativelay_alarmmanage://报警管理
			if(BuildConfig.app_version_type.intValue() == 5
					|| BuildConfig.app_version_type.intValue() == 6){
				// For types 5 and 6 the alarm screen needs a stored user whose platform id is
				// neither null nor empty. Either failure shows a short toast and returns before
				// switching, so the menu stays open.
				PTUser ptUser = PT_LoginUtils.getUserInfo(activity);
				if(null == ptUser){
					T.show(activity, getResources().getString(R.string.alarm_user_not_found), Toast.LENGTH_SHORT);
					return;
				}
				if(null == ptUser.getPlatformId() || "".equals(ptUser.getPlatformId())){
					T.show(activity, getResources().getString(R.string.alarm_platform_not_support), Toast.LENGTH_SHORT);
					return;
				}
			}
			fragment = new MfrmAlarmManageController();
			break;
		case R.id.relativelay_filemanage://录像管理
			fragment = new MfrmFileManageController();
			break;
		case R.id.relativelay_remoteconfig://远程配置
			fragment = new MfrmRemoteSettingController();
			break;
		case R.id.relativelay_localconfig://本地配置
			fragment = new MfrmLocalSettingController();
			break;
		case R.id.relativelay_helpabout://帮助与关于
			fragment = new MfrmHelpAboutController();
			break;
		}
		// fragment stays null for an id not listed above; switchFragment then does nothing, but
		// the pane still closes.
		switchFragment(fragment, "");
		closeMenu();
	}
	/**
	 * 隐藏远程设置布局
	 */
	private void hideremoteconfigRL(){
		// Collapses the row by giving it zero height and zero weight in its LinearLayout parent,
		// leaving visibility as it is; setLayoutParams applies the change and requests a new
		// layout.
		LinearLayout.LayoutParams remoteconfigRLParams = (LinearLayout.LayoutParams) remoteconfigRL.getLayoutParams();
		remoteconfigRLParams.height = 0;  
		remoteconfigRLParams.weight = 0;  
		remoteconfigRL.setLayoutParams(remoteconfigRLParams);
	}
	/**
	 * 隐藏远程回放布局
	 */
	private void hideremoteRL(){
		LinearLayout.LayoutParams remoteplayRLParams = (LinearLayout.LayoutParams) remoteplayRL.getLayoutParams();
		remoteplayRLParams.height = 0;  
		remoteplayRLParams.weight = 0;  
		remoteplayRL.setLayoutParams(remoteplayRLParams);
	}
	/**
	 * 隐藏设备管理布局
	 */
	private void hideDeviceManageRL(){
		LinearLayout.LayoutParams deviceManageRLParams = (LinearLayout.LayoutParams) devicemanageRL.getLayoutParams();
		deviceManageRLParams.height = 0;  
		deviceManageRLParams.weight = 0f;  
		devicemanageRL.setLayoutParams(deviceManageRLParams);
	}
	
	/**
	 * Depends on setListener having stored the activity that owns the SlidingPaneLayout.
	 */
	public void closeMenu(){
		activity.getSlidingPaneLayout().closePane();
	}
	
	//更改右侧显示的内容
	public void switchFragment(Fragment fragment, String title){
		if (fragment != null) {	
			activity.switchContent(fragment);
		}					
	}	  
	

}
