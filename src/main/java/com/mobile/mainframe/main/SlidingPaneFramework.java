/*
 * Decides for each touch whether the sliding menu pane may react to a drag. Gestures over the
 * video area or the playback time bar are left to the content. To block interception, the base
 * class is given a copy of the event with its action set to ACTION_CANCEL instead of the real
 * event. setActivity must be called before the first touch, because sizes and orientation are read
 * from that activity.
 */
package com.mobile.mainframe.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.ScreenUtils;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlayController;

/**
 * SlidingPaneLayout 的自定义
 */
public class SlidingPaneFramework extends SlidingPaneLayout {

	private Activity activity;
	private int statusBar;
	private int titleBar;
	private int videoHeight;
	private int screenHeight;
	private int bottomHeight;
	private int timeShaftHeight;
	/**
	 * Sizes are measured once, on the first intercepted touch, and then reused; they are not
	 * measured again after rotation.
	 */
	private boolean sizesMeasured = false;
	public SlidingPaneFramework(final Context context) {
		super(context);
	}
	
	public SlidingPaneFramework(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlidingPaneFramework(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		boolean intercept = true;
		if (!sizesMeasured) {
			statusBar = ScreenUtils.getStatusHeight(activity);
			titleBar = DensityUtil.dip2px(activity, 50);
			// The video band is a 4:3 frame of the screen width: a 1080 px wide screen gives 810
			// px.
			videoHeight = ScreenUtils.getScreenWidth(activity) * 3 / 4;
			screenHeight = ScreenUtils.getScreenHeight(activity);
			bottomHeight = DensityUtil.dip2px(activity, 60);
			timeShaftHeight = DensityUtil.dip2px(activity, 100);
			sizesMeasured = true;
		}
		
		// A copy is changed so that the real event keeps its action for the child views.
		MotionEvent motionEvent = MotionEvent.obtain(ev);
		motionEvent.setAction(MotionEvent.ACTION_CANCEL);
		try {
			// In landscape, an open pane gets real events so it can be dragged shut, while a
			// closed pane is never allowed to start opening.
			if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				if(isOpen()){
					intercept = super.onInterceptTouchEvent(ev);
				}else{
					intercept = super.onInterceptTouchEvent(motionEvent);
				}
			}else if(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR){
				// Under sensor orientation, the display's actual width and height decide whether
				// the landscape rule or the portrait rule applies.
				if(activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() > activity.getWindow().getWindowManager().getDefaultDisplay().getHeight()){
					if(isOpen()){
						intercept = super.onInterceptTouchEvent(ev);
					}else{
						intercept = super.onInterceptTouchEvent(motionEvent);
					}
				}else{
					if(touchInVideoScreen(ev.getY()) || touchInTimeShaft(ev.getY())){
						intercept = super.onInterceptTouchEvent(motionEvent);
					}else{
						// Outside the protected bands, the global UIMacro.IS_INTERCEPT_TOUCH
						// decides whether the pane may be dragged.
						intercept = (UIMacro.IS_INTERCEPT_TOUCH)?super.onInterceptTouchEvent(ev):super.onInterceptTouchEvent(motionEvent);
					}
				}
			}else{
				if(touchInVideoScreen(ev.getY()) || touchInTimeShaft(ev.getY())){
					intercept = super.onInterceptTouchEvent(motionEvent);
				}else{
					intercept = (UIMacro.IS_INTERCEPT_TOUCH)?super.onInterceptTouchEvent(ev):super.onInterceptTouchEvent(motionEvent);
				}
			}
		} catch (Exception e) {
		}
		// Stays true only when a check above throws; otherwise it holds the base class's answer.
		return intercept;
	}
	
	/**
	 * 判断是否点击在视频直播区域内
	 * @param y
	 * @return
	 */
	private boolean touchInVideoScreen(float y){
		boolean inside = false;
		// Applies when no content is set or when live or remote play is shown. The band covers
		// everything above the status bar plus the 50 dp title plus the video height, for example
		// 60 + 150 + 810 = 1020 px.
		if((MainActivity.contentFragment == null) || (MainActivity.contentFragment instanceof MfrmVideoPlayController) || (MainActivity.contentFragment instanceof MfrmRemotePlayController)){
			if(y < (statusBar + titleBar +  videoHeight)){
				inside = true;
			}
		}
		return inside;
	}
	
	/**
	 * 判断是触摸点是否为时间轴上的触摸点
	 * @param y
	 * @return
	 */
	private boolean touchInTimeShaft(float y){
		boolean inside = false;
		if(MainActivity.contentFragment == null || MainActivity.contentFragment instanceof MfrmRemotePlayController){
			// An open band 100 dp tall just above the 60 dp bottom bar. At 3x density on a 1920 px
			// screen, 1920 - 180 = 1740 and 1740 - 300 = 1440, so y must lie strictly between 1440
			// and 1740.
			if(y < (screenHeight - bottomHeight) && y > (screenHeight - bottomHeight -  timeShaftHeight)){
				inside = true;
			}
		}
		return inside;
	}

}
