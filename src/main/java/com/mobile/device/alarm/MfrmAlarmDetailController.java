/*
 * Shows one alarm's details and picture, and sends the user on to remote playback or live video
 * for the alarm's channel. The alarm and its list position come from the intent extras, read in
 * getBundleData and again in onNewIntent. onCreateFunc then picks one of two layouts by build
 * type. For the non-PT layout it also loads a cached or placeholder picture, marks the alarm read
 * and starts a picture download. Each background request is a BusinessController task whose handle
 * is kept in a field, where -1 means no live task, and MessageNotify compares the reply's fd with
 * these handles to parse the JSON for the picture, read-mark or device-details request.
 */
package com.mobile.device.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.util.CommonUtil;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.util.L;
import com.mobile.common.util.NetUtils;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.device.remoteplay.MfrmAlarmRemotePlayController;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.alarm.PT_MfrmAlarmDetailView;
import com.mobile.pt.device.PT_DeviceDetailsFormatUtils;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.po.PT_DeviceDetails;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

public class MfrmAlarmDetailController extends BaseController implements MfrmAlarmDetailView.MfrmAlarmDetailViewDelegate
{
	/**
	 * Shared view reference: in the PT layout it points at the same object as
	 * pt_MfrmAlarmDetailView, so initData and the progress bar are reached through it for both
	 * layouts.
	 */
	private MfrmAlarmDetailView alarmPictureView;
	/**
	 * Set only when app_version_type is 5 or 6; stays null otherwise.
	 */
	private PT_MfrmAlarmDetailView pt_MfrmAlarmDetailView;
	// 位置
	private int position;
	// 下载图片的句柄
	private int imageDownloadfd = -1;
	// 图片地址
	private String picturePath = null;
	// 一个bitmap对象
	private Bitmap bitmap = null;
	// 是否在下载图片中
	private boolean isDownloadingImage = false;
	// 保存当前设备信息
	private Host host = null;
	private Channel firstScreenPlayChannel = null;
	// 声明当前报警
	private Alarm alarm = null;
	// 标记已读句柄
	private int fd_readAlarm = -1;
	//用户登录信息
    private PTUser user;
    //获取报警详情句柄
    private int detailsFd = -1;

	/**
	 * In the non-PT branch alarm must already hold the alarm from the extras, because its id and
	 * image path are read here; the cached picture is shown at once and the download result
	 * replaces it later through MessageNotify.
	 */
	@Override
	protected void onCreateFunc(Bundle savedInstanceState)
	{
	    // Build types 5 and 6 use the PT layout; there no picture is loaded, nothing is marked
	    // read or downloaded, and user is fetched for the later device-details request.
	    if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
	        //平台
            setContentView(R.layout.activity_pt_alarmdetail_controller);
            pt_MfrmAlarmDetailView=(PT_MfrmAlarmDetailView) findViewById(R.id.device_pt_alarm_alarmdetail_view);
            pt_MfrmAlarmDetailView.setDelegate(this);
            // The PT view is assignable to MfrmAlarmDetailView, so downloadImage and MessageNotify
            // can use alarmPictureView whichever layout is shown.
            alarmPictureView = pt_MfrmAlarmDetailView;
            pt_MfrmAlarmDetailView.initPtView();
            user = PT_LoginUtils.getUserInfo(this);
        } else {
            setContentView(R.layout.activity_alarmdetail_controller);
            alarmPictureView = (MfrmAlarmDetailView) findViewById(R.id.device_alarm_alarmdetail_view);
            alarmPictureView.setDelegate(this);
            //刷新图片
            bitmap=refreshPictrue();
            // 标记为已读
            onMarkRead(alarm.getStrId());
            // 下载报警图片
            downloadImage(alarm, false);
        }
		// initData is skipped when no alarm came in the extras; in the PT branch bitmap is still
		// null here.
		if (alarm != null)
			alarmPictureView.initData(alarm,bitmap);
	}

	/**
	 * A new alarm delivered to this running screen re-reads the extras the same way getBundleData
	 * does, but does not reload the picture, mark the alarm read or download; the view gets
	 * whatever bitmap is currently held.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		Bundle bundle = intent.getExtras();
		if (bundle != null)
		{
			alarm = (Alarm) bundle.getSerializable("alarm");
			position = bundle.getInt("position");
			// The PT view is reset and the user re-read before the new alarm is shown.
			if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
			    pt_MfrmAlarmDetailView.initPtView();
			    user = PT_LoginUtils.getUserInfo(this);
			}
			if (alarm != null)
				alarmPictureView.initData(alarm,bitmap);
		}
	}

	@Override
	protected void getBundleData()
	{
		// Missing extras leave alarm unchanged and position at its current value.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			alarm = (Alarm) bundle.getSerializable("alarm");
			position = bundle.getInt("position");
		}
	}

	/**
	 * 刷新报警图片
	 */
	@SuppressWarnings("deprecation")
	private Bitmap refreshPictrue()
	{
		// Three cases: an image path naming an existing file is taken from the memory cache or
		// decoded from disk and cached under that path; a path that is not a file, or a null or
		// empty path, falls back to the alarmpicture drawable, cached under the key
		// "R.drawable.alarmpicture". The result goes into the bitmap field and is also returned.
		try
		{
			String imagePath = alarm.getStrImage();
			if (imagePath != null && !imagePath.equals(""))
			{
				File f = new File(imagePath);
				if (f.exists() && f.isFile())
				{
					bitmap = ImageLoader.getInstance().getBitmapFromMemCache(imagePath);
					if (bitmap == null)
					{
						bitmap = getLoacalBitmap(imagePath);
						ImageLoader.getInstance().addBitmapToMemoryCache(imagePath, bitmap);
					}
				}
				else
				{
					bitmap = ImageLoader.getInstance().getBitmapFromMemCache("R.drawable.alarmpicture");
					if (bitmap == null)
					{
						bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.alarmpicture)).getBitmap();
						ImageLoader.getInstance().addBitmapToMemoryCache("R.drawable.alarmpicture", bitmap);
					}
				}
			}
			else
			{
				bitmap = ImageLoader.getInstance().getBitmapFromMemCache("R.drawable.alarmpicture");
				if (bitmap == null)
				{
					bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.alarmpicture)).getBitmap();
					ImageLoader.getInstance().addBitmapToMemoryCache("R.drawable.alarmpicture", bitmap);
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception, such as a null alarm, leaves bitmap at its previous value, which is
			// then returned.
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * @Title: onMarkRead
	 * @Description: 标记已读
	 * @param alarmId
	 *            报警ID
	 * @return void 返回类型
	 */
	public void onMarkRead(String alarmId)
	{
		// Only one read-mark request is kept: an earlier task is stopped before the new one is
		// created.
		if (fd_readAlarm != -1)
		{
			BusinessController.getInstance().stopTaskEx(fd_readAlarm);
			fd_readAlarm = -1;
		}
		// The reply arrives in MessageNotify under this handle; -1 means the task could not be
		// created.
		fd_readAlarm = BusinessController.getInstance().signAlarmsAsReaded(alarmId, messageCallBack);
		if (fd_readAlarm == -1)
		{
			T.show(this, this.getResources().getString(R.string.device_alarm_signread_fail), Toast.LENGTH_SHORT);
		}
		else if (BusinessController.getInstance().startTask(fd_readAlarm) != 0)
		{
			// A nonzero startTask result is shown as a failure, but the handle is kept, so
			// onDestroy still stops the task.
			T.show(this, this.getResources().getString(R.string.device_alarm_signread_fail), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Decodes the file at the given path, closing the stream through try-with-resources; returns
	 * null on an I/O error, and BitmapFactory.decodeStream also returns null for data it cannot
	 * decode.
	 */
	public static Bitmap getLoacalBitmap(String url)
	{
		Bitmap bitmap;
		try (FileInputStream fis = new FileInputStream(url))
		{
			bitmap = BitmapFactory.decodeStream(fis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/***
	 * @fun downloadImage(Alarm alarm)
	 * @param alarm
	 * @param delOldPic:false(不删除图片缓存),true(删除图片缓存)
	 * @desc 下载图片
	 * @return void 返回类型
	 */
	private void downloadImage(Alarm alarm, boolean delOldPic)
	{
		// A null alarm only logs. Otherwise any running download is stopped first, and an alarm
		// without dtTime then starts nothing.
		if (alarm == null)
		{
			L.e("alarm == null");
		}
		else
		{
			if (imageDownloadfd != -1)
			{
				BusinessController.getInstance().stopTaskEx(imageDownloadfd);
				imageDownloadfd = -1;
			}
			if (alarm.getDtTime() != null)
			{
				Client_DVR_TIME alarmTime = new Client_DVR_TIME(alarm.getDtTime());
				isDownloadingImage = true;
				String path = getMessageImageName(alarm);
				// With delOldPic true the cached bitmap and the local file for this path are
				// removed, so the reply's picture replaces them; the shown callers pass false.
				if (delOldPic)
				{
					// delete:图片缓存
					ImageLoader.getInstance().removeBitmap(path);
					// delete:本地图片
					deleteFiles(path);
				}
				// The progress bar is shown before the request and hidden again either in
				// MessageNotify or by the two failure branches below.
				alarmPictureView.circleProgressBarView.showProgressBar();
				// The channel is sent one higher than getiChannelNum(), so channel index 0 goes
				// out as 1; the reply comes back to MessageNotify under imageDownloadfd.
				imageDownloadfd = BusinessController.getInstance().sdkGetPicture(path, alarm.getStrHostId(), alarm.getiChannelNum() + 1, alarm.getiAlarmTypeId(), alarmTime, 20, messageCallBack);
				// Both failure paths undo the same state: progress hidden, handle back to -1,
				// downloading flag cleared, and a toast shown.
				if (imageDownloadfd == -1)
				{
					if (alarmPictureView.circleProgressBarView != null)
					{
						alarmPictureView.circleProgressBarView.hideProgressBar();
					}
					T.showShort(MfrmAlarmDetailController.this, MfrmAlarmDetailController.this.getResources().getString(R.string.device_alarm_download_fail));
					imageDownloadfd = -1;
					isDownloadingImage = false;
				}
				else if (BusinessController.getInstance().startTask(imageDownloadfd) != 0)
				{
					if (alarmPictureView.circleProgressBarView != null)
					{
						alarmPictureView.circleProgressBarView.hideProgressBar();
					}
					T.showShort(MfrmAlarmDetailController.this, MfrmAlarmDetailController.this.getResources().getString(R.string.device_alarm_download_fail));
					imageDownloadfd = -1;
					isDownloadingImage = false;
				}
			}
		}
	}

	/**  
	* @Title: deleteFiles  
	* @Description: 删除指定路径的文件
	* @param sPath    文件路径 
	* @return boolean    是否删除了文件 
	*/
	private boolean deleteFiles(String sPath)
	{
		boolean flag = false;
		if (sPath != null && !sPath.equals(""))
		{
			File file = new File(sPath);
			if (file.isFile() && file.exists())
			{

				// The result of File.delete is not checked, so flag is true whenever a file
				// existed.
				file.delete();
				flag = true;
			}
		}
		return flag;
	}

	/***
	 * @fun getMessageImageName(Alarm alarm)
	 * @param alarm
	 * @desc 报警图片的本地保存路径
	 * @return String 返回类型
	 */
	private String getMessageImageName(Alarm alarm)
	{
		// Local path of the alarm picture, e.g. alarm id "42" gives AppMacro.IMAGE_PATH +
		// "42-a.jpg"; null for a null alarm.
		return alarm == null ? null : AppMacro.IMAGE_PATH + alarm.getStrId() + "-a.jpg";
	}

	/**
	 * @Title: stopCurrentTask
	 * @Description: 停止上一个任务
	 * @return void 返回类型
	 */
	private void stopCurrentTask()
	{
		// Unlike the other places that stop the download, this one also clears isDownloadingImage.
		if (imageDownloadfd != -1)
		{
			BusinessController.getInstance().stopTaskEx(imageDownloadfd);
			imageDownloadfd = -1;
			isDownloadingImage = false;
		}
	}

	@Override
	public void onClickBack()
	{
		if (imageDownloadfd != -1)
		{
			BusinessController.getInstance().stopTaskEx(imageDownloadfd);
			imageDownloadfd = -1;
		}
		Intent it = new Intent();
		Bundle bd = new Bundle();
		// The caller gets back position and picturePath, which is null unless a download
		// succeeded, with result code 0.
		bd.putInt("position", position);
		bd.putString("picturePath", picturePath);
		it.putExtras(bd);
		this.setResult(0, it);
		finish();
	}

	/**
	 * @Title: onClickRemotePlay
	 * @Description: 远程回放
	 * @return void 返回类型
	 */
	@Override
	public void onClickRemotePlay()
	{
	    // Without a network connection only a toast is shown and nothing else runs.
	    if (!NetUtils.isConnected(this)) {
	        T.showShort(this, getResources().getString(R.string.pt_uesr_login_network_error));
            return;
        }
	    
	    // PT build: only alarms whose getObjTypeId() is 5 allow playback. It requests the device
	    // details for the alarm's channel, and playback is started from MessageNotify once they
	    // arrive.
	    if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
	        if (user == null) {
	            return;
            }
	        if (alarm.getObjTypeId() != 5) {
	            T.showShort(MfrmAlarmDetailController.this, getResources().getString(R.string.alarm_platform_no_remoteplay));
                return;
            }
	        
	        if (detailsFd != -1) {
	            // A previous details request is stopped so only the newest reply matches
	            // detailsFd.
	            BusinessController.getInstance().stopTask(detailsFd);
                detailsFd = -1;
            }
	        detailsFd = BusinessController.getInstance().ptGetItemById(user.getUserId(), alarm.getChannelId(), messageCallBack);
	        if(detailsFd != -1){
                BusinessController.getInstance().startTask(detailsFd);
            }
        } else {
            // Non-PT build: the device must be logged on (logon fd not -1), its host known, the
            // channel index within the host's channel list, and the channel's getRmtRealplayAuth()
            // equal to 1; each failed check shows a toast.
            if (alarm == null)
            {
                L.e("MfrmAlarmDetailController>onClickRemotePlay>alarm == null");
            }
            else
            {
                // 判断是否在线
                if (LogonController.getInstance().getLogonFd(alarm.getStrHostId()) == -1)
                {
                    T.showShort(this, R.string.device_alarm_device_not_online);
                }
                else
                {
                    // 判断是否有远程回放权限
                    Host midHost = LogonController.getInstance().getHostById(alarm.getStrHostId());
                    if (midHost == null)
                    {
                        T.showShort(this, R.string.device_remoteplay_no_auth);
                    }
                    else if (alarm.getiChannelNum() >= midHost.getChannels().size())
                    {
                        T.showShort(this, R.string.device_remoteplay_no_auth);
                    }
                    else
                    {
                        Channel midChannel = midHost.getChannels().get(alarm.getiChannelNum());
                        if (midHost == null || midChannel == null || midChannel.getRmtRealplayAuth() != 1)
                        {
                            T.showShort(this, R.string.device_remoteplay_no_auth);
                        }
                        else
                        {
                            // 跳转
                            MfrmAlarmRemotePlayController.getInstance().setAlarm(alarm, 1);
                            // The alarm goes to the MfrmAlarmRemotePlayController singleton rather
                            // than into the intent, and this screen finishes.
                            Intent intent = new Intent();
                            intent.setClass(this, MfrmAlarmRemotePlayController.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }
	}

	/**
	 * @Title: onClickVidioPlay
	 * @Description: 监控画面
	 * @return void 返回类型
	 */
	@Override
	public void onClickVidioPlay()
	{
		// In the PT build all checks are skipped and MainActivity is opened directly.
		if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6)
		{
			
		}
		else
		{
			if (alarm == null)
			{
				L.e("MfrmAlarmDetailController>onClickVidioPlay>alarm == null");
				return;
			}
			// 判断是否在线
			if (LogonController.getInstance().getLogonFd(alarm.getStrHostId()) == -1)
			{
				T.showShort(this, R.string.device_alarm_device_not_online);
				return;
			}
			Host midHost = LogonController.getInstance().getHostById(alarm.getStrHostId());
			if (midHost == null)
			{
				T.showShort(this, R.string.device_remoteplay_no_auth);
				return;
			}
			// The same index guard as in onClickRemotePlay protects the get() below.
			if (alarm.getiChannelNum() >= midHost.getChannels().size())
			{
				T.showShort(this, R.string.device_remoteplay_no_auth);
				return;
			}
			Channel midChannel = midHost.getChannels().get(alarm.getiChannelNum());
			if (midHost == null || midChannel == null || midChannel.getRmtRealplayAuth() != 1)
			{
				T.showShort(this, R.string.device_remoteplay_no_auth);
				return;
			}
		}
		// The request is carried by SWITCH_FROM_TO_VIDEOPLAY set to 0 and the alarm stored on the
		// MfrmVideoPlayController singleton, not by the intent; unlike remote play, this screen
		// stays open.
		Intent intent = new Intent(this, MainActivity.class);
		MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 0;
		MfrmVideoPlayController.getInstance().setAlarmInfoFromAlarmUI(0, alarm);
		startActivity(intent);
	}

	/**
	 * @Title: onClickDownAlarmPicture
	 * @Description: 加载图片
	 * @return void 返回类型
	 */
	@Override
	public void onClickDownAlarmPicture()
	{
		// Tapping the picture retries the download without clearing the cached file.
		downloadImage(alarm, false);
	}

	@Override
	protected void onStop()
	{
		// Leaving the screen cancels a pending picture download but leaves isDownloadingImage as
		// it was; the read-mark and details tasks are stopped only in onDestroy.
		if (imageDownloadfd != -1)
		{
			BusinessController.getInstance().stopTaskEx(imageDownloadfd);
			imageDownloadfd = -1;
		}
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back does what onClickBack does. The key event is still passed to the superclass
			// after finish().
			case KeyEvent.KEYCODE_BACK:
				onClickBack();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * One callback serves all three task handles, and the fd decides which request a reply belongs
	 * to. Replies are JSON with an integer "ret", where 0 means success, and a "content" object.
	 */
	@Override
	public void MessageNotify(int fd, String buf, int len, int user)
	{
		try
		{
			if (imageDownloadfd == fd)
			{
				if (alarmPictureView.circleProgressBarView != null)
				{
					alarmPictureView.circleProgressBarView.hideProgressBar();
				}
				if (buf == null || buf.equals(""))
				{
					L.e("buf == null || buf.equals('')");
				}
				else
				{
					JSONObject jsonObject = new JSONObject(buf);
					int ret = jsonObject.getInt("ret");
					if (ret == 0)
					{
						// content.pic_path becomes the alarm's image path and is also handed back
						// by onClickBack. refreshPictrue then loads that file into bitmap before
						// the view is redrawn.
						picturePath = jsonObject.getJSONObject("content").getString("pic_path");
						alarm.setStrImage(picturePath);
						refreshPictrue();
						alarmPictureView.initData(alarm,bitmap);
						isDownloadingImage = false;
					}
					else
					{
						// Reading content here sends a reply without it to the catch block.
						jsonObject.getJSONObject("content");
						// Clearing the image path makes a later refreshPictrue fall back to the
						// placeholder.
						alarm.setStrImage("");
						isDownloadingImage = false;
						T.showShort(MfrmAlarmDetailController.this, MfrmAlarmDetailController.this.getResources().getString(R.string.device_alarm_download_fail));
					}
				}
			}
			else if (fd == fd_readAlarm)
			{
				// The read-mark reply is parsed, but its ret is not acted on.
				if (buf != null && !"".equals(buf))
				{
					JSONObject jsonObject = new JSONObject(buf);
					// 获取返回的状态码
					jsonObject.getInt("ret");
				}
			}else if (fd == detailsFd) {
			    // 设备详情
	            JSONObject object = new JSONObject(buf);
	            int ret = object.getInt("ret");
	            if (ret == 0) {
	                JSONObject content = object.getJSONObject("content");
	                PT_DeviceDetails details = PT_DeviceDetailsFormatUtils.formatDetailsFromJson(content);
	                // SWITCH_FROM_TO_VIDEOPLAY set to 21 and resumeFromPTAlarm pass the parsed
	                // details, the value 5 and the alarm time as a Calendar to the playback
	                // controller before MainActivity opens.
	                MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 21;
	                if (alarm == null) {
	                    T.showShort(this, getResources().getString(R.string.device_alarm_get_detail_failed));
	                } else {
	                    MfrmRemotePlayController.getInstance().resumeFromPTAlarm(details, 5, CommonUtil.calendarFromString(alarm.getDtTime()));		                
	                    Intent intent = new Intent();
	                    intent.setClass(this, MainActivity.class);
	                    startActivity(intent);
	                    finish();
	                }

	            } else {
	                // A nonzero ret shows a toast only in the PT build.
	                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
	                    T.showShort(this, getResources().getString(R.string.device_alarm_get_detail_failed));
	                }
	            }
	        }
		}
		catch (Exception e)
		{
			// A reply that can't be read is a failure too.
			if (fd == imageDownloadfd)
			{
				isDownloadingImage = false;
				T.showShort(this, getResources().getString(R.string.device_alarm_download_fail));
			}
			else if (fd == detailsFd)
			{
				T.showShort(this, getResources().getString(R.string.device_alarm_get_detail_failed));
			}
		}
	}

	/**
	 * Left empty; replies for this screen arrive through MessageNotify.
	 */
	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata)
	{
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Each task that still holds a handle is stopped, and its handle is reset to -1.
		if (fd_readAlarm != -1)
		{
			BusinessController.getInstance().stopTaskEx(fd_readAlarm);
			fd_readAlarm = -1;
		}
		if (imageDownloadfd != -1)
		{
			BusinessController.getInstance().stopTaskEx(imageDownloadfd);
			imageDownloadfd = -1;
		}
		 if (detailsFd != -1) {
	            BusinessController.getInstance().stopTaskEx(detailsFd);
	            detailsFd = -1;
	        }
		
	}

}
