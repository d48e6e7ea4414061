/*
 * Lists seven help topics, each a row with an arrow image, and turns taps into delegate callbacks.
 * addListener registers both the row and its arrow, and onClickListener maps each pair of ids to
 * one delegate method, so tapping either opens the same topic. Calls reach the delegate only when
 * it implements MfrmHelpViewDelegate. MfrmHelpController implements it and turns each call into a
 * help type from 1 to 7. The view takes no data, so initData does nothing.
 */
package com.mobile.mainframe.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;

/**
 * 帮助界面
 */
public class MfrmHelpView extends BaseView {
	private RelativeLayout videoplayRL;
	private ImageView videoplayImg;
	
	private RelativeLayout remoteplayRL;
	private ImageView remoteplayImg;
	
	/**
	 * Protected, unlike most rows, so subclasses such as PT_MfrmHelpView can reach this row. The
	 * same holds for remotesettingRL and localsettingRL.
	 */
	protected RelativeLayout devicemanageRL;
	private ImageView devicemanageImg;
	
	private RelativeLayout filemanageRL;
	private ImageView filemanageImg;
	
	protected RelativeLayout remotesettingRL;
	private ImageView remotesettingImg;
	
	protected RelativeLayout localsettingRL;
	private ImageView localsettingImg;
	
	private RelativeLayout alarmManageRL;
	private ImageView alarmManageImg;
	
	public MfrmHelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		// Inflating with this view as root attaches fragment_help directly to it, so the
		// findViewById calls in initViews search its children.
		view = LayoutInflater.from(context).inflate(
				R.layout.fragment_help, this);
	}

	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void initViews() {
		videoplayRL = (RelativeLayout) findViewById(R.id.relativelayout_help_videoplay);
		videoplayImg = (ImageView) findViewById(R.id.img_help_videoplay_arrow);
		
		remoteplayRL = (RelativeLayout) findViewById(R.id.relativelayout_help_remoteplay);
		remoteplayImg = (ImageView) findViewById(R.id.img_help_remoteplay_arrow);
		
		devicemanageRL = (RelativeLayout) findViewById(R.id.relativelayout_help_devicemanage);
		devicemanageImg = (ImageView) findViewById(R.id.img_help_devicemanage_arrow);
		
		filemanageRL = (RelativeLayout) findViewById(R.id.relativelayout_help_filemanage);
		filemanageImg = (ImageView) findViewById(R.id.img_help_filemanage_arrow);
		
		remotesettingRL = (RelativeLayout) findViewById(R.id.relativelayout_help_remotesetting);
		remotesettingImg = (ImageView) findViewById(R.id.img_help_remotesetting_arrow);
		
		localsettingRL = (RelativeLayout) findViewById(R.id.relativelayout_help_localsetting);
		localsettingImg = (ImageView) findViewById(R.id.img_help_localsetting_arrow);
		
        // These ids must exist in fragment_help, or findViewById returns null and addListener
        // fails on the alarm row.
        alarmManageRL = (RelativeLayout) findViewById(R.id.relativelayout_help_alarm);
        alarmManageImg = (ImageView) findViewById(R.id.img_help_alarmmanage_arrow);
	}

	@Override
	protected void addListener() {
		// Each row and its arrow are both registered, so a tap on either lands in onClickListener.
		videoplayRL.setOnClickListener(this);
		videoplayImg.setOnClickListener(this);
		
		remoteplayRL.setOnClickListener(this);
		remoteplayImg.setOnClickListener(this);
		
		devicemanageRL.setOnClickListener(this);
		devicemanageImg.setOnClickListener(this);
		
		filemanageRL.setOnClickListener(this);
		filemanageImg.setOnClickListener(this);
		
		remotesettingRL.setOnClickListener(this);
		remotesettingImg.setOnClickListener(this);
		
		localsettingRL.setOnClickListener(this);
		localsettingImg.setOnClickListener(this);
		
		alarmManageRL.setOnClickListener(this);
		alarmManageImg.setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View view) {
		// Row and arrow ids fall through to the same branch, so each topic has two ids to keep in
		// step with addListener.
		switch (view.getId()) {
		case R.id.relativelayout_help_videoplay:
		case R.id.img_help_videoplay_arrow:
		    // The instanceof check skips the call when no delegate is set or when the delegate
		    // implements a different interface.
		    if (delegate instanceof MfrmHelpViewDelegate) {
				((MfrmHelpViewDelegate) delegate).onClickVideoPlayHelp();
			}
			break;
			
		case R.id.relativelayout_help_remoteplay:
		case R.id.img_help_remoteplay_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickRemotePlayHelp();
            }
            break;
            
		case R.id.relativelayout_help_devicemanage:
		case R.id.img_help_devicemanage_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickDeviceManageHelp();
            }
            break;
            
		case R.id.relativelayout_help_filemanage:
		case R.id.img_help_filemanage_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickFileManageHelp();
            }
            break;
            
		case R.id.relativelayout_help_remotesetting:
		case R.id.img_help_remotesetting_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickRemoteSettingHelp();
            }
            break;
            
		case R.id.relativelayout_help_localsetting:
		case R.id.img_help_localsetting_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickLocalSettingHelp();
            }
            break;
            
		case R.id.relativelayout_help_alarm:
        case R.id.img_help_alarmmanage_arrow:
            if (delegate instanceof MfrmHelpViewDelegate) {
                ((MfrmHelpViewDelegate) delegate).onClickAlarmManageHelp();
            }
            break;
		}
	}

	//delegate methods
	public interface MfrmHelpViewDelegate {
	  /**
	   * MfrmHelpController implements these in order as help types 1 through 7.
	   */
	  void onClickVideoPlayHelp();
	  void onClickRemotePlayHelp();
	  void onClickDeviceManageHelp();
	  void onClickFileManageHelp();
	  void onClickRemoteSettingHelp();
	  void onClickLocalSettingHelp();
	  void onClickAlarmManageHelp();
	}
}
