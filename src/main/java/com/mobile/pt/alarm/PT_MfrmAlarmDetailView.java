/*
 * Variant of the shared alarm detail view that hides the video, picture and device-name rows.
 * After the base class fills the fields, it overwrites type, channel and description with the
 * alarm's own strings and sets the header title.
 */
package com.mobile.pt.alarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.EasyLive.R;
import com.mobile.device.alarm.MfrmAlarmDetailView;

public class PT_MfrmAlarmDetailView extends MfrmAlarmDetailView {


    public PT_MfrmAlarmDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public void initPtView() {
        alarmVidioPlayRL.setVisibility(View.GONE);
        alarmPictureRL.setVisibility(View.GONE);
        alarmDeviceNameRL.setVisibility(View.GONE);
    }

    @Override
    protected void showAlarmInfo() {
        super.showAlarmInfo();
        // Concatenating with "" turns a null getter result into the text "null" instead of
        // throwing.
        alarmTypeText.setText("" + alarm.getStrAlarmType());
        alarmChannelText.setText("" + alarm.getChannelCaption());
        alarmDescriptiopnText.setText("" + alarm.getStrDescription());
        alarmDetailTopTxt.setText(getResources().getString(R.string.device_alarm_details));
    }
}
