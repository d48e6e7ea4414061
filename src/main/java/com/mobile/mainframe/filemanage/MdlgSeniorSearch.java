/*
 * Builds a popup where the user picks a start date and an end date on six scroll wheels and marks
 * hosts in a list, then reports the range and the captions of the chosen hosts through a delegate.
 * The constructor fills a 100-entry year array, inflates the layout and then wires the wheels, in
 * that order, because the wheel setup reads both the year array and the inflated views. Moving a
 * year or month wheel reaches onChanged, which swaps the matching day wheel's array for one whose
 * length fits that month and year. showPopWindow installs a host adapter and shows the popup, and
 * tapping the search text turns the current wheel positions into "yyyy-MM-dd HH:mm:ss" strings for
 * the delegate.
 */
package com.mobile.mainframe.filemanage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.L;
import com.mobile.common.util.SeniorSearchDateWheelView;
import com.mobile.common.vo.Host;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MdlgSeniorSearch implements View.OnClickListener,HostListAdapte.HostListAdapteDelegate,SeniorSearchDateWheelView.OnWheelChangedListener{
	
	private PopupWindow popupWindow;
	private TextView  txtSearch;
	private Context context;
	private ListView seniorSearchList;
	private ListAdapter hostListAdapter;
	private List<Host> hosts;
	private MdlgSeniorSearchDelegate delegate;
	private RelativeLayout rootLayout;
	
	// Wheel
	private String[] seniorSearchYears;// 设置搜索时间
	/**
	 * Wheel position 0 to 11 maps to "01" to "12", the same zero-based range as Calendar.MONTH, so
	 * a Calendar month can be passed to setCurrentItem as it is.
	 */
	private String[] seniorSearchStartMonth = { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12" };
	private String[] seniorSearchEndMonth = { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12" };
	/**
	 * Full 31-day list that upDateStartTime and upDateEndTime fall back to for every month except
	 * February, April, June, September and November.
	 */
	private String[] seniorSearchDay = { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
		"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
		"30", "31" };
	private SeniorSearchDateWheelView fileManageSetYearStartWV;
	private SeniorSearchDateWheelView fileManageSetMonthStartWV;
	private SeniorSearchDateWheelView fileManageSetDayStartWV;
	private SeniorSearchDateWheelView fileManageSetYearEndWV;
	private SeniorSearchDateWheelView fileManageSetMonthEndWV;
	private SeniorSearchDateWheelView fileManageSetDayEndWV;
	
	/**
	 * Array the start day wheel currently shows. upDateStartTime points it at one of the shared
	 * day arrays, and onClick indexes it with the wheel position, so it must always be the array
	 * behind the wheel's adapter.
	 */
	private String [] seniorSearchStartDay =new String[] { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
		"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
		"30", "31" };
	
	/**
	 * Same role as seniorSearchStartDay, for the end day wheel and upDateEndTime.
	 */
	private String [] seniorSearchEndDay =new String[] { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
		"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30", "31" };
	// 平年2月天数
	private String[] commonYearFebDays= new String[] { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
		"19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
	
	// 闰年2月天数
	private String[] leapYearFebDays = new String[] { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29"};
	
	// 小于31天的天数
	private String[] thirtyDayMonthDays = new String[] { "01", "02", "03", "04", "05", "06", "07",
		"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
		"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30" };
		
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetYearStartAWA;
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetMonthStartAWA;
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetDayStartAWA;
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetYearEndAWA;
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetMonthEndAWA;
	private SeniorSearchDateWheelView.ArrayWheelAdapter<String>  fileManageSetDayEndAWA;
	
	public MdlgSeniorSearch(Context c) {
		context=c;
		
		getDate();
		
		initViews();
		
		initTimeWheel();
		
		addListener();
	}

	/**
	 * Lists 100 consecutive years starting 50 years before now, but never earlier than 1971. With
	 * a current year of 2030 the list runs 1980 to 2079; with 2010 the start of 1960 is raised to
	 * 1971, giving 1971 to 2070.
	 */
	private void getDate() {
		//设置搜索时间
		seniorSearchYears =new String[100];
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, -50);
		if (calendar.get(Calendar.YEAR) < 1971) {
			calendar.set(Calendar.YEAR,1971);
		}
		for (int i=0; i<100; i++)
		{
			seniorSearchYears[i]=""+calendar.get(Calendar.YEAR);
			calendar.add(Calendar.YEAR, 1);
		}
	}

	private void initViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dlg_seniorsearch, null);
		txtSearch=(TextView) rootLayout.findViewById(R.id.txt_search);
		seniorSearchList=(ListView) rootLayout.findViewById(R.id.list_senior_search_host);
		txtSearch.setOnClickListener(this);
		
		popupWindow=new PopupWindow(rootLayout);
	}

	/**
	 * Points both ranges at today. Only the year and month wheels get this object as change
	 * listener, because the day wheels just follow them.
	 */
	private void initTimeWheel() {
		
		Calendar calendar = Calendar.getInstance();
		
		// 开始时间
		fileManageSetYearStartWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_year_start);
		fileManageSetYearStartAWA = fileManageSetYearStartWV.new ArrayWheelAdapter<String>(
				context, seniorSearchYears);
		fileManageSetYearStartWV.setViewAdapter(fileManageSetYearStartAWA);

		// The year index is the offset from the first listed year, e.g. 2030 minus 1980 gives 50.
		// When the 1971 floor applied, the offset is below 50.
		int oldYear = Integer.valueOf(seniorSearchYears[0]);
		int nowYear = Calendar.getInstance().get(Calendar.YEAR);
		fileManageSetYearStartWV.setCurrentItem(nowYear - oldYear);// 滚轮指向当前年份
		fileManageSetYearStartWV.addChangingListener(this);

		fileManageSetMonthStartWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_month_start);
		fileManageSetMonthStartAWA = fileManageSetMonthStartWV.new ArrayWheelAdapter<String>(
				context, seniorSearchStartMonth);
		fileManageSetMonthStartWV.setViewAdapter(fileManageSetMonthStartAWA);
		fileManageSetMonthStartWV.setCurrentItem(calendar.get(Calendar.MONTH));// 滚轮指向当前月份
		fileManageSetMonthStartWV.addChangingListener(this);

		fileManageSetDayStartWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_day_start);
		fileManageSetDayStartAWA = fileManageSetDayStartWV.new ArrayWheelAdapter<String>(
				context, seniorSearchStartDay);
		fileManageSetDayStartWV.setViewAdapter(fileManageSetDayStartAWA);
		// Set before upDateStartTime, which reads this index and keeps it, since today's day
		// always fits today's month.
		fileManageSetDayStartWV
				.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);// 滚轮指向当前日
		// The day wheel holds only the days of the current month.
		upDateStartTime(nowYear, calendar.get(Calendar.MONTH) + 1);
		
		//结束时间
		fileManageSetYearEndWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_year_end);
		fileManageSetYearEndAWA = fileManageSetYearEndWV.new ArrayWheelAdapter<String>(
				context, seniorSearchYears);
		fileManageSetYearEndWV.setViewAdapter(fileManageSetYearEndAWA);
		fileManageSetYearEndWV.setCurrentItem(nowYear - oldYear);// 滚轮指向当前年份
		fileManageSetYearEndWV.addChangingListener(this);

		fileManageSetMonthEndWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_month_end);
		fileManageSetMonthEndAWA = fileManageSetMonthEndWV.new ArrayWheelAdapter<String>(
				context, seniorSearchEndMonth);
		fileManageSetMonthEndWV.setViewAdapter(fileManageSetMonthEndAWA);
		fileManageSetMonthEndWV.setCurrentItem(calendar.get(Calendar.MONTH));// 滚轮指向当前月份
		fileManageSetMonthEndWV.addChangingListener(this);

		fileManageSetDayEndWV = (SeniorSearchDateWheelView) rootLayout
				.findViewById(R.id.wheelview_senior_search_settime_day_end);
		fileManageSetDayEndAWA = fileManageSetDayEndWV.new ArrayWheelAdapter<String>(
				context, seniorSearchEndDay);
		fileManageSetDayEndWV.setViewAdapter(fileManageSetDayEndAWA);
		fileManageSetDayEndWV
				.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		// Same order as for the start wheels: the end day index is set first, then upDateEndTime
		// fits the array to the current month.
		upDateEndTime(nowYear, calendar.get(Calendar.MONTH) + 1);
	}

	private void addListener() {
		
	}
	
	/**
	 * With a null list it only logs and the popup is not shown. Otherwise the list becomes the
	 * hosts field that getChosenHostCaptions reads. The popup takes the full given width and half
	 * the given height (h of 1600 gives 800) and sits at the bottom centre of the window holding
	 * v.
	 */
	public void showPopWindow(View v,int w,int h,List<Host> listHost){
		
		if (null==listHost)
		{
			L.e("listHost == null");
		}
		else {
			hosts=listHost;
			
			hostListAdapter=new HostListAdapte(hosts, context);
			
			seniorSearchList.setAdapter(hostListAdapter);
			
			popupWindow.setHeight(h/2);
			
			popupWindow.setWidth(w);
			
			// Focusable so the popup receives key input while shown.
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Replaces the list that getChosenHostCaptions reads the chosen flags from.
	 */
	@Override
	public void setHosts(List<Host> hosts) {
		this.hosts=hosts;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_search:
			
			// Each wheel position indexes the array that wheel currently shows. For the day wheels
			// that is the array last chosen by upDateStartTime or upDateEndTime.
			String startYear = seniorSearchYears[fileManageSetYearStartWV.getCurrentItem()];
			String startMonth =seniorSearchStartMonth[fileManageSetMonthStartWV.getCurrentItem()];
			String startDay =seniorSearchStartDay[fileManageSetDayStartWV.getCurrentItem()];
			String endYear = seniorSearchYears[fileManageSetYearEndWV.getCurrentItem()];
			String endMonth =seniorSearchStartMonth[fileManageSetMonthEndWV.getCurrentItem()];
			String endDay =seniorSearchEndDay[fileManageSetDayEndWV.getCurrentItem()];
			
			// The start is pinned to the first second of its day and the end to the last, so
			// choosing the same day for both still covers the whole day, e.g. 2030-02-01 00:00:00
			// to 2030-02-01 23:59:59.
			String startTime=startYear +"-"+startMonth+"-"+startDay+" 00:00:00";
			String endTime=endYear+"-"+endMonth+"-"+endDay+" 23:59:59";
			String [] hostCaptions=getChosenHostCaptions();
			
			// With no delegate set, the tap builds the strings and then does nothing with them.
			if (delegate != null) {
				delegate.onClickSeniorSearch(startTime,endTime,hostCaptions);
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * Keeps the captions of hosts whose isChoose flag is set and skips null or empty captions.
	 * Duplicates stay in the result. A null or empty host list gives an empty array, so the result
	 * is never null.
	 */
	private String[] getChosenHostCaptions() {
		List<String> list=new ArrayList<String>();
		if (hosts==null||hosts.size()==0) {
			return new String[0];
		}
		for (int i=0;i<hosts.size();i++) {
			if (hosts.get(i).isChoose()) {
				if (hosts.get(i).getStrCaption()!=null&&!"".equals(hosts.get(i).getStrCaption())) {
					list.add(hosts.get(i).getStrCaption());
				}
			}
		}
		return list.toArray(new String[list.size()]);
	}
	
	public void dissPopupWindow(){
		popupWindow.dismiss();
	}

	/**
	 * Only the four year and month wheels register this listener. A year change is paired with the
	 * month wheel's current value, and a month change with the year wheel's. For example, moving
	 * the start month to index 1 while the start year shows 2028 calls upDateStartTime(2028, 2).
	 */
	@Override
	public void onChanged(SeniorSearchDateWheelView wheel, int oldValue,int newValue) {
		switch (wheel.getId()) {
		case R.id.wheelview_senior_search_settime_year_start:
			upDateStartTime(Integer.valueOf(seniorSearchYears[newValue]),Integer.valueOf(seniorSearchStartMonth[fileManageSetMonthStartWV.getCurrentItem()]));
			break;
		case R.id.wheelview_senior_search_settime_month_start:
			upDateStartTime(Integer.valueOf(seniorSearchYears[fileManageSetYearStartWV.getCurrentItem()]),Integer.valueOf(seniorSearchStartMonth[newValue]));
			break;
		case R.id.wheelview_senior_search_settime_year_end:
			upDateEndTime(Integer.valueOf(seniorSearchYears[newValue]),Integer.valueOf(seniorSearchStartMonth[fileManageSetMonthEndWV.getCurrentItem()]));
			break;
		case R.id.wheelview_senior_search_settime_month_end:
			upDateEndTime(Integer.valueOf(seniorSearchYears[fileManageSetYearEndWV.getCurrentItem()]),Integer.valueOf(seniorSearchEndMonth[newValue]));
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the day list for the month: 29 entries for February of a leap year, 28 for any other
	 * February, 30 for April, June, September and November, and 31 otherwise. It then installs an
	 * adapter over that list and clamps the selection. Leaving day 31 (index 30) for April moves
	 * the wheel to index 29, which is day 30.
	 */
	private void upDateStartTime(int currentYearStart, int currenMonthStart) {
		
		// Read before the adapter is replaced, so the old choice can be checked against the new
		// list's length.
		int startDayIndex= fileManageSetDayStartWV.getCurrentItem();
		
		// 判断是否为闰年
		if (isLeapYear(currentYearStart)) {
			if (currenMonthStart == 2) {
				seniorSearchStartDay = leapYearFebDays;
			}
		} else {
			if (currenMonthStart == 2) {
				seniorSearchStartDay = commonYearFebDays;
			}
		}
		//判断大小月及二月份天数
		if (currenMonthStart==4||currenMonthStart==6||currenMonthStart==9||currenMonthStart==11) {
			seniorSearchStartDay = thirtyDayMonthDays;
		}else {
			if (currenMonthStart!=2) {
				seniorSearchStartDay =seniorSearchDay;
			}
		}
		// Rebuilt over the array chosen above so that the wheel's length matches the month.
		fileManageSetDayStartAWA = fileManageSetDayStartWV.new ArrayWheelAdapter<String>(context, seniorSearchStartDay);
		fileManageSetDayStartWV.setViewAdapter(fileManageSetDayStartAWA);
		
		// An index that still fits is left where it is, e.g. day 15 survives any month change.
		if (startDayIndex>=seniorSearchStartDay.length ) {
			fileManageSetDayStartWV.setCurrentItem(seniorSearchStartDay.length - 1);
		}
	}
	
	/**
	 * Same rules as upDateStartTime, applied to seniorSearchEndDay and the end day wheel.
	 */
	private void upDateEndTime(int currentYearEnd, int currenMonthEnd) {
		int endDayIndex= fileManageSetDayEndWV.getCurrentItem();
		
		// 判断是否为闰年
		if (isLeapYear(currentYearEnd)) {
			if (currenMonthEnd == 2) {
				seniorSearchEndDay = leapYearFebDays;
			}
		} else {
			if (currenMonthEnd == 2) {
				seniorSearchEndDay = commonYearFebDays;
			}
		}
		//判断大小月及二月份天数
		if (currenMonthEnd==4||currenMonthEnd==6||currenMonthEnd==9||currenMonthEnd==11) {
			seniorSearchEndDay = thirtyDayMonthDays;
		}else {
			if (currenMonthEnd!=2) {
				seniorSearchEndDay =seniorSearchDay;
			}
		}
		
		fileManageSetDayEndAWA = fileManageSetDayEndWV.new ArrayWheelAdapter<String>(context, seniorSearchEndDay);
		fileManageSetDayEndWV.setViewAdapter(fileManageSetDayEndAWA);
		
		if (endDayIndex>=seniorSearchEndDay.length ) {
			fileManageSetDayEndWV.setCurrentItem(seniorSearchEndDay.length - 1);
		}
	}
	
	/** 能被4整除，但不能被100整除的为闰年，能被400整除的为闰年 **/
	private boolean isLeapYear(int year) {
		// Examples of the checks below: 2000 is divisible by 400 and so is a leap year; 2100 is a
		// century not divisible by 400 and so is not; 2028 is divisible by 4 and so is a leap
		// year.
		if (year % 100 == 0) {
			if (year % 400 == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			if (year % 4 == 0) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Until this is called, taps on the search text produce no result.
	 */
	public void setDelegate(MdlgSeniorSearchDelegate delegate) {
		this.delegate = delegate;
	}

	
	/**
	 * Receives two "yyyy-MM-dd HH:mm:ss" strings and the chosen captions. The caption array may be
	 * empty but is never null.
	 */
	public interface MdlgSeniorSearchDelegate {
		public void onClickSeniorSearch(String startTime,String endTime,String[] hostCaptions);
	}
}
