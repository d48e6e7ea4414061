/*
 * Opens the detail help screen. It reads the help type sent as a string extra, parses it to an int
 * and passes it to MfrmHelpContenterView, which picks the title and images.
 */
package com.mobile.mainframe.about;

import android.os.Bundle;
import android.view.View;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;

/**
 * 帮助详细界面
 */
public class MfrmHelpContentController extends BaseController {

    private MfrmHelpContenterView mfrmHelpContenterView;
    private String helpTypeTmp;
    private int helpType;
    
    @Override
    protected void onCreateFunc(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_helpcontent_controller);
        mfrmHelpContenterView = (MfrmHelpContenterView) findViewById(R.id.mainframe_helpabout_helpcontenterview);
        mfrmHelpContenterView.setDelegate(this);
        initData();
    }

    @Override
    protected void getBundleData() {
        // MfrmHelpController sends the type as a string, so it is read with getStringExtra. A
        // missing extra leaves helpType at 0, which matches no help case and shows an empty page.
        helpTypeTmp = getIntent().getStringExtra("helpType");
        if (helpTypeTmp == null) {
            L.e("helpTypeTmp == null");
        } else {
            // A non-numeric extra makes Integer.valueOf throw NumberFormatException.
            helpType = Integer.valueOf(helpTypeTmp);
        }
    }

    
    private void initData() {
        mfrmHelpContenterView.initData(helpType);
    }
    
    public void onClickBack(View view) {
        this.finish();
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
