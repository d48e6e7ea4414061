/*
 * Shows the list of help topics and opens the detail page for the topic tapped. On version types 5
 * and 6 it inflates the PT layout and hides three rows. Because PT_MfrmHelpView is then stored in
 * mfrmHelpView, it must be a subclass of MfrmHelpView. Each delegate callback sends a fixed help
 * type from 1 to 7, which MfrmHelpContenterView matches against its switch cases.
 */
package com.mobile.mainframe.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.pt.about.PT_MfrmHelpView;

/**
 * 帮助界面
 */
public class MfrmHelpController extends BaseController implements MfrmHelpView.MfrmHelpViewDelegate{
	private MfrmHelpView mfrmHelpView;
	private PT_MfrmHelpView ptmfrmHelpView;
	
	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
	    //PT版本特殊处理
	    if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
	        setContentView(R.layout.pt_fragment_help_controller);
	        ptmfrmHelpView = (PT_MfrmHelpView) findViewById(R.id.pt_mainframe_helpabout_helpview);
	        ptmfrmHelpView.hideDeviceManageRl();
            ptmfrmHelpView.hideLocalSettingRl();
            ptmfrmHelpView.hideRemoteSettingRl();
	        // Sharing one field lets the setDelegate call below cover both layouts.
	        mfrmHelpView = ptmfrmHelpView;
        } else {
            setContentView(R.layout.fragment_help_controller);
            mfrmHelpView = (MfrmHelpView) findViewById(R.id.mainframe_helpabout_helpview);
        }
		mfrmHelpView.setDelegate(this);
	}

    @Override
    protected void getBundleData() {
        
    }

    public void onClickBack(View view) {
        this.finish();
	}
    
    //delegate methods
	@Override
	public void onClickVideoPlayHelp() {
	    // The numbers here must stay in step with the cases in MfrmHelpContenterView. A mismatch
	    // opens the wrong topic or an empty page.
	    startHelpContent(1);
	}
	@Override
	public void onClickRemotePlayHelp() {
	    startHelpContent(2);
	}
	@Override
	public void onClickDeviceManageHelp() {
	    startHelpContent(3);
	}
	@Override
	public void onClickFileManageHelp() {
	    startHelpContent(4);
	}
	@Override
	public void onClickRemoteSettingHelp() {
	    startHelpContent(5);
	}
	@Override
	public void onClickLocalSettingHelp() {
	    startHelpContent(6);
	}
	@Override
	public void onClickAlarmManageHelp() {
	    startHelpContent(7);
	}
	
	private void startHelpContent(int helpType) {
	    Intent intent = new Intent();
        intent.setClass(this, MfrmHelpContentController.class);
        // Sent as a string because MfrmHelpContentController reads it with getStringExtra and
        // parses it. An int extra would make that read return null.
        intent.putExtra("helpType", String.valueOf(helpType));
        startActivity(intent);
	}

    @Override
    public void MessageNotify(int mSessionID, String msgContent, int msgType,
            int msgParam) {
        
    }

    @Override
    public void MainNotifyFun(int mRet, int mCmd, String mParam, int mType,
            Object mengineobj) {
        
    }
	
}
