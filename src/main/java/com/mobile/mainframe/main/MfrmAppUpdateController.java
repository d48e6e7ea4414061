/*
 * Shows the prompt for a newer app version and, on confirm, hands the package download to the
 * system DownloadManager. On create it loads the stored AppVersionInfo and fills
 * MfrmAppUpdateView, which calls back through the delegate methods for confirm, cancel and the
 * ignore toggle. The toggle only flips a flag. The choice is saved, by recording the new version
 * as the ignored one, only when the screen is left through cancel or through confirm after a
 * successful enqueue. The download id is kept in the downloadcomplete preferences.
 */
package com.mobile.mainframe.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.AppVersionInfoUtils;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.mainframe.version.AppVersionInfo;

import java.io.File;

public class MfrmAppUpdateController extends BaseController implements
		MfrmAppUpdateView.MfrmAppUpdateViewDelegate{
	private MfrmAppUpdateView mfrmAppUpdateView;
	private AppVersionInfo appVersionInfo = null;
	/**
	 * Toggled by onClickIngore and read only on confirm and cancel, so leaving with the back key
	 * discards it.
	 */
	private boolean ignoreState = false; 	// 忽略更新的状态
	
	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_app_update_controller);
		mfrmAppUpdateView = (MfrmAppUpdateView)findViewById(R.id.mfrm_app_update_view);
		mfrmAppUpdateView.setDelegate(this);

		// If this is null, confirm and cancel both log and return without finishing the screen.
		appVersionInfo = AppVersionInfoUtils.getAppVersionInfo(this);
		mfrmAppUpdateView.initData(appVersionInfo);
	}

	@Override
	protected void getBundleData() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.mobile.mainframe.main.MfrmAppUpdateView.MfrmAppUpdateViewDelegate#onClickConfirm()
	 */
	@Override
	public void onClickConfirm() {
		if (null == appVersionInfo) {
			L.e("appVersionInfo == null");
			return;
		}
		// Set before any download work, so it stays true even when the download service check
		// below fails.
		UIMacro.IS_FIRST_ENTER = true;
		
		DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE); 
		String filePath = appVersionInfo.getFilePath();
		Uri uri = Uri.parse(filePath); 
		DownloadManager.Request request = new DownloadManager.Request(uri); 
		
		String folderName = Environment.DIRECTORY_DOWNLOADS;
		File folder = new File(folderName);
		if(!folder.exists() || !folder.isDirectory()) {
			folder.mkdirs();
		} 
		
		// The saved file takes the last path segment of the URL: dir/app.apk gives app.apk. split
		// drops trailing empty strings, so dir/app/ gives app.
		String[] strings = filePath.split("/");
		request.setDestinationInExternalPublicDir(folderName, strings[strings.length - 1]); 
		request.setDescription(getResources().getString(R.string.app_name) + getResources().getString(R.string.mainframe_helpabout_new_versions_download)); 
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);   
		request.setMimeType("application/vnd.android.package-archive");  

		request.allowScanningByMediaScanner();//设置媒体类型可扫描  
		request.setVisibleInDownloadsUi(true);//设置再下载UI可见  
	   
		// If the system downloads provider is disabled in any of the three ways checked, nothing
		// is enqueued. A toast asks the user to enable it, and the screen stays open.
		int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");  
		if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)  
		{  
			//提示开启下载服务  
			T.showShort(this, getResources().getString(R.string.mainframe_helpabout_auto_update));  
		}else{  
			long refernece = dManager.enqueue(request);//返回下载id  
			SharedPreferences sPreferences = getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);  
			// commit writes synchronously, so the id is stored before finish; any reader must use
			// the same file and key names.
			sPreferences.edit().putLong("refernece", refernece).commit();// 把id保存在sharedPreference  
			
			// The ignore choice is saved only after the download has been enqueued.
			if (ignoreState) {
				appVersionInfo.setIgnoreUpdateVersion(appVersionInfo.getNewVersion());
				AppVersionInfoUtils.saveAppVersionInfo(this, appVersionInfo);
			}
			finish();
			
		}  
	}

	/* (non-Javadoc)
	 * @see com.mobile.mainframe.main.MfrmAppUpdateView.MfrmAppUpdateViewDelegate#onClickCancel()
	 */
	@Override
	public void onClickCancel() {
		if (null == appVersionInfo) {
			L.e("appVersionInfo == null");
			return;
		}
		if (ignoreState) {
			appVersionInfo.setIgnoreUpdateVersion(appVersionInfo.getNewVersion());
			AppVersionInfoUtils.saveAppVersionInfo(this, appVersionInfo);
		}
		finish();
	}

	/* (non-Javadoc)
	 * @see com.mobile.mainframe.main.MfrmAppUpdateView.MfrmAppUpdateViewDelegate#onClickIngore()
	 */
	@Override
	public void onClickIngore() {
		// Flips the flag and shows the new state in the view; nothing is saved until confirm or
		// cancel.
		if (ignoreState) {
			ignoreState = false;
			mfrmAppUpdateView.setIgnoreUpdateState(ignoreState);
		} else {
			ignoreState = true;
			mfrmAppUpdateView.setIgnoreUpdateState(ignoreState);
		}
	}

	/* (non-Javadoc)
	 * @see com.mobile.common.base.BaseController#MessageNotify(int, java.lang.String, int, int)
	 */
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
			
	}

	/* (non-Javadoc)
	 * @see com.mobile.common.base.BaseController#MainNotifyFun(int, int, java.lang.String, int, java.lang.Object)
	 */
	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// A first back press finishes without saving the ignore choice; repeats of a held key and
		// other keys go to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			finish();
			b = true;
		}else{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
}
