/*
 * Maps numeric alarm type codes to localized names from string resources. A string overload parses
 * its input and then delegates to the int version. A single fixed icon is returned for any type.
 */
package com.mobile.pt.alarm;

import android.content.Context;

import com.mobile.EasyLive.R;

public class PT_AlarmTypeUtils {

    public static String getAlarmTypeName(Context context, int alarmType) {
        // The unknown-alarm string is the starting value, so an unlisted code such as 22 or 28
        // passes through the default branch and still yields a name.
        String type = context.getResources().getString(R.string.type_unknown_alarm);
        // The listed codes are not contiguous: 11–16, 21, 23–27, 30, 203 and 204 each pick their
        // own string. The order of the cases has no effect.
        switch (alarmType) {

            case 11:
                type = context.getResources().getString(R.string.type_motion_alarm);
                break;

            case 12:
                type = context.getResources().getString(R.string.type_lost_alarm);
                break;

            case 13:
                type = context.getResources().getString(R.string.type_cover_alarm);
                break;

            case 14:
                type = context.getResources().getString(R.string.type_port_input);
                break;

            case 15:
                type = context.getResources().getString(R.string.type_disk_full);
                break;
            case 16:
                type = context.getResources().getString(R.string.type_disk_failure);
                break;

            case 21:
                type = context.getResources().getString(R.string.type_intel_alarm);
                break;

            case 23:
                type = context.getResources().getString(R.string.type_video_diagnose_alarm);
                break;
            case 24:
                type = context.getResources().getString(R.string.type_log_loss_alarm);
                break;

            case 25:

                type = context.getResources().getString(R.string.type_recoder_error_alarm);
                break;

            case 26:
                type = context.getResources().getString(R.string.type_disarm_alarm);
                break;

            case 27:
                type = context.getResources().getString(R.string.type_plan_call);
                break;

            case 203:
                type = context.getResources().getString(R.string.type_audio_error_alarm);
                break;

            case 204:
                type = context.getResources().getString(R.string.type_cloudserver_loadhigh_alarm);
                break;
            case 30:
                type = context.getResources().getString(R.string.type_face_recognition_alarm);
                break;


            default:
                break;
        }
        return type;
    }

    /**
     * @param context
     * @param alarmType
     * @return 报警类型描述
     */
    public static String getAlarmTypeName(Context context, String alarmType) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric text, so callers
        // must pass a decimal string. For example, "13" resolves exactly as the int 13 does.
        return getAlarmTypeName(context, Integer.valueOf(alarmType));
    }


    /**
     * 根据报警类型ID获取对应的图标
     *
     * @param alarmType
     */
    public static int getAlarmImgByTypeId(int alarmType) {
        // The alarmType argument is ignored, so every alarm gets the same drawable.
        return R.drawable.img_alarm;
    }
}
