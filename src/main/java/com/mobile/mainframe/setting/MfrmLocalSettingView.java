/*
 * Builds the local settings panel and turns its clicks into calls on a delegate that implements
 * MfrmLocalSettingViewDelegate. Setup is split into setInflate, initViews and addListener, and
 * addListener relies on the fields that initViews finds. The controller then pushes stored values
 * in through initData and the setters. Each of the three toggles keeps a boolean copy of what its
 * switch shows: split snap flips only when the delegate reports success, the alarm switch always
 * flips, and download-picture flips first, after which the delegate may reset it through
 * setDownLoadPictureState.
 */
package com.mobile.mainframe.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.L;
import com.mobile.mainframe.main.AreaUtils;

public class MfrmLocalSettingView extends BaseView {

	private View view;
	private TextView txtScreenshotsNumberTitle;
	private TextView txtScreenshotsNumber;
	private TextView txtDiskReservedSpaceNumber;
	private LinearLayout llSettingDiskReservedSpace;
	private ImageButton settingDiskReservedSpace;
	private LinearLayout llNumberOfScreenshots;
	private ImageButton numberOfScreenshots;
	private ImageButton splitSnapImgBtn;
	private LinearLayout llEditFavoriteGroup;
	private ImageButton editFavoriteGroup;
	private LinearLayout llLocalsettingPassword;
	private ImageButton localSettingPassword;
	private TextView txtAlreadySettingLocalsettingPassword;
	private LinearLayout llLocalsettingAlarmMessage;
	private ImageButton alarmMessageEnableSwitch;//开关按钮
	/**
	 * Copies of what each switch drawable shows; each click handler works out the next state from
	 * them.
	 */
	private boolean alarmEnableFlag = false;
	private boolean splitSnapEnable = false;
	private boolean downLoadPictureEnable = false;
	private ImageButton downLoadPictureBtn;
	
	protected LinearLayout llAreaSet;
    private TextView txtAreaSet;//设置区域
	
	public MfrmLocalSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		// Inflating with this as root attaches the layout and returns this, so view and this find
		// the same children.
		view = LayoutInflater.from(context).inflate(R.layout.fragment_localsetting, this);
	}

	@Override
	public void initData(Object... data) {
		// Needs at least one argument; HAS_PASSWORD selects the "password set" text, and any other
		// non-null value selects the "no password" text.
		if (data[0] == null) {
			L.e("data[0]==null");
		} else {
			if (UIMacro.HAS_PASSWORD.equals(data[0])) {
				txtAlreadySettingLocalsettingPassword.setText(getResources().getString(R.string.setting_gesture_password_password));
			} else {
				txtAlreadySettingLocalsettingPassword.setText(getResources().getString(R.string.setting_gesture_password_nopassword));
			}			
		}
	}

	@Override
	protected void initViews() {
		// An exception stops the lookups where it occurs and is only printed, so the fields after
		// that point stay null.
		try {
			this.llSettingDiskReservedSpace = (LinearLayout)this.view.findViewById(R.id.ll_setting_disk_reserved_space);
			this.settingDiskReservedSpace = (ImageButton) this.view.findViewById(R.id.imgbtn_setting_disk_reserved_space);
			this.llNumberOfScreenshots = (LinearLayout) this.view.findViewById(R.id.ll_number_of_screenshots);
			this.numberOfScreenshots = (ImageButton) this.view.findViewById(R.id.imgbtn_number_of_screenshots);
			this.splitSnapImgBtn = (ImageButton) this.view.findViewById(R.id.imgbtn_split_snap);
			this.llEditFavoriteGroup = (LinearLayout) this.view.findViewById(R.id.ll_edit_favorite_group);
			this.editFavoriteGroup = (ImageButton) this.view.findViewById(R.id.imgbtn_edit_favorite_group);
			this.llLocalsettingPassword = (LinearLayout) this.view.findViewById(R.id.ll_localsetting_password);
			this.localSettingPassword = (ImageButton) this.view.findViewById(R.id.imgbtn_localsetting_password);
			this.llLocalsettingAlarmMessage = (LinearLayout) this.findViewById(R.id.ll_localsetting_alarm_message);
			this.downLoadPictureBtn = (ImageButton)this.findViewById(R.id.imgbtn_localsetting_download_picture_enableswitch);
			
			this.txtDiskReservedSpaceNumber = (TextView) this.view.findViewById(R.id.txt_disk_reserved_space_number);
			this.txtScreenshotsNumber = (TextView) this.view.findViewById(R.id.txt_screenshots_number);
			this.txtScreenshotsNumberTitle = (TextView)this.view.findViewById(R.id.txt_number_of_screenshots);
			this.txtAlreadySettingLocalsettingPassword = (TextView) this.view.findViewById(R.id.txt_already_setting_localsetting_password);
			this.alarmMessageEnableSwitch = (ImageButton) this.findViewById(R.id.imgbtn_localsetting_message_alarm_enableswitch);
			this.txtAreaSet = (TextView)view.findViewById(R.id.txt_area_set);
			// Shows the name for the stored area code at creation, and updateAreaSet repeats this
			// on resume.
			this.txtAreaSet.setText(AreaUtils.getNameCNByAreaCode(context, AreaUtils.getArea(context)));
			this.llAreaSet = (LinearLayout)view.findViewById(R.id.ll_area_set);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void addListener() {
		// Row and icon get the same handler, so tapping either one triggers the same action.
		this.llSettingDiskReservedSpace.setOnClickListener(this);
		this.settingDiskReservedSpace.setOnClickListener(this);
		this.llNumberOfScreenshots.setOnClickListener(this);
		this.numberOfScreenshots.setOnClickListener(this);
		this.llEditFavoriteGroup.setOnClickListener(this);
		this.editFavoriteGroup.setOnClickListener(this);
		this.llLocalsettingPassword.setOnClickListener(this);
		this.localSettingPassword.setOnClickListener(this);
		this.alarmMessageEnableSwitch.setOnClickListener(this);
		this.llAreaSet.setOnClickListener(this);
		this.splitSnapImgBtn.setOnClickListener(this);
		this.downLoadPictureBtn.setOnClickListener(this);
	}
	
	public void setScreenshotsNmber(String number) {
		this.txtScreenshotsNumber.setText(number);
	}
	
	public void setDiskReservedSpace(String number) {
		this.txtDiskReservedSpaceNumber.setText(number);
	}
	
	public void setPTJpushViewGone() {
		// GONE takes the alarm row out of the layout, not just out of sight.
		this.llLocalsettingAlarmMessage.setVisibility(GONE);
	}
	
	public void updateAreaSet() {
		// txtAreaSet is null if initViews threw before reaching it.
		if (txtAreaSet != null) {
			this.txtAreaSet.setText(AreaUtils.getNameCNByAreaCode(context, AreaUtils.getArea(context)));
		}
	}
	
	public void setAlarmMessageEnable(Boolean alarmEnableFlag) {
		// Changes only the flag and the drawable and never calls the delegate, so loading stored
		// state starts no save.
		this.alarmEnableFlag = alarmEnableFlag;
		if (alarmEnableFlag) {
			this.alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_on);
		} else {
			this.alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_off);
		}
	}

	public void setSplitSnapEnable(Boolean splitSnapEnable) {
		this.splitSnapEnable = splitSnapEnable;	
		//拼图按钮开启，则截图按钮不可操作
		if (splitSnapEnable) {
			this.splitSnapImgBtn.setBackgroundResource(R.drawable.turn_on);
			// setOnClickListener sets clickable back to true, so these calls keep the row inert
			// only when they run after addListener.
			llNumberOfScreenshots.setClickable(false);
			numberOfScreenshots.setClickable(false);
			txtScreenshotsNumberTitle.setTextColor(getResources().getColor(R.color.gray));
		} else {
			this.splitSnapImgBtn.setBackgroundResource(R.drawable.turn_off);
			llNumberOfScreenshots.setClickable(true);
			numberOfScreenshots.setClickable(true);
			txtScreenshotsNumberTitle.setTextColor(getResources().getColor(R.color.black));
		}
	}
	
	@Override
	protected void onClickListener(View v) {
		switch (v.getId()) {
			case R.id.ll_number_of_screenshots:
			case R.id.imgbtn_number_of_screenshots:
				// If the delegate does not implement this interface, every click does nothing.
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					((MfrmLocalSettingViewDelegate)delegate).onClickNumberOfScreenshots();
					}
				break;
			case R.id.ll_setting_disk_reserved_space:
			case R.id.imgbtn_setting_disk_reserved_space:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					((MfrmLocalSettingViewDelegate)delegate).onClickDiskReservedSpace();
				}
				break;
			case R.id.imgbtn_split_snap:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					// Passes the proposed state; the switch changes only if the delegate returns
					// true.
					boolean flag = ((MfrmLocalSettingViewDelegate)delegate).onClickSplitSnap(!splitSnapEnable);
					if (flag) {
						splitSnapEnable = !splitSnapEnable;
						setSplitSnapEnable(splitSnapEnable);
					}
				}
				break;
			case R.id.ll_edit_favorite_group:
			case R.id.imgbtn_edit_favorite_group:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					((MfrmLocalSettingViewDelegate)delegate).onClickEditFavoriteGroup();
					}
				break;
			case R.id.ll_area_set:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					((MfrmLocalSettingViewDelegate)delegate).onClickAreaSet();
					}
				break;
			case R.id.ll_localsetting_password:
			case R.id.imgbtn_localsetting_password:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					((MfrmLocalSettingViewDelegate)delegate).onClickLocalsettingPasswordButton();
				}
				break;
			case R.id.imgbtn_localsetting_message_alarm_enableswitch:
				if (delegate instanceof MfrmLocalSettingViewDelegate) {
					// The drawable and the flag change before the delegate's save, whatever its
					// result.
					if (!alarmEnableFlag) {
						alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_on);
						((MfrmLocalSettingViewDelegate)delegate).onClickAlarmMessageSwitch(true);
					} else {
						alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_off);
						((MfrmLocalSettingViewDelegate)delegate).onClickAlarmMessageSwitch(false);
					}
					alarmEnableFlag = !alarmEnableFlag;
				}
				break;
			case R.id.imgbtn_localsetting_download_picture_enableswitch:
				if(delegate instanceof MfrmLocalSettingViewDelegate) {
					// The copy flips first; in the on branch the delegate can then reset it
					// through setDownLoadPictureState if saving fails.
					downLoadPictureEnable = !downLoadPictureEnable;
					if(downLoadPictureEnable) {
						setDownLoadPictureState(true);
						((MfrmLocalSettingViewDelegate)delegate).onClickDownLoadPicture(true);
					} else {
						((MfrmLocalSettingViewDelegate)delegate).onClickDownLoadPicture(false);
						setDownLoadPictureState(false);
					}
				}
				break;
		}
	}
	
	/**
	 * 设置是否下载图片
	 * @param isEnable true:可下载 false:不可下载
	 */
	public void setDownLoadPictureState(Boolean isEnable){
		// Keeps the copy in step with the drawable so the next click toggles from what is shown.
		this.downLoadPictureEnable = isEnable;
		if(isEnable) {
			downLoadPictureBtn.setBackgroundResource(R.drawable.turn_on);
		} else {
			downLoadPictureBtn.setBackgroundResource(R.drawable.turn_off);
		}
	}
	
	/**
	 * Callbacks the controller implements. Toggle callbacks receive the requested new state, and
	 * onClickSplitSnap returns whether it was saved, which decides whether the switch flips.
	 */
	public interface MfrmLocalSettingViewDelegate {

		void onClickDiskReservedSpace();

		void onClickNumberOfScreenshots();

		void onClickLocalsettingPasswordButton();

		void onClickEditFavoriteGroup();
		
		void onClickAreaSet();

		void onClickAlarmMessageSwitch(Boolean alarmEnableFlag);
		
		boolean onClickSplitSnap(Boolean splitSnapEnable);
		
		void onClickDownLoadPicture(Boolean downLoadPictureEnable);

	}
}
