/*
 * Custom view for the alarm detail screen: it inflates the detail layout, binds its widgets, sizes
 * the picture area and shows an alarm's picture, type, time, device, channel and description.
 * initData takes an Alarm and then a Bitmap and redraws. Taps on back, remote play, live video and
 * the picture are forwarded to a delegate implementing MfrmAlarmDetailViewDelegate and are ignored
 * for any other delegate. circleProgressBarView is public so the controller can show and hide
 * download progress.
 */
package com.mobile.device.alarm;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;

/**
*
* @Description: 报警详情界面
*
*/
public class MfrmAlarmDetailView extends BaseView
{
	/**定义当前的报警信息**/
	protected Alarm alarm;
	/**当前的报警图片**/
	private ImageView alarmPicture;
	/**顶部标题**/
	protected TextView alarmDetailTopTxt;
	/**当前报警类型**/
	protected TextView alarmTypeText;
	/**当前报警时间**/
	protected TextView alarmTimeText;
	/**当前报警设备名称**/
	protected TextView alarmDeviceNameText;
	/**设备名称布局**/
	protected RelativeLayout alarmDeviceNameRL;
	/**当前报警通道名称**/
	protected TextView alarmChannelText;
	/**当前报警内容**/
	protected TextView alarmDescriptiopnText;
	/**返回**/
	private ImageView alarmBackImg;
	/**远程回放**/
	protected RelativeLayout alarmRemotePlayRL;
	/**视频预览**/
	protected RelativeLayout alarmVidioPlayRL;
	/**进度条**/
	public CircleProgressBarView circleProgressBarView;
	/**
	 * Picture area whose height is set from the screen width in setAlarmPictureSize.
	 */
	protected RelativeLayout alarmPictureRL;
	/**
	 * Picture drawn by the next showAlarmInfo; a null value clears the image.
	 */
	private Bitmap bitmap;

	/** 
	 * @param context 
	 * @param attrs 
	 */
	public MfrmAlarmDetailView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void setInflate()
	{
		view = LayoutInflater.from(context).inflate(R.layout.activity_alarmdetail_view, this);
	}

	@Override
	public void initData(Object... data)
	{
		// Expects at least two arguments, an Alarm and then a Bitmap; the casts fail for other
		// types.
		if(data!=null)
		{
			alarm=(Alarm) data[0];
			bitmap=(Bitmap) data[1];
			showAlarmInfo();
		}
	}

	/**
	 * @Title: showAlarmInfo  
	 * @Description: 显示报警信息
	 * @return void 返回类型 
	 */
	protected void showAlarmInfo()
	{
			// For a non-null alarm the picture, type and time are always set. Device name needs a
			// known host, and channel and description also need an in-range channel index;
			// otherwise those fields keep their earlier text.
			if(alarm!=null)
			{
				alarmPicture.setImageBitmap(bitmap);
				alarmTypeText.setText(AlarmTypeUtils.getAlarmTypeName(getContext(), alarm.getiAlarmTypeId()));
				alarmTimeText.setText(alarm.getDtTime() + "");
				Host host=BusinessController.getInstance().getHostById(alarm.getStrHostId());
				if(host!=null)
				{
					//设备名称
					alarmDeviceNameText.setText(host.getStrCaption());
					// The index must lie in [0, channel count), e.g. index 2 on a 2-channel host
					// leaves channel and description unchanged.
					if(alarm.getiChannelNum()<host.getChannels().size()&&alarm.getiChannelNum()>=0)
					{
						Channel channel=host.getChannels().get(alarm.getiChannelNum());
						//报警通道
						alarmChannelText.setText(channel.getStrCaption());
						//重新设置详情
						alarmDescriptiopnText.setText(AlarmTypeUtils.montageAlarmDescription(context, alarm,host));
					}
				}
			}
	}

	@Override
	protected void initViews()
	{
		alarmPicture=(ImageView) findViewById(R.id.alarm_alarmpicture);
		alarmBackImg=(ImageView) findViewById(R.id.img_alarmpicture_top_return);
		alarmRemotePlayRL=(RelativeLayout) findViewById(R.id.relativelayout_alarmpicture_bottom_left);
		alarmVidioPlayRL=(RelativeLayout) findViewById(R.id.relativelayout_alarmpicture_bottom_right);
		alarmTypeText=(TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmname);
		alarmTimeText=(TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmtime);
		alarmDeviceNameText=(TextView) findViewById(R.id.tv_alarmpicture_bottom_devicename);
		alarmChannelText=(TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmchannel);
		alarmDescriptiopnText=(TextView) findViewById(R.id.tv_alarmpicture_bottom_alarmstate);
		circleProgressBarView=(CircleProgressBarView) findViewById(R.id.circleProgressBarView);
		alarmPictureRL=(RelativeLayout)findViewById(R.id.relativeLayout_alarmpicture);
		alarmDeviceNameRL=(RelativeLayout)findViewById(R.id.relativeLayout_alarm_device_name);
		alarmDetailTopTxt=(TextView)findViewById(R.id.txt_alarmdetail_top);
		// Runs after the widgets are bound, because it needs alarmPictureRL.
		setAlarmPictureSize();
	}
	
	/**
	 * @Title: setAlarmPictureSize  
	 * @Description: 设置图片区域的高度为屏幕宽度的4/5
	 * @return void 返回类型 
	 */
	private void setAlarmPictureSize()
	{
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)alarmPictureRL.getLayoutParams();
		// Height is 4/5 of the screen width, multiplied before dividing in integer math, e.g. 1080
		// px wide gives 864 px; the cast assumes the parent is a LinearLayout.
		linearParams.height=ScreenUtils.getScreenWidth(context)*4/5;
		alarmPictureRL.setLayoutParams(linearParams);
	}

	@Override
	protected void addListener()
	{
		alarmBackImg.setOnClickListener(this);
		alarmRemotePlayRL.setOnClickListener(this);
		alarmVidioPlayRL.setOnClickListener(this);
		// The picture is clickable so a tap can retry the download through
		// onClickDownAlarmPicture.
		alarmPicture.setOnClickListener(this);
		
	}

	@Override
	protected void onClickListener(View view)
	{
		// Each clickable view id maps to one delegate method; other ids do nothing.
		switch (view.getId())
		{
			case R.id.img_alarmpicture_top_return:
				if (delegate instanceof MfrmAlarmDetailViewDelegate)
				{
					((MfrmAlarmDetailViewDelegate) delegate).onClickBack();
				}
				break;
			case R.id.relativelayout_alarmpicture_bottom_left:
				if (delegate instanceof MfrmAlarmDetailViewDelegate)
				{
					((MfrmAlarmDetailViewDelegate) delegate).onClickRemotePlay();
				}
				break;
			case R.id.relativelayout_alarmpicture_bottom_right:
				if (delegate instanceof MfrmAlarmDetailViewDelegate)
				{
					((MfrmAlarmDetailViewDelegate) delegate).onClickVidioPlay();
				}
				break;
			case R.id.alarm_alarmpicture:
				if (delegate instanceof MfrmAlarmDetailViewDelegate)
				{
					((MfrmAlarmDetailViewDelegate) delegate).onClickDownAlarmPicture();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * @Description: 报警详情界面的点击回调
	 */
	public interface MfrmAlarmDetailViewDelegate
	{
		/**
		 * @Title: onClickBack  
		 * @Description: 返回
		 * @return void 返回类型 
		 */
		public void onClickBack();
		/**
		 * @Title: onClickRemotePlay  
		 * @Description: 远程回放
		 * @return void 返回类型 
		 */
		public void onClickRemotePlay();
		/**
		 * @Title: onClickVidioPlay  
		 * @Description: 监控画面
		 * @return void 返回类型 
		 */
		public void onClickVidioPlay();
		/**
		 * @Title: onClickDownAlarmPicture  
		 * @Description: 加载图片
		 * @return void 返回类型 
		 */
		public void onClickDownAlarmPicture();
	}
}
