/*
 * Start-up splash that runs an area check before sending the user on. Builds with app_version_type
 * 5 or 6 skip all of it and open PT_MfrmWelcomeController. Otherwise checkAreaSet reports back
 * through MyHandler. A notice message shows a dialog asking whether to switch from the stored area
 * to the network one, and either answer initialises the business layer with the chosen area. A
 * finish message goes on directly. firstStartCheck then opens the gesture unlock screen if a
 * pattern is saved; otherwise it arms a 1.5 second timer whose message 1 opens MainActivity, and a
 * click skips the wait.
 */
package com.mobile.mainframe.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.util.SaveMessage;
import com.mobile.mainframe.setting.MfrmGesturePasswordUnLockActivity;
import com.mobile.pt.welcome.PT_MfrmWelcomeController;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.BusinessControllerEx;

import java.util.Timer;
import java.util.TimerTask;

public class MfrmWelcome extends Activity implements android.view.View.OnClickListener{
	
	private Timer timer;
	private MyTimerTask task;
	private MyHandler myHandler;
	private final String MSG="HAD";
	private int currentTime=0;
	private ImageView imgWelcome;
	private LinearLayout welcomeViewRL;
	private TextView skipTv;
	private SharedPreferences sharedPreferences;
	private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);
	private final int DELAYED_TIME=3000;
	private int perSleepTime=50;
	private SaveMessage saveMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Returns right after finish, so these builds never set a layout or run the area check.
		if(BuildConfig.app_version_type.intValue() == 5
				|| BuildConfig.app_version_type.intValue() == 6){
			Intent intent = new Intent();
			intent.setClass(this, PT_MfrmWelcomeController.class);
			startActivity(intent);
			finish();
			return;
		}
		setContentView(R.layout.activity_welcome);
		init();
		initVaraible();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		bridge.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		bridge.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps a pending timer from posting message 1 once the activity is gone. The
		// start-up counter also increases after the early finish for types 5 and 6.
		if (timer != null) {
			timer.cancel();
		}
		AreaUtils.startUpTimesAdd(this);
	}

    //初始化控件
	private void init() {
		welcomeViewRL= (LinearLayout) findViewById(R.id.relativelayout_welcomeview);
		imgWelcome = (ImageView) findViewById(R.id.img_welcome);
		myHandler=new MyHandler();
	}
	

	private void initVaraible() {
		saveMessage=new SaveMessage(this);
		initArea();
	}
	
	/**
	 * 地区的初始化工作
	 */
	private void initArea(){
		// Start-up moves on only when a MSG_WHAT_NOTICE or MSG_WHAT_FINISH message reaches
		// myHandler, because nothing else calls firstStartCheck.
		BusinessControllerEx.getInstance().checkAreaSet(this, myHandler);
	}
	/**
	 * 未设置手势密码则延时进入主界面，否则进入手势解锁界面
	 */
	private void firstStartCheck(){
			// checkFileSize runs only on the path that leads to the main screen.
			if (!hasGesturePassword()) {
				BusinessController.getInstance().checkFileSize();
				timer = new Timer();
				task = new MyTimerTask();
				timer.schedule(task, 1500);
			} else {
				Intent intent = new Intent(MfrmWelcome.this,
						MfrmGesturePasswordUnLockActivity.class);
				startActivity(intent);
				finish();
			}	
	}
	
	/**
	 * 判断是否设置过手势密码
	 */
	
	private boolean hasGesturePassword(){
		// Any non-empty value under pattern counts as a gesture password; a missing key reads as
		// empty.
		sharedPreferences = getSharedPreferences("pattern", MODE_PRIVATE);
		String pwd = sharedPreferences.getString("pattern", "");
		return !TextUtils.isEmpty(pwd);
	}
	//处理跳转与地区检查的消息
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 comes from MyTimerTask or from a skip click and replaces the splash with
			// the main screen.
			if (msg.what == 1) {
				 Intent intent=new Intent(MfrmWelcome.this, MainActivity.class);
				 startActivity(intent);
				 finish();
			}
			else if (msg.what == AreaUtils.MSG_WHAT_NOTICE) {
				// arg1 carries the area code reported with the notice; the dialog shows the stored
				// area's name next to it.
				final int netAreaCode = msg.arg1;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(MfrmWelcome.this);
				// The dialog cannot be cancelled, so start-up continues only after one of the two
				// buttons is pressed.
				alertDialog.setCancelable(false);
				alertDialog.setTitle(getResources().getString(R.string.area_notice_title));
				View dialogView = LayoutInflater.from(MfrmWelcome.this).inflate(R.layout.dlg_area_notice, null);
				TextView text_dlg_area_notice_last = (TextView) dialogView.findViewById(R.id.text_dlg_area_notice_last);
				TextView text_dlg_area_notice_this = (TextView) dialogView.findViewById(R.id.text_dlg_area_notice_this);
				final CheckBox check_dlg_area_notice = (CheckBox) dialogView.findViewById(R.id.check_dlg_area_notice);
				text_dlg_area_notice_last.setText(AreaUtils.getNameCNByAreaCode(MfrmWelcome.this, AreaUtils.getArea(MfrmWelcome.this)));
				text_dlg_area_notice_this.setText(AreaUtils.getNameCNByAreaCode(MfrmWelcome.this, netAreaCode));
				alertDialog.setView(dialogView);
				alertDialog.setPositiveButton(getResources().getString(R.string.area_notice_change), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The global and the stored area are both updated before the business
						// layer is initialised with the new code.
						AppMacro.COUNTRY_AREA_VERSION = netAreaCode;
						AreaUtils.setArea(MfrmWelcome.this, netAreaCode);
						if(check_dlg_area_notice.isChecked()){
							AreaUtils.closeNotice(MfrmWelcome.this);
						}
						BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH + "easycloud.db",
								AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
						firstStartCheck();
					}
				});
				alertDialog.setNegativeButton(getResources().getString(R.string.area_notice_no_change), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Keeping the area reloads the stored code into the global so that init
						// uses it. In both branches the checkbox turns off future notices.
						AppMacro.COUNTRY_AREA_VERSION = AreaUtils.getArea(MfrmWelcome.this);
						if(check_dlg_area_notice.isChecked()){
							AreaUtils.closeNotice(MfrmWelcome.this);
						}
						BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH + "easycloud.db",
								AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION); 
						firstStartCheck();
					}
				});
				alertDialog.show();
			}
			else if (msg.what == AreaUtils.MSG_WHAT_FINISH) {
				firstStartCheck();
			}
		}
		
	}

	private class MyTimerTask extends TimerTask{
		@Override
		public void run() {	
			// Runs on the timer's thread; the handler was created on the main thread in init, so
			// the activity starts from there.
			myHandler.sendEmptyMessage(1);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// A skip has effect only once the timer is armed; it cancels the timer and sends message 1
		// at once.
		if(null!=timer){
			timer.cancel();
			task=null;
			myHandler.sendEmptyMessage(1);
		}
	}
	
}
