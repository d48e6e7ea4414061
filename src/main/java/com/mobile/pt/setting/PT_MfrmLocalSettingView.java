/*
 * Specializes the base local-settings screen by showing an exit-login row and an incognito switch
 * and hiding the area and picture-download rows. Clicks on these rows go through the inherited
 * click dispatcher to the delegate, which must implement PT_MfrmLocalSettingViewDelegate or the
 * clicks do nothing. The switch icon and the cached incognitoEnable flag change only through
 * setDevTracelessState, so the owner must call it after a toggle request for the view to show the
 * new state.
 */
package com.mobile.pt.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.setting.MfrmLocalSettingView;

public class PT_MfrmLocalSettingView extends MfrmLocalSettingView {

	private ImageButton settingIncognitoImgBtn;
	private LinearLayout settingIncognitoLL;
	private LinearLayout llLocalsettingExitLogin;
	private TextView txtLocalsettingExitLogin;
	private LinearLayout llLocalSettingDownLoadPicture;
	
	/**
	 * Last state passed in through setDevTracelessState; it stays false until the owner reports
	 * otherwise.
	 */
	private boolean incognitoEnable = false;

	public PT_MfrmLocalSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		super.setInflate();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// addListener dereferences these fields without null checks, so it depends on initViews
		// having run first and on each id existing in the inflated layout.
		llLocalsettingExitLogin = (LinearLayout) findViewById(R.id.pt_ll_localsetting_exit_login);
		txtLocalsettingExitLogin = (TextView) findViewById(R.id.pt_txt_localsetting_exit_login);
		settingIncognitoLL = (LinearLayout) findViewById(R.id.pt_ll_localsetting_incognito);
		llLocalSettingDownLoadPicture = (LinearLayout) findViewById(R.id.ll_localsetting_download_picture);
		settingIncognitoImgBtn = (ImageButton) findViewById(R.id.pt_imgbtn_localsetting_incognito_enableswitch);
		llLocalsettingExitLogin.setVisibility(View.VISIBLE);
		settingIncognitoLL.setVisibility(View.VISIBLE);
		llAreaSet.setVisibility(View.GONE);
		llLocalSettingDownLoadPicture.setVisibility(View.GONE);
	}

	

	@Override
	protected void addListener() {
		super.addListener();
		llLocalsettingExitLogin.setOnClickListener(this);
		txtLocalsettingExitLogin.setOnClickListener(this);
		settingIncognitoLL.setOnClickListener(this);
		settingIncognitoImgBtn.setOnClickListener(this);
	}

	// //////////////////////////////////////////// Event
	// ////////////////////////////////////////////
	@Override
	protected void onClickListener(View v) {
		// The base handler runs first, so ids it knows still get their default handling before the
		// cases below.
		super.onClickListener(v);
		switch (v.getId()) {
		case R.id.pt_ll_localsetting_exit_login:
		case R.id.pt_txt_localsetting_exit_login:
			// Exit needs confirmation: only the positive button reaches the delegate, while the
			// negative button has no listener and just closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(context.getResources().getString(R.string.setting_sure_to_exit_login));
			builder.setPositiveButton(context.getResources().getString(R.string.normal_sure), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {	
							if (delegate instanceof PT_MfrmLocalSettingViewDelegate) {
								((PT_MfrmLocalSettingViewDelegate) delegate).onClickExitLogin();
							}
						}
					});
			builder.setNegativeButton(context.getResources().getString(R.string.normal_cancel),
					null);
			builder.show();
			break;	
		case R.id.pt_ll_localsetting_incognito:
		case R.id.pt_imgbtn_localsetting_incognito_enableswitch:
			// The request carries the opposite of the cached flag (false leads to
			// onClickSetDevTracelessSwitch(true)); the flag itself is not changed here.
			if (delegate instanceof PT_MfrmLocalSettingViewDelegate) {
				if (!incognitoEnable) {
					((PT_MfrmLocalSettingViewDelegate) delegate).onClickSetDevTracelessSwitch(true);
				} else {
					((PT_MfrmLocalSettingViewDelegate) delegate).onClickSetDevTracelessSwitch(false);
				}
			}
			break;
		default:
			break;
		}
	}

	
	public void setDevTracelessState(boolean state) {
		// Caching the state makes the next toggle click ask for the reverse of what the icon now
		// shows.
		incognitoEnable = state;
		if (state) {
			settingIncognitoImgBtn.setBackgroundResource(R.drawable.turn_on);
		} else {
			settingIncognitoImgBtn.setBackgroundResource(R.drawable.turn_off);
		}
	}

	/**
	 * Callbacks the delegate implements to receive confirmed exit-login requests and incognito
	 * toggle requests.
	 */
	public interface PT_MfrmLocalSettingViewDelegate {
		public void onClickExitLogin();
		public void onClickSetDevTracelessSwitch(boolean enable);
	}

}
