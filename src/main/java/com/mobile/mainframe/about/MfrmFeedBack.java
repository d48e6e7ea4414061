/*
 * Shows the feedback screen and hands its two actions, going back and submitting, to a delegate
 * that implements MfrmFeedBackDelegate. The back and submit buttons report to this view's own
 * click handler. Submitting with empty text shows a message dialog instead of calling the
 * delegate; otherwise the delegate receives the trimmed text. A text watcher keeps the trimmed
 * input at no more than 300 characters. showDialog is public so the controller can report results
 * and, when asked, close the screen once the dialog button is pressed.
 */
package com.mobile.mainframe.about;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;

public class MfrmFeedBack extends BaseView {

	private ImageView backImgBtn;
	private EditText ideaText;
	private Button submitBtn;
	/**
	 * Public so the owning controller can show and hide the spinner around its request.
	 */
	public CircleProgressBarView circleProgressBarView;
	
	public MfrmFeedBack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		// Passing this as the root attaches the layout to this view; initViews then finds the
		// children through the returned view.
		view = LayoutInflater.from(context).inflate(R.layout.activity_feedback_view, this);
	}

	@Override
	public void initData(Object... args) {
		
	}

	@Override
	protected void initViews() {
		backImgBtn = (ImageView) view.findViewById(R.id.img_feed_back_back);
		ideaText = (EditText) view.findViewById(R.id.etxt_feed_back_ideatext);
		submitBtn = (Button) view.findViewById(R.id.btn_feed_back_submit);
		circleProgressBarView = (CircleProgressBarView)view.findViewById(R.id.circleProgressBarView);
	}

	@Override
	protected void addListener() {
		backImgBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		// The length watcher is attached here, after initViews has found ideaText.
		checkInputData();
	}

	@Override
	protected void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.img_feed_back_back:
			// Because of the instanceof check, the click does nothing when no delegate is set or
			// the delegate is of another type.
			if (delegate instanceof MfrmFeedBackDelegate) {
				((MfrmFeedBackDelegate) delegate).onClickBack(v);
			}
			break;
		case R.id.btn_feed_back_submit:
			// Only an exactly empty string is rejected; text of only spaces passes and reaches the
			// delegate as "" after trimming.
			if ("".equals(ideaText.getText().toString()) || ideaText.getText().toString() == null) {
				showDialog(getResources().getString(R.string.feed_back_enter_details),false);
				break;
			}
			if (delegate instanceof MfrmFeedBackDelegate) {
				((MfrmFeedBackDelegate) delegate).onClicksubmit(ideaText.getText().toString().trim());
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * Requires the delegate to implement MfrmFeedBackDelegate when backOnDismiss is true, because
	 * the button then casts the delegate and calls onClickBack with the back button, whose window
	 * token is used to hide the keyboard.
	 */
	public void showDialog(String message,boolean backOnDismiss){
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// The custom layout is set on the window after show(), so it replaces the content the
		// dialog installs when shown.
		alertDialog.show();
		
		Window window = alertDialog.getWindow();
		
		window.setContentView(R.layout.dlg_feed_back_view);
		
		TextView tv_messang = (TextView) window.findViewById(R.id.tv_feedback_dialog_message);
		
		tv_messang.setText(message);
		
		Button button = (Button) window.findViewById(R.id.btn_feedback_dialog);
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				
				if (backOnDismiss) {
					((MfrmFeedBackDelegate)delegate).onClickBack(backImgBtn);
				}
			}
		});
	}
	
	private void checkInputData() {
		ideaText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Example: typing a 301st character gives a trimmed length of 301, so the last
				// character of the buffer is deleted; that edit fires this callback again, now at
				// 300, and it stops. Leading and trailing spaces are not counted.
				if (ideaText.getText().toString().trim().length() > 300) {
					s.delete(s.length() - 1, s.length());
				}
			}
		});
	}
	
	public interface MfrmFeedBackDelegate{
		void onClickBack(View v);
		void onClicksubmit(String content);
	}
}
