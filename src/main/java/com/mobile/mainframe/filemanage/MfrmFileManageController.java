/*
 * Controls the recorded-file screen of a fragment. It inflates one of two layouts, chosen by the
 * build's app_version_type, loads every host into the view and answers the view's callbacks. Text
 * search, advanced search and the image viewer's result each replace recodeFiles and push the new
 * list to the view through updateListData. Advanced search checks that the start is not after the
 * end and that at least one host is chosen, and shows a short toast instead of querying when
 * either check fails.
 */
package com.mobile.mainframe.filemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.pt.filemanage.PT_MfrmFileManageView;
import com.mobile.wiget.business.BusinessController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MfrmFileManageController extends BaseFragmentController implements MfrmFileManageView.MfrmFileManageViewDelegate{

	private static final int INTENT_TO_SHOW_IMAGE=1;
	private MfrmFileManageView fileManageView;
	
	private ArrayList<RecodeFile> recodeFiles;
	
	private List<Host> listHost;
	
	private PT_MfrmFileManageView ptfileManageView;
	
	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view;
		// Types 5 and 6 use the PT view with advanced search hidden. It is also stored in
		// fileManageView, so the rest of the class handles both layouts through that one field.
		if (BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6) {
			view = inflater.inflate(R.layout.fragment_pt_filemanage_controller, null);
			ptfileManageView = (PT_MfrmFileManageView) view.findViewById(R.id.mainframe_filemanage_ptfilemanageview);
			ptfileManageView.setDelegate(this);
			ptfileManageView.hideAdvancedSearch();
			fileManageView = ptfileManageView; 
		} else {
			view = inflater.inflate(R.layout.fragment_filemanage_controller, null);
			fileManageView = (MfrmFileManageView) view.findViewById(R.id.mainframe_filemanage_filemanageview);
			fileManageView.setDelegate(this);
		}
		
		listHost = BusinessController.getInstance().getAllHosts();
		
		fileManageView.initHostData(listHost);
		
		return view;
	}

	/**
	 * Loads every record file and shows it. The null check covers a call made before
	 * onCreateViewFunc has set the view.
	 */
	private void initData() {
		
		recodeFiles = BusinessController.getInstance().getAllRecordFiles();

		if (null != fileManageView) {
			fileManageView.updateListData(recodeFiles);
		}
		
	}

	@Override
	protected void getBundleData() {
		
	}
	
	@Override
	public void onSliding() {
		super.onSliding();
		if (null != fileManageView) {
			fileManageView.closeSoftKeyBoard();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		
	}

	/**
	 * Sends the list, the tapped index and tag 1 to MfrmShowImageController. Its result returns in
	 * onActivityResult under INTENT_TO_SHOW_IMAGE.
	 */
	@Override
	public void onClickShowPic(ArrayList<RecodeFile> recodeFiles,int position) {
		Intent intent=new Intent();
		Bundle bundle =new Bundle();
		
		bundle.putSerializable("list", recodeFiles);
		bundle.putInt("index", position);
		bundle.putInt("tag",1);
		intent.putExtras(bundle);
		intent.setClass(context, MfrmShowImageController.class);
		startActivityForResult(intent, INTENT_TO_SHOW_IMAGE);
	}

	/**
	 * An empty string restores the full list, and any other text runs the ordinary search. A null
	 * result only logs, so the list on screen stays as it was.
	 */
	@Override
	public void onChanageSearchFiles(String value) {
		if ("".equals(value)) {
			recodeFiles = BusinessController.getInstance().getAllRecordFiles();
		}else {
			recodeFiles =BusinessController.getInstance().getOrdinarySearchRecordFiles(value);
			
		}
		
		if (null == recodeFiles) {
			L.e("recodeFiles == null");
		} else {
			fileManageView.updateListData(recodeFiles);
		}
	}

	/**
	 * The time range is checked first and the host selection second. Only when both pass is the
	 * popup dismissed and the list replaced, so on either error the popup stays open.
	 */
	@Override
	public void onClickSeniorSearch(String startTime,String endTime,String[] hostCaptions) {
		fileManageView.closeSoftKeyBoard();
		if (isStartAfterEnd(startTime,endTime)) {
			T.showShort(context, getResources().getString(R.string.filemanage_time_error));
		} else {
			if(hostCaptions != null && !(hostCaptions.length == 0))
			{	
				recodeFiles=BusinessController.getInstance().getSeniorSearch(startTime, endTime, hostCaptions);
				
				fileManageView.dissPopUpWindow();
				
				if (null == recodeFiles) {
					L.e("recodeFiles == null");
				} else {
					fileManageView.updateListData(recodeFiles);
				}
			}else
			{
				T.showShort(context, getResources().getString(R.string.filemanage_select_device_please));
			}
		}
	}
	
	/**
	 * Uses the same pattern that MdlgSeniorSearch builds. Equal times count as not after. If
	 * either string fails to parse, the result is false and the search goes ahead. For example,
	 * start 2030-03-02 00:00:00 against end 2030-03-01 23:59:59 gives true.
	 */
	private boolean isStartAfterEnd(String startTime, String endTime) {
		SimpleDateFormat formatter = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm:ss");
		Date startDate=null;
		Date endDate=null;
		try {
			 startDate = formatter.parse(startTime);
			 endDate=formatter.parse(endTime);
			 
			 if (startDate.getTime()>endDate.getTime()) {
					return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Takes back the list that the image viewer returns under "RecodeFiles". If that extra is
		// absent, the current list is kept.
		if (requestCode == INTENT_TO_SHOW_IMAGE&& null !=data.getSerializableExtra("RecodeFiles") ) {
			recodeFiles=(ArrayList<RecodeFile>) data.getSerializableExtra("RecodeFiles");
			if (null != fileManageView) {
				fileManageView.updateListData(recodeFiles);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
