/*
 * Lets the user pick an area before entering the app. A tap opens DlgAreaSelectInfo for a result,
 * and the returned country and continent are shown in the view. Confirm goes on to MainActivity
 * only once that text is non-empty. alreadyClicked blocks repeat taps while the picker is open and
 * is reset in onActivityResult.
 */
package com.mobile.mainframe.main;

import android.content.Intent;
import android.os.Bundle;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;
import com.mobile.common.util.SaveMessage;
import com.mobile.common.util.T;

public class MfrmAreaSelectController extends BaseController implements MfrmAreaSelectView.MfrmAreaSelectDelegate {
	private MfrmAreaSelectView areaSelectView;
   private int areaSelectRequestCode=0;
   private SaveMessage saveMessage;
   private final String MSG="HAD";
   private int alreadyClicked=0;
	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_area_select_controller);
		areaSelectView=(MfrmAreaSelectView) findViewById(R.id.mainframe_main_areaSelectViewWfrm);
		areaSelectView.setDelegate(this);
		saveMessage=new SaveMessage(this);

	}

	@Override
	protected void getBundleData() {

	}
    //MfrmAreaSelectDelegate 接口处理 MfrmAreaSelectView的点选事件
	@Override
	public void onClickAreaSelect() {
		
		if(alreadyClicked==0){//一次点选
		Intent intent=new Intent();
		intent.setClass(this,DlgAreaSelectInfo.class);
		startActivityForResult(intent, areaSelectRequestCode);
		// SaveMessage records its marker as soon as the picker opens, before any area has been
		// chosen.
		saveMessage.saveMsg(MSG);
		alreadyClicked=1;//选择界面返回前不再响应点选
		}

	}
    //MfrmAreaSelectDelegate 接口处理 MfrmAreaSelectView的确认事件
	@Override
	public void onClickConmit() {
		// Any non-empty text is accepted; otherwise a short toast is shown and the screen stays.
		if(areaSelectView.getTextViewInfo()!=null&&!"".equals(areaSelectView.getTextViewInfo())){
			Intent intent=new Intent();
			intent.setClass(this,MainActivity.class);
			startActivity(intent);
			finish();
		}else{
			T.showShort(this,getResources().getString(R.string.mainframe_areaselect_not_chose));
		}

		
	}
	/**
	 * requestCode is not checked. resultCode 0 carries the selection, shown as country then
	 * continent, for example China,Asia. Results 0 and 1 both allow taps again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data==null){
			L.i("data == null");
			return;
		}
		switch (resultCode) {
		case 0:
			String continents=data.getStringExtra("continents");
			String country=data.getStringExtra("country");
			String info=country+","+continents;
			areaSelectView.setTextViewInfo(info);
			alreadyClicked=0;
			break;

		case 1:
			alreadyClicked=0;
			
			break;
		default:
			break;
		}
	}
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size,
			Object udata) {

	}
}
