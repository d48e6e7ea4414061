/*
 * Base activity that gives every screen the same lifecycle plumbing: onCreate builds the message
 * callback and then calls the subclass hooks getBundleData and onCreateFunc, in that order.
 * onDestroy stops the business task held in bussFd. Pause and resume are forwarded to the unlock
 * bridge. A static isActive flag, shared by all subclasses, switches the LogonController thread
 * loop type to 3 when the app leaves the foreground and back to 2 on the next resume. addGuide
 * lays a one-time guide picture and button over the content frame.
 */
package com.mobile.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.BitmapZipUtils;
import com.mobile.common.util.L;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;
import com.mobile.wiget.business.MessageCallBackController;

import java.util.List;

public abstract class BaseController extends Activity implements MessageCallBackController.MessageCallBackControllerListener,
																 BusinessController.MainNotifyListener {

	/*
	 * 定义buss编号
	 */
	public int bussFd = -1;
	protected MessageCallBackController messageCallBack;
	private FrameLayout frameLayout;
	//用于解决锁屏后回来
	private static boolean isActive=false;
	/**
	 * Built in the constructor, so it already exists when onPause and onResume forward to it.
	 */
	private RegeisterUnlockBridge bridge;
	
	public BaseController(){
		bridge = new RegeisterUnlockBridge(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the subclass hooks so that getBundleData and onCreateFunc can already use
		// it.
		messageCallBack = new MessageCallBackController(this);
		getBundleData();
		onCreateFunc(savedInstanceState);
	}
	
	protected abstract void getBundleData();
	
	protected abstract void onCreateFunc(Bundle savedInstanceState);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A value of -1 means no task is held; resetting it stops a second call from stopping the
		// same task again.
		if (-1 != bussFd) {
			BusinessController.getInstance().stopTask(bussFd);
			bussFd = -1;
		}
	}
	
	/**
	 * Shows the guide only when the decor view holds guided_content_view, this activity class is
	 * not yet recorded as guided, its parent is a FrameLayout, and both resource ids are nonzero.
	 * The button is placed at pixel offset (dx, dy) inside the frame.
	 */
	public void addGuide(int contentImgRes, int buttonImgRes, int dx, int dy, final boolean isFinish)
	{
		View view = getWindow().getDecorView().findViewById(R.id.guided_content_view);
		if(null != view){
			if (!MyPreferences.activityIsGuided(this, this.getClass().getName())) {
				ViewParent parent = view.getParent();
				if(parent instanceof FrameLayout){
					frameLayout = (FrameLayout)parent;
					if (0 != contentImgRes && 0 != buttonImgRes) {
						final ImageView guideImage = new ImageView(this);
						final ImageView guideButton = new ImageView(this);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						guideImage.setLayoutParams(lp);
						guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
						guideImage.setImageBitmap(BitmapZipUtils.zip(this, contentImgRes));
						FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						guideButton.setLayoutParams(lp2);
						guideButton.setX(dx);
						guideButton.setY(dy);
						guideButton.setImageResource(buttonImgRes);
						// A clickable full-screen image takes the touches, so the content below it
						// can't be used while the guide is shown.
						guideImage.setClickable(true);
						guideButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								frameLayout.removeView(guideButton);
								frameLayout.removeView(guideImage);
								// A final step records this class as guided, so later calls show
								// nothing. Otherwise continueGuide lets a subclass add the next
								// step.
								if (isFinish) {
									MyPreferences.setIsGuided(getApplicationContext(), BaseController.this.getClass().getName());
								} else {
									continueGuide();
								}
							}
						});
						// The background is added first so guideButton is drawn above it.
						frameLayout.addView(guideImage);
						frameLayout.addView(guideButton);
					}
				}
			}
		}
	}
	
	public void continueGuide()
	{
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Because isActive is static, moving between this app's own activities does not count as
		// leaving; only a stop with no foreground process of this package does.
		if(!isAppOnForeground()){
			L.d("isActive false");
			isActive = false;
			LogonController.getInstance().setThreadLoopType(3);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		bridge.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bridge.onResume();
		// The loop type is reset only on the first resume after the app was marked inactive, not
		// on every resume.
		if(!isActive){
			L.d("isActive true");
			isActive = true;
			LogonController.getInstance().setThreadLoopType(2);
		}
	}
	
	/**
	 * Returns true when some running process whose name equals the package name has foreground
	 * importance; a null process list gives false.
	 */
	public boolean isAppOnForeground() {    
	    // Returns a list of application processes that are running on the device    
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);    
	    String packageName = getApplicationContext().getPackageName();    
	    boolean isActivityFound = false;    
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();    
	    if (appProcesses == null){
	        return isActivityFound;    
	    }  
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {    
	        // The name of the process that this object is associated with.    
	        if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {    
	            isActivityFound = true;    
	            break;    
	        }    
	    }    
	    return isActivityFound;    
	}    

}
