/*
 * Handles broadcasts from the JPush SDK, and only an opened notification leads to any action. For
 * build types 5 and 6 it requires a logged-in platform user, builds an Alarm from the JSON in the
 * notification's extra, and opens the alarm detail screen. For other builds it reads an id from
 * the same extra and opens the push message screen. Other recognized actions do nothing, and
 * unrecognized ones are logged.
 */
package com.mobile.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.T;
import com.mobile.device.alarm.MfrmAlarmDetailController;
import com.mobile.device.push.MfrmPushMessageController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器. 如果不定义这个 Receiver，则： 1) 默认用户会打开主界面  2) 接收不到自定义消息
 * */
public class JPushMyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			if(BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6){
				PTUser user = PT_LoginUtils.getUserInfo(context);
				// A missing user and a logged-out user get the same login-status toast, and no
				// screen is opened for either.
				if(user == null){
					T.showShort(context, context.getResources().getString(R.string.alarm_platform_login_status));
				}else{
					if(!user.isLogOut()){
						//自定义的 extra 数据
						String strExtra = JPushInterface.EXTRA_EXTRA;
						// The keys are scanned for the JPush extra key, since only that entry
						// carries the custom JSON payload.
						Iterator<String> iterator = bundle.keySet().iterator();
						while (iterator.hasNext()) {
							String key = iterator.next();
							if (key.equals(strExtra)) {
								String json = bundle.getString(key);
								try {
									JSONObject jsonObject = new JSONObject(json);

									//跳转到告警详情
									Intent alarmIntent = new Intent();
									alarmIntent.setClass(context, MfrmAlarmDetailController.class);
									// A broadcast receiver has no activity task of its own, so
									// NEW_TASK is required to start an activity from this context.
									alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									Bundle alarmBundle = new Bundle();
									Alarm alarm = new Alarm();
									// Each field is copied only when present, so absent keys leave
									// the Alarm's defaults in place.
									if(jsonObject.has("date")){
										String date = jsonObject.getString("date");
										alarm.setDtTime(date);
									}
									if(jsonObject.has("description")){
										String description = jsonObject.getString("description");
										alarm.setStrDescription(description);
									}
									if(jsonObject.has("logTypeId")){
										// getInt accepts a number or a numeric string, such as 7
										// or "7"; anything else throws JSONException, and then no
										// screen opens.
										int logTypeId = jsonObject.getInt("logTypeId");
										alarm.setiAlarmTypeId(logTypeId);
									}
									if(jsonObject.has("objId")){
										String objId = jsonObject.getString("objId");
										alarm.setChannelId(objId);
									}
									if(jsonObject.has("objCaption")){
										String channelCaption = jsonObject.getString("objCaption");
										alarm.setChannelCaption(channelCaption);
									}
									if(jsonObject.has("objTypeId")){
										String objTypeId = jsonObject.getString("objTypeId");
										// objTypeId is read as a string and then parsed, so "3"
										// becomes 3. Non-numeric text throws
										// NumberFormatException, which is caught below like the
										// JSON errors.
										alarm.setObjTypeId(Integer.parseInt(objTypeId));
									}
									if(jsonObject.has("logTypeCaption")){
										String strAlarmType = jsonObject.getString("logTypeCaption");
										alarm.setStrAlarmType(strAlarmType);
									}
									
									alarmBundle.putSerializable("alarm", alarm);
									alarmIntent.putExtras(alarmBundle);
									context.startActivity(alarmIntent);
									// Returning ends the scan once the detail screen has started.
									// After an exception the loop goes on, but no other key can
									// match.
									return;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}else{
						T.showShort(context, context.getResources().getString(R.string.alarm_platform_login_status));
					}
				}
			}else{
				//自定义的 extra 数据
				String strExtra = JPushInterface.EXTRA_EXTRA;
				Iterator<String> iterator = bundle.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key.equals(strExtra)) {
						String json = bundle.getString(key);
						try {
							JSONObject jsonObject = new JSONObject(json);
							// getString throws when id is absent, so a payload without it ends in
							// the catch and opens nothing; an empty id is skipped too.
							String id = jsonObject.getString("id");
							if(id != null && !"".equals(id)){
								Intent messageIntent = new Intent();
								messageIntent.setClass(context, MfrmPushMessageController.class);
								messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								messageIntent.putExtra("id", id);
								context.startActivity(messageIntent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The method returns after the first matching key, whatever the outcome.
						return;
					}
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
		}else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
		} else {
			// Only actions outside the ones listed above reach this log.
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
