/*
 * Hosts the feedback view and acts as its delegate, sending the text to BusinessController as an
 * asynchronous task. The reply arrives in MessageNotify and is matched by the task handle kept in
 * feedbackfd, where -1 means no task. Any earlier task is stopped before a new one is added, and
 * onDestroy stops the one still open. A reply with ret 0 shows a thank-you dialog that closes the
 * screen; other outcomes show an error dialog and leave the screen open.
 */
package com.mobile.mainframe.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;
import com.mobile.wiget.business.BusinessController;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrmFeedBackController extends BaseController implements MfrmFeedBack.MfrmFeedBackDelegate{

	private MfrmFeedBack mfrmFeedBack;
	/**
	 * Handle of the current feedback task, or -1; replies with any other fd are ignored.
	 */
	private int feedbackfd = -1;
    
	
	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback_controller);
		mfrmFeedBack = (MfrmFeedBack) findViewById(R.id.setting_edit_group);
		mfrmFeedBack.setDelegate(this);
	}

	@Override
	public void onClickBack(View v) {
		InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard with the given view's window token before finishing, so it does
		// not stay open over the previous screen.
		imm.hideSoftInputFromWindow(v.getWindowToken(),0);
		finish();
	}

	@Override
	public void onClicksubmit(String content) {
		if (feedbackfd != -1) {
			BusinessController.getInstance().stopTask(feedbackfd);
			feedbackfd = -1;
		}
		
		feedbackfd = BusinessController.getInstance().addFeedback(content.trim(), messageCallBack);
		mfrmFeedBack.circleProgressBarView.showProgressBar();
		// A -1 handle from addFeedback is reported with the content-too-long message, and no task
		// is started.
		if(feedbackfd == -1){
			mfrmFeedBack.circleProgressBarView.hideProgressBar();
			mfrmFeedBack.showDialog(getResources().getString(R.string.feed_content_long),false);
			return;
		}else{
			int startRet = BusinessController.getInstance().startTask(feedbackfd) ;
			// On a nonzero start result feedbackfd keeps the handle, so the next submit or
			// onDestroy still stops that task.
			if(startRet != 0){
				L.e("starTask != 0");
				mfrmFeedBack.circleProgressBarView.hideProgressBar();
				mfrmFeedBack.showDialog(getResources().getString(R.string.feed_back_error),false);
				return;
			}
		}
	}
	
	@Override
	public void MainNotifyFun(int what, int user, String msg, int len,Object obj) {
	}

	@Override
	public void MessageNotify(int fd, String msg, int len, int user) {
		try {
			if(feedbackfd == fd){
				mfrmFeedBack.circleProgressBarView.hideProgressBar();
				// A null or empty reply only hides the spinner and logs; the user gets no dialog.
				if (msg == null || "".equals(msg)) {
					L.e("MessageNotify buf == null");
					return;
				}
				JSONObject mfrmFeedBackJsonObject = new JSONObject(msg);
				int ret = mfrmFeedBackJsonObject.getInt("ret");
				if (ret == 0) {
					// Passing true makes the dialog button call onClickBack, which finishes this
					// activity.
					mfrmFeedBack.showDialog(getResources().getString(R.string.feed_back_thank),true);
				}else{
					mfrmFeedBack.showDialog(getResources().getString(R.string.feed_back_error),false);
					L.e("feedback ret !=0");
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			L.e("MessageNotify JSONException");
			return;
		}
	}

	@Override
	protected void getBundleData() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (feedbackfd != -1) {
			BusinessController.getInstance().stopTaskEx(feedbackfd);
			feedbackfd = -1;
		}
	}
}
