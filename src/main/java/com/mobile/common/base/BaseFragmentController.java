/*
 * Fragment version of the base screen. onCreateView builds the message callback, calls
 * getBundleData, then takes the view from onCreateViewFunc, keeps it as currentView and takes the
 * context from it. currentView backs the layout-param getter and setter. addGuide works like the
 * activity version, but it also clears UIMacro.IS_INTERCEPT_TOUCH while a guide is pending and
 * calls continueGuide(isFinish) after every step. The empty orientation, sliding and guide hooks
 * are there for subclasses to override.
 */
package com.mobile.common.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.BitmapZipUtils;
import com.mobile.common.util.L;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.MessageCallBackController;

public abstract class BaseFragmentController extends Fragment implements MessageCallBackController.MessageCallBackControllerListener, BusinessController.MainNotifyListener{
	protected Context context;
	protected MessageCallBackController messageCallBack;
	private FrameLayout frameLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		L.i("onCreateView");
		messageCallBack = new MessageCallBackController(this);
		getBundleData();
		currentView = onCreateViewFunc(inflater, container, savedInstanceState);
		// context comes from the returned view, so onCreateViewFunc must return a view, and
		// addGuide depends on onCreateView having run first.
		context = currentView.getContext();
		return currentView;
	}
	
	protected abstract void getBundleData();
	
	protected abstract View onCreateViewFunc(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	private View currentView;
	
	/**
	 * currentView is only set in onCreateView, so call this only after the view exists.
	 */
	public void setCurrentViewPararms(FrameLayout.LayoutParams params)
	{
		currentView.setLayoutParams(params);
	}
	
	public FrameLayout.LayoutParams getCurrentViewParams()
	{
		// Returns null before onCreateView. The cast expects the view to have been laid out in a
		// FrameLayout.
		if (currentView == null) {
			return null;
		} else {
			return (FrameLayout.LayoutParams) currentView.getLayoutParams();
		}
	}
	
	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size,
			Object udata) {
	}
	
	public void toLand()
	{
		
	}
	
	public void toPort()
	{
		
	}
	
	public void onSliding()
	{
		
	}
	
	public void addGuide(int contentImgRes, int buttonImgRes, int dx, int dy, final boolean isFinish)
	{
		View view = getActivity().getWindow().getDecorView().findViewById(R.id.guided_content_view);
		if(view != null)
		{
			if (!MyPreferences.activityIsGuided(context, this.getClass().getName())) {
				// Cleared as soon as the guide is found pending; it is set back to true only when
				// the button of a finishing step is clicked.
				UIMacro.IS_INTERCEPT_TOUCH = false;
				ViewParent parent = view.getParent();
				if(parent instanceof FrameLayout){
					frameLayout = (FrameLayout)parent;
					if (0 != contentImgRes && 0 != buttonImgRes) {
						final ImageView guideImage = new ImageView(context);
						final ImageView guideButton = new ImageView(context);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						guideImage.setLayoutParams(lp);
						guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
						guideImage.setImageBitmap(BitmapZipUtils.zip(context, contentImgRes));
						// On Android, setting even a null click listener makes the view clickable,
						// so the image takes the touches meant for the content below.
						guideImage.setOnClickListener(null);
						FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						guideButton.setLayoutParams(lp2);
						guideButton.setX(dx);
						guideButton.setY(dy);
						guideButton.setImageResource(buttonImgRes);
						
						guideButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								frameLayout.removeView(guideButton);
								frameLayout.removeView(guideImage);
								// Both branches call continueGuide; a finishing step also records
								// the class as guided and turns touch interception back on.
								if (isFinish) {
									MyPreferences.setIsGuided(getActivity(), BaseFragmentController.this.getClass().getName());
									UIMacro.IS_INTERCEPT_TOUCH = true;
									continueGuide(isFinish);
								} else {
									continueGuide(isFinish);
								}
							}
						});
						frameLayout.addView(guideImage);
						frameLayout.addView(guideButton);
					}
				}
			}
		}
	}
	
	public void changeOrientationSet()
	{
		
	}
	
	public void continueGuide(boolean isFinish)
	{
		
	}
}
