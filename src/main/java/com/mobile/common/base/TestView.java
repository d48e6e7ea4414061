/*
 * Sample BaseView that inflates activity_testview into itself, binds its title, name, password and
 * two buttons, and fills the name and password fields from initData. Clicks on the confirm and
 * back buttons are passed to the delegate only when it implements TestViewDelegate.
 */
package com.mobile.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mobile.EasyLive.R;

public class TestView extends BaseView{

	private ImageButton backImgBtn;
	private TextView titleTextView;
	private EditText nameEditText;
	private EditText psdEditText;
	private Button sureBtn;

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void setInflate() {
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls in initViews can find them.
		view = LayoutInflater.from(context).inflate(R.layout.activity_testview, this);
	}
	
	@Override
	public void initData(Object... data) {
		// With fewer than two values nothing changes. Both values must be Strings, and initViews
		// must already have bound the fields.
		if (data!=null&&data.length>=2) {
			nameEditText.setText((String)data[0]);
			psdEditText.setText((String)data[1]);
		}
	}


	@Override
	protected void initViews() {
		backImgBtn = (ImageButton) findViewById(R.id.backImgBtn);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		nameEditText = (EditText) findViewById(R.id.nameEditText);
		psdEditText = (EditText) findViewById(R.id.psdEditText);
		sureBtn = (Button) findViewById(R.id.sureBtn);
	}

	@Override
	protected void addListener() {
		// Both buttons share this view as their listener; onClickListener tells them apart by view
		// id.
		sureBtn.setOnClickListener(this);
		backImgBtn.setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.sureBtn:
			// When the delegate is null or does not implement TestViewDelegate, the click is
			// ignored.
			if (delegate instanceof TestViewDelegate)
				//调用Activity中的点击方法
				((TestViewDelegate)delegate).onClick_Sure();
			break;
		case R.id.backImgBtn:
			if (delegate instanceof TestViewDelegate)
				//调用Activity中的点击方法
				((TestViewDelegate)delegate).onClick_Back();
			break;
		default:
			break;
		}
			
	}
	
	//将确定事件的方法暴露给指定的使用它的activity
	public interface TestViewDelegate
	{
		void onClick_Sure();
		void onClick_Back();
	}
	
}
