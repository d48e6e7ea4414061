/*
 * Turns alarm data into display text. It maps numeric alarm type ids to localized names, and
 * builds a host-and-channel description for an alarm, falling back to the alarm's stored
 * description.
 */
package com.mobile.device.alarm;

import android.content.Context;

import com.mobile.EasyLive.R;
import com.mobile.common.po.Alarm;
import com.mobile.common.vo.Host;

public class AlarmTypeUtils {

	public static String getAlarmTypeName(Context context,int alarmTypeId)
	{
		// This default covers any id outside 1 to 11, for example 0 or 12.
		String strAlarmType = context.getResources().getString(R.string.type_unknown_alarm);
		switch (alarmTypeId)
		{
		case 1:
		{
			strAlarmType = context.getResources().getString(R.string.type_motion_alarm);
			break;
		}
		case 2:
		{
			strAlarmType = context.getResources().getString(R.string.type_lost_alarm);
			break;
		}
		case 3:
		{
			strAlarmType = context.getResources().getString(R.string.type_cover_alarm);
			break;
		}
		case 4:
		{
			strAlarmType = context.getResources().getString(R.string.type_intel_alarm);
			break;
		}
		case 5:
		{
			strAlarmType = context.getResources().getString(R.string.type_alarmport_alarm);
			break;
		}
		case 6:
		{
			strAlarmType = context.getResources().getString(R.string.type_human_body_induction_alarm);
			break;
		}
		case 7:
		{
			strAlarmType = context.getResources().getString(R.string.type_temperature_anomaly_alarm);
			break;
		}
		case 8:
		{
			strAlarmType = context.getResources().getString(R.string.type_door_alarm);
			break;
		}
		case 9:
		{
			strAlarmType = context.getResources().getString(R.string.type_smoke_alarm);
			break;
		}
		case 10:
		{
			strAlarmType = context.getResources().getString(R.string.type_human_infrared_sensor_alarm);
			break;
		}
		case 11:
		{
			strAlarmType = context.getResources().getString(R.string.type_water_out);
			break;
		}


		}
		return strAlarmType;
	}
	public static String getAlarmTypeName(Context context,String strAlarmTypeID)
	{
		// Integer.valueOf throws NumberFormatException for null or non-numeric text such as "abc".
		// "3" yields the cover alarm name.
		return getAlarmTypeName(context, Integer.valueOf(strAlarmTypeID));
	}

	/**
	 * Builds the alarm description from the host and channel captions.
	 *
	 * @param context current context
	 * @param alarm the alarm
	 * @param host host mapped from the alarm
	 * @return alarm description
	 */
	public static String montageAlarmDescription(Context context, Alarm alarm, Host host){
		String description = null;
		// With both present, the text is the host label and host caption, a comma, then the
		// channel label and the caption of the channel found with the alarm's channel number.
		if (alarm != null && host != null) {
			try {
				description = context
						.getResources()
						.getString(R.string.alarm_host_d)
						+ host.getStrCaption()
						+ ","
						+ context
						.getResources()
						.getString(
								R.string.alarm_channel_d)
						+ host.getChannels().get(alarm.getiChannelNum()).getStrCaption();
			} catch (Exception e) {
				// Any failure while building the text, such as no channel for that number, falls
				// back to the alarm's stored description.
				description = alarm.getStrDescription();
			}
		} else {
			// Without a host, the alarm's stored description is used unchanged.
			description = alarm.getStrDescription();
		}
		return description;
	}
}
