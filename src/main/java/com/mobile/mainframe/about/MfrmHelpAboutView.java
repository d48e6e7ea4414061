/*
 * Shows the help-and-about screen: the app name plus a version string, three clickable rows and a
 * QR code image. Row clicks are forwarded to a delegate only when it implements
 * MfrmHelpAboutViewDelegate, so with any other delegate the rows do nothing. The QR path given to
 * showQRCodePic is kept in imageStr and later read by the long-press listener, which opens a share
 * dialog for that file. Until a path is stored, long presses are not handled. initViews can only
 * find the children after setInflate has inflated fragment_helpabout into this view; otherwise
 * addListener would attach listeners to null.
 */
package com.mobile.mainframe.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.util.ImageLoader;
import com.mobile.device.device.MDlgShareToOtherApplicationView;

/**
 * 帮助界面
 */
public class MfrmHelpAboutView extends BaseView {
    
    private String versionName;
    /**
     * Path of the QR code last passed to showQRCodePic. It stays null on version types 5 and 6,
     * which keeps the long-press share disabled.
     */
    private String imageStr;
    protected ImageView  downloadQRCode;
    private TextView versionText;
    private RelativeLayout helpRL;
    protected RelativeLayout feedbackRL;
    protected RelativeLayout versioncheckRL;
    private ImageView versionUpdata;
    
    public CircleProgressBarView circleProgressBarView;
    /**
     * Recreated on each handled long press, so it only refers to the latest share dialog.
     */
    private MDlgShareToOtherApplicationView dlgShareToOtherApplicationView;
    
    public MfrmHelpAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setInflate() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_helpabout, this);
    }

    @Override
    public void initData(Object... data) {
        // Expects the version name as the first argument. A null name leaves the version text as
        // the layout set it.
        if (data != null) {
            versionName = (String) data[0];
            if (versionName != null) {
                initVersion();
            }

        }
    }

    @Override
    protected void initViews() {
        downloadQRCode = (ImageView) findViewById(R.id.img_qrcodepic);
        versionText = (TextView) findViewById(R.id.txt_helpabout_version);
        helpRL = (RelativeLayout) findViewById(R.id.relativelayout_helpabout_help);
        feedbackRL = (RelativeLayout) findViewById(R.id.relativelayout_helpabout_feedback);
        versioncheckRL = (RelativeLayout) findViewById(R.id.relativelayout_helpabout_versioncheck);
        versionUpdata = (ImageView) findViewById(R.id.img_helpabout_updata);
        circleProgressBarView = (CircleProgressBarView) findViewById(R.id.helpabout_circleProgressBarView);
    }

    @Override
    protected void addListener() {
        // The three rows listen to clicks; a long press on the QR code shares it.
        helpRL.setOnClickListener(this);
        feedbackRL.setOnClickListener(this);
        versioncheckRL.setOnClickListener(this);
        downloadQRCode.setOnLongClickListener(new onLongClick());
    }

    @Override
    protected void onClickListener(View view) {
        // Each branch checks the delegate type before casting, so a click with no matching
        // delegate is dropped without error.
        switch (view.getId()) {
            case R.id.relativelayout_helpabout_help:
                if (delegate instanceof MfrmHelpAboutViewDelegate) {
                    ((MfrmHelpAboutViewDelegate) delegate).onClickGetHelpContent();
                }
                break;
            case R.id.relativelayout_helpabout_feedback:
                if (delegate instanceof MfrmHelpAboutViewDelegate) {
                    ((MfrmHelpAboutViewDelegate) delegate).onClickFeedBack();
                }
                break;
            case R.id.relativelayout_helpabout_versioncheck:
                if (delegate instanceof MfrmHelpAboutViewDelegate) {
                    ((MfrmHelpAboutViewDelegate) delegate).onClickNewVersion();
                }
                break;
        }
    }

    //delegate methods
    public interface MfrmHelpAboutViewDelegate {
        void onClickGetHelpContent();
        void onClickFeedBack();
        void onClickNewVersion();
    }
    
    public void showQRCodePic(String codePathStr) {
        // PT builds (version types 5 and 6) show no QR code
        if (BuildConfig.app_version_type.intValue() != 5 && BuildConfig.app_version_type.intValue() != 6) {
            // Stored before loading starts, so a long press can share the path however the image
            // load turns out.
            imageStr = codePathStr;
            ImageLoader.getInstance().loadImage(codePathStr, context, R.drawable.img_defult_1, downloadQRCode);
        }
        
    }

    public void showNewVersionBadge(boolean isNewVersion) {
        if (isNewVersion) {
            versionUpdata.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space in the layout when there is
            // no new version.
            versionUpdata.setVisibility(View.GONE);
        }
    }
    
    private class onLongClick implements OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, as happens on version type 5 where
            // imageStr is never set.
            if (imageStr == null) {
                return false;
            }
            dlgShareToOtherApplicationView = new MDlgShareToOtherApplicationView(context);
            dlgShareToOtherApplicationView.setShareFilePath(imageStr);
            dlgShareToOtherApplicationView.show();
            // True marks the long press as consumed.
            return true;
        }
        
    }
    
    private void initVersion() {
        // No separator is added: an app name followed by "2.1.0" shows with 2.1.0 directly after
        // the name, so any space must come from versionName.
        versionText.setText(getResources().getString(R.string.app_name) + versionName);
    }
}
