/*
 * Drives the help and about page. It picks one of two layouts by build type, fills in the version
 * and a QR picture, and sets a new-version badge from stored version info. On request it runs an
 * asynchronous version check through BusinessController; MessageNotify matches each reply by its
 * task handle. When a newer version is found, the info is saved and a confirm dialog is shown. On
 * yes, the file is queued with the system DownloadManager. UIMacro.IS_FIRST_ENTER is shared state:
 * false once an update has been found and not accepted, which keeps the badge shown on later
 * visits.
 */
package com.mobile.mainframe.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum.AppVersionType;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.AppUtils;
import com.mobile.common.util.AppVersionInfoUtils;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.L;
import com.mobile.common.util.NetUtils;
import com.mobile.common.util.T;
import com.mobile.mainframe.version.AppVersionInfo;
import com.mobile.pt.about.PT_MfrmHelpAboutView;
import com.mobile.wiget.business.BusinessController;

import java.io.File;

import org.json.JSONObject;

public class MfrmHelpAboutController extends BaseFragmentController implements MfrmHelpAboutView.MfrmHelpAboutViewDelegate{
	
	private String TAG = MfrmHelpAboutController.class.getSimpleName();
	private MfrmHelpAboutView mfrmHelpAboutView;
	private PT_MfrmHelpAboutView pt_mfrmHelpAboutView;
	
	private String versionName ;
	private String newVersion;
	private String filePath;
	private String codePathStr;
	private String oldVersion;
	/**
	 * Handle of the running version-check task, or -1 when none; onDestroy stops it if set.
	 */
	private int mfrmVersionCheckfd = -1;
	private int getDeviceQRCodefd = -1;
	/**
	 * Filled from storage in getSysData or on the first version reply, then updated and saved by
	 * MessageNotify.
	 */
	private AppVersionInfo appVersionInfo = null;
	
	
	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// App types 5 and 6 use the PT layout
		if (BuildConfig.app_version_type.intValue() == 5
				|| BuildConfig.app_version_type.intValue() == 6) {
			view = inflater.inflate(R.layout.fragment_pt_helpabout_controller, null);
			pt_mfrmHelpAboutView = (PT_MfrmHelpAboutView) view.findViewById(R.id.mainframe_pt_helpabout_helpaboutview);
			// The PT view is used through the base view type. getSysData runs only in the other
			// branch, so the PT layout gets no QR picture, version text or badge from this method.
			mfrmHelpAboutView = pt_mfrmHelpAboutView;
		}else{
			view = inflater.inflate(R.layout.fragment_helpabout_controller, null);
			mfrmHelpAboutView = (MfrmHelpAboutView) view.findViewById(R.id.mainframe_helpabout_helpaboutview);
			getSysData();
		}
		mfrmHelpAboutView.setDelegate(this);
		return view;
	}
	
	@Override
	protected void getBundleData() {
		
	}

	/**
	 * When IS_FIRST_ENTER is true, the badge depends on comparing the stored current and new
	 * versions; if no info is stored, the badge is left untouched. When it is false, the badge is
	 * always shown.
	 */
	private void getSysData() {
		getQRCodePic();
		getSoftwareVersion();
		if (UIMacro.IS_FIRST_ENTER) {
			appVersionInfo = AppVersionInfoUtils.getAppVersionInfo(getActivity());
			if (appVersionInfo == null) {
				L.e("appVersionInfo == null");
				return;
			}else{
				if (isNewVersion(appVersionInfo.getCurrentVersion(),appVersionInfo.getNewVersion())) {
					mfrmHelpAboutView.showNewVersionBadge(true);
				}else{
					mfrmHelpAboutView.showNewVersionBadge(false);
				}
			}
		}else {
			mfrmHelpAboutView.showNewVersionBadge(true);
		}
	}

	private void getQRCodePic() {
		String content = "http://dl.example:7000/wsp2p/download/maxxmini_android.jsp";
		// The picture path may be null when generation fails, and it is passed to the view as is.
		codePathStr = makeQrCodePicture(content);
		mfrmHelpAboutView.showQRCodePic(codePathStr);
	}
	
	private void getSoftwareVersion(){
		versionName = AppUtils.getVersionName(getActivity());
		mfrmHelpAboutView.initData(versionName);
	}

	/**
	 * Compares the dot-separated numeric parts from left to right, and the first part that differs
	 * decides. Example: "1.2.10" against "1.3.0" gives 1=1, then 3>2, so true. Equal versions, or
	 * versions with different part counts such as "1.2" and "1.2.1", give false. A non-numeric
	 * part makes Integer.parseInt throw NumberFormatException to the caller.
	 */
	private boolean isNewVersion(String oldVersion, String newVersion){
		boolean flag =false;
        if (oldVersion == null || newVersion == null) {
            return flag;
        }

        String[] oldVerArray = oldVersion.split("\\.");
        String[] newVerArray = newVersion.split("\\.");
        if (oldVerArray.length != newVerArray.length) {
            return flag;
        }

        for (int i = 0; i < newVerArray.length; i ++) {
        	if (Integer.parseInt(newVerArray[i]) > Integer.parseInt(oldVerArray[i])) {
				flag = true;
				break;
			}else if (Integer.parseInt(newVerArray[i]) < Integer.parseInt(oldVerArray[i])) {
				flag = false;
				break;
			}
        }
        return flag;
	}
	
	private void alertDialog(String param,String filePath){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		View view = inflater.inflate(R.layout.alertdialog_versioncheck_content, null);
		
		TextView textView = (TextView) view.findViewById(R.id.txt_helpabout_versioncheck_params);
		// The message is the confirm text, the new version in brackets, a line break, and then the
		// update notes from the server.
		textView.setText(getResources().getText(R.string.mainframe_helpabout_sure_update_versions)+"("+newVersion+")"+"\n"+param);
		
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		
		TextView yesRL = (TextView)view.findViewById(R.id.rl_helpabout_versioncheck_yes);
		// Both buttons share one listener class, which tells yes and no apart by view id and holds
		// the dialog so it can dismiss it.
		yesRL.setOnClickListener(new DialogOnClickListener(dialog));
		
		TextView noRL = (TextView)view.findViewById(R.id.rl_helpabout_versioncheck_no);
		noRL.setOnClickListener(new DialogOnClickListener(dialog));
		
		// 286 dp is converted to pixels for the current screen density; the height wraps the
		// content.
		int dialogWidth = DensityUtil.dip2px(context, 286);
		dialog.getWindow().setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	
	/**
	 * Writes the picture for the given text to a fixed file name under QRCODE_IMAGE_PATH, so each
	 * call replaces the previous file. Returns null for null or empty input or a nonzero SDK
	 * result.
	 */
	private String makeQrCodePicture(String qrcode){
		String qrcode_path = null;
		if (qrcode != null && !"".equals(qrcode)) {
			qrcode_path = AppMacro.QRCODE_IMAGE_PATH + "qrcode.bmp";
			int iRet = BusinessController.getInstance().sdkMakeQrcodePicture(qrcode, qrcode_path);
			if (iRet != 0) {
				L.e("sdkMakeQrcodePicture iRet != 0");
				qrcode_path = null;
			}
		}else{
			L.e("qrcode == null");
			qrcode_path = null;
		}
		return qrcode_path;
	}
	
	@Override
	public void onClickFeedBack() {
		Intent intent = new Intent();
		intent.setClass(context, MfrmFeedBackController.class);
		startActivity(intent);
	}

	@Override
	public void onClickNewVersion() {
		boolean isConnected = NetUtils.isConnected(getActivity());
		// When offline, only a toast is shown and no task is created.
		if (!isConnected) {
			T.showLong(getActivity(),R.string.mainframe_helpabout_versioncheckfail);
		}else{
			// Any check still running is stopped first, so only the newest reply matches
			// mfrmVersionCheckfd.
			if (mfrmVersionCheckfd != -1) {
				BusinessController.getInstance().stopTask(mfrmVersionCheckfd);
				mfrmVersionCheckfd = -1;
			}
			mfrmHelpAboutView.circleProgressBarView.showProgressBar();
			
			// Maps the build's AppVersionType to the numeric system type sent with the request;
			// types not listed keep 0.
			int systemType = 0 ;
			if (BuildConfig.app_version_type == AppVersionType.AppTypeTiandy.getValue()) {
				systemType = 1 ;
			}else if (BuildConfig.app_version_type == AppVersionType.AppTypeOem.getValue()) {
				systemType = 0;
			}else if (BuildConfig.app_version_type == AppVersionType.AppTypeSmart.getValue()) {
				systemType = 2;
			}else if (BuildConfig.app_version_type == AppVersionType.AppTypeEasyLive.getValue()) {
				systemType = 3;
			}else if (BuildConfig.app_version_type == AppVersionType.AppTypeMobileLive.getValue()) {
				systemType = 5;
			}else if (BuildConfig.app_version_type == AppVersionType.AppTypeMaxx_Mini.getValue()) {
				systemType = 6;
			}
			
			mfrmVersionCheckfd = BusinessController.getInstance().getLastestVersion(systemType, messageCallBack);
			if (mfrmVersionCheckfd == -1) {
				if (mfrmHelpAboutView.circleProgressBarView != null) {
					mfrmHelpAboutView.circleProgressBarView.hideProgressBar();
				}
				T.showShort(context, getActivity().getResources().getString(R.string.mainframe_helpabout_versioncheckfail));
				return;
			} else {
				int startRet = BusinessController.getInstance().startTask(mfrmVersionCheckfd);
				// A failed start only hides the spinner and logs; the handle stays set until the
				// next click or onDestroy.
				if (startRet != 0) {
					if (mfrmHelpAboutView.circleProgressBarView != null) {
						mfrmHelpAboutView.circleProgressBarView.hideProgressBar();
					}
					Log.e(TAG, "starTask != 0");
					return; 
				}
			}
		}
	}
	
	@Override
	public void onClickGetHelpContent() {
		Intent intent = new Intent();
		intent.setClass(context, MfrmHelpController.class);
		startActivity(intent);
	}

	@Override
	public void MainNotifyFun(int what, int user, String msg, int len,Object obj) {
	}

	@Override
	public void MessageNotify(int fd, String msg, int len, int user) {
		try {
			// The spinner is hidden before parsing, so it is gone even if the reply is empty or
			// malformed.
			if(mfrmVersionCheckfd == fd){
				if (mfrmHelpAboutView.circleProgressBarView != null) {
					mfrmHelpAboutView.circleProgressBarView.hideProgressBar();
				}
				
				JSONObject versionJsonObject ;
				if(msg != null && !msg.equals("")){
					versionJsonObject = new JSONObject(msg);
				}else{
					L.e("buf == null ");
					return;
				}
				int ret = versionJsonObject.getInt("ret");
				if(ret == 0){
					String content = versionJsonObject.getString("content");
					// org.json's getString returns the text "null" for a JSON null, so a reply
					// with no version info ends here silently.
					if(!content.equals("null")){
						JSONObject json = new JSONObject(content);
						// Not loaded on the PT layout or after a declined update: the stored info is read now.
						if (appVersionInfo == null) {
							appVersionInfo = AppVersionInfoUtils.getAppVersionInfo(getActivity());
						}
						
						newVersion = json.getString("version");
						appVersionInfo.setNewVersion(newVersion);
						
						filePath = json.getString("filePath");
						appVersionInfo.setFilePath(filePath);
						
						oldVersion = AppUtils.getVersionName(context);
						appVersionInfo.setCurrentVersion(oldVersion);
						
						String param = json.getString("param");
						appVersionInfo.setUpdateContent(param);
						// The info is saved before the comparison, so getSysData sees the new
						// values the next time the view is created.
						AppVersionInfoUtils.saveAppVersionInfo(getActivity(), appVersionInfo);
						boolean isNeedUpdate = isNewVersion(oldVersion,newVersion);
						if(isNeedUpdate){
							// Once false, getSysData shows the badge without comparing, until the
							// user accepts the download.
							UIMacro.IS_FIRST_ENTER = false;
							alertDialog(param,filePath);
						}else{
							T.showShort(context, getActivity().getResources().getString(R.string.mainframe_helpabout_setting_dialogToast));
						}
					}
				}else{
					T.showShort(context, getActivity().getResources().getString(R.string.mainframe_helpabout_setting_dialogToast));
				}
			}else if(getDeviceQRCodefd == fd){
				
				if (mfrmHelpAboutView.circleProgressBarView != null) {
					mfrmHelpAboutView.circleProgressBarView.hideProgressBar();
				}
				
				JSONObject qrcodeJsonObject ;
				if(msg != null && !msg.equals("")){
					qrcodeJsonObject = new JSONObject(msg);
				}else{
					L.e("buf == null ");
					return;
				}
				int ret = qrcodeJsonObject.getInt("ret");
				if(ret == 0){
					// The content of a successful reply is turned into the QR picture. On failure
					// two app types fall back to fixed addresses, and the others keep the current
					// picture.
					String content = qrcodeJsonObject.getString("content");
					
					codePathStr = makeQrCodePicture(content);
					mfrmHelpAboutView.showQRCodePic(codePathStr);
				}else{
					String content;
					if (BuildConfig.app_version_type == AppVersionType.AppTypeEasyLive.getValue()) {
						content = "http://dl.example:7000/wsp2p/download/android_easylive.jsp";
						codePathStr = makeQrCodePicture(content);
						mfrmHelpAboutView.showQRCodePic(codePathStr);
					}else if (BuildConfig.app_version_type == AppVersionType.AppTypeMobileLive.getValue()) {
						content = "http://dl.example:7000/wsp2p/download/android_mobilelive.jsp";
						codePathStr = makeQrCodePicture(content);
						mfrmHelpAboutView.showQRCodePic(codePathStr);
					}
				}
				
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class DialogOnClickListener implements View.OnClickListener{
		
		private AlertDialog dialog;

		public DialogOnClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.rl_helpabout_versioncheck_yes){
				mfrmHelpAboutView.showNewVersionBadge(false);
				// Set back to true so the badge returns to comparing the stored versions.
				UIMacro.IS_FIRST_ENTER = true;
				DownloadManager dManager = (DownloadManager) getActivity()  
			            .getSystemService(Context.DOWNLOAD_SERVICE);  
				
				// Uses the filePath field from the last version reply. Its last path segment names
				// the saved file, for example ".../pkg/app.apk" gives "app.apk" in the public
				// downloads folder.
				Uri uri = Uri.parse(filePath);  
			    DownloadManager.Request request = new DownloadManager.Request(uri);  
			    
			    String folderName = Environment.DIRECTORY_DOWNLOADS;  
			    File folder = new File(folderName);
			    if (!(folder.exists() && folder.isDirectory())) { 
			        folder.mkdirs(); 
			    }
			    
			    String[] filePathCut = filePath.split("/");
			    request.setDestinationInExternalPublicDir(folderName, filePathCut[filePathCut.length - 1]);
			    request.setDescription(getActivity().getResources().getString(R.string.app_name)+getActivity().getResources().getString(R.string.mainframe_helpabout_new_versions_download));  
			    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  
			    request.setMimeType("application/vnd.android.package-archive");  
			    request.allowScanningByMediaScanner();
			    request.setVisibleInDownloadsUi(true);  
			    
			    // The system download provider must be enabled to enqueue the download
			    int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
			    // If the system download provider is disabled in any of these states, a toast is
			    // shown and the dialog stays open; nothing is queued.
			    if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
			    	T.showShort(context, getActivity().getResources().getString(R.string.mainframe_helpabout_auto_update));
				}else{
					// The download id returned by enqueue is committed to the downloadcomplete
					// preferences so it outlives this fragment.
					long refernece = dManager.enqueue(request);  
	                SharedPreferences sPreferences = getActivity().getSharedPreferences(  
	                        "downloadcomplete", Context.MODE_PRIVATE);  
	                sPreferences.edit().putLong("refernece", refernece).commit(); 
	                
	                // The dialog closes only after the download has been queued.
	                dialog.dismiss();
				}
			    
			}else if(v.getId() == R.id.rl_helpabout_versioncheck_no){
				// Declining keeps the badge on; IS_FIRST_ENTER stays false as set when the update
				// was found.
				mfrmHelpAboutView.showNewVersionBadge(true);
				dialog.dismiss();
			}
		}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getDeviceQRCodefd != -1) {
			BusinessController.getInstance().stopTaskEx(getDeviceQRCodefd);
			getDeviceQRCodefd = -1;
		}
		
		if (mfrmVersionCheckfd != -1) {
			BusinessController.getInstance().stopTaskEx(mfrmVersionCheckfd);
			mfrmVersionCheckfd = -1;
		}
	}
}
