/*
 * Extends the shared alarm list view with time-range filtering. initPtView hides the base title
 * actions, pushes the content down, shows the filter and clear icons, and creates the filter popup
 * with this view as its delegate. Clicking filter opens the popup sized to the screen. The popup
 * reports a chosen range through onClickFilterConfirm, which rejects a start later than the end
 * and otherwise forwards the range to the outer delegate. initPtView must run before any click or
 * dissPopUpWindow call, since both use fields it sets.
 */
package com.mobile.pt.alarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.EasyLive.R;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.util.T;
import com.mobile.device.alarm.MfrmAlarmManageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PT_MfrmAlarmManageView extends MfrmAlarmManageView implements PT_MdlgFilterAlarmByTimeView.PT_MdlgFilterAlarmByTimeViewDelegate {

    private PT_MdlgFilterAlarmByTimeView pt_MdlgFilterAlarmByTimeView;
    private RelativeLayout relativeLayout_widget;

    private ImageView img_title_pt_filter;
    private ImageView img_title_pt_filterclear;

    public PT_MfrmAlarmManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPtView() {
        titleDeleteImg.setVisibility(View.GONE);
        titleSginImg.setVisibility(View.GONE);
        alarmReadLayout.setVisibility(View.GONE);

        relativeLayout_widget = (RelativeLayout) findViewById(R.id.relativeLayout_widget);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout_widget.getLayoutParams();
        // dip2px converts the 50dp top offset to pixels, for example 100px on a density-2 screen.
        params.setMargins(0, DensityUtil.dip2px(context, 50), 0, 0);
        relativeLayout_widget.setLayoutParams(params);

        img_title_pt_filter = (ImageView) findViewById(R.id.img_title_pt_filter);
        img_title_pt_filter.setVisibility(View.VISIBLE);
        img_title_pt_filterclear = (ImageView) findViewById(R.id.img_title_pt_filterclear);
        img_title_pt_filterclear.setVisibility(View.VISIBLE);

        img_title_pt_filter.setOnClickListener(this);
        img_title_pt_filterclear.setOnClickListener(this);

        pt_MdlgFilterAlarmByTimeView = new PT_MdlgFilterAlarmByTimeView(context);
        pt_MdlgFilterAlarmByTimeView.setDelegate(this);
    }

    public void dissPopUpWindow() {
        pt_MdlgFilterAlarmByTimeView.dissPopupWindow();
    }

    @Override
    protected void onClickListener(View view) {
        // The base handler runs first for every click, so these two ids are handled in addition to
        // whatever it does.
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.img_title_pt_filter:
                pt_MdlgFilterAlarmByTimeView.showPopWindow(this, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
                break;
            // This cast has no instanceof check, unlike the confirm path, so the delegate must
            // implement PT_MfrmAlarmManageViewDelegate or a ClassCastException is thrown.
            case R.id.img_title_pt_filterclear:
                ((PT_MfrmAlarmManageViewDelegate) delegate).onClickFilterClear();

                break;
        }
    }


    /**
     * 判断开始日期是否晚于结束日期
     *
     * @param sTime 开始日期
     * @param eTime 结束日期
     * @return 开始日期晚于结束日期时为true
     */
    private boolean isStartAfterEnd(String sTime, String eTime) {
        // Both strings must match this pattern. For example, start 10:00:00 and end 09:00:00 on
        // the same day gives true, and equal times give false. If either string fails to parse,
        // the exception is printed and false is returned, so the range passes as valid.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1, date2;
        try {
            date1 = df.parse(sTime);
            date2 = df.parse(eTime);
            if (date1.getTime() > date2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onClickFilterConfirm(String startTime, String endTime) {
        // A reversed range only shows a short toast, and nothing is forwarded.
        if (isStartAfterEnd(startTime, endTime)) {
            T.showShort(context, getResources().getString(R.string.pt_alarmmanage_filterdlg_selecttime_error));
        } else {
            // If the delegate does not implement the interface, the confirmed range is dropped
            // without notice.
            if (delegate instanceof PT_MfrmAlarmManageViewDelegate) {
                ((PT_MfrmAlarmManageViewDelegate) delegate).onClickFilterConfirm(startTime, endTime);
            }
        }
    }

    //清除列表
    public void clearList() {
        // A null list skips the clear but is still handed to the adapter, which is then refreshed.
        if (alarmList != null) {
            alarmList.clear();
        }
        alarmManageAdapter.setData(alarmList);
        alarmManageAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the owner of this view to receive confirmed time ranges and clear requests.
     */
    public interface PT_MfrmAlarmManageViewDelegate {
        public void onClickFilterConfirm(String startTime, String endTime);
        public void onClickFilterClear();
    }

}
