/*
 * Alarm list screen that shows alarms in a pull-to-refresh list and passes user actions to a
 * delegate. It keeps its own alarmList in step with the adapter's data. The caller loads a fresh
 * page with updateList and appends pages with addList. Selection lives on each Alarm's isSelect
 * flag: the mark button sets or clears it for every row, and delete gathers the ids of flagged
 * rows behind a confirm dialog. Pull-down refresh, scrolling to the last row, row taps and
 * mark-all-read reach the caller only when the inherited delegate is a
 * MfrmAlarmManageViewDelegate.
 */
package com.mobile.device.alarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.T;

import java.util.ArrayList;
import java.util.List;

public class MfrmAlarmManageView extends BaseView implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AlarmManageAdapter.AlarmManagerAdapterDelegate,AbsListView.OnScrollListener {
    protected ImageButton titleDeleteImg;   //删除
    protected ImageButton titleSginImg;     //标记
    /**
     * The list read by delete, mark and row taps; updateList replaces it with the caller's list
     * and addList appends to it, so it must stay aligned with the adapter's rows.
     */
    protected List<Alarm> alarmList;
    private ListView listView;              //主界面的listview
    protected AlarmManageAdapter alarmManageAdapter;//适配器
    protected LinearLayout alarmReadLayout; //底部线性布局，已读
    private SwipeRefreshLayout alarmSwiperLayout;
    /**
     * Target state of the next mark press; addList resets it to false so the next press selects
     * all rows, including the new page.
     */
    private boolean isAllSign = false;      //是否全部标记

    public MfrmAlarmManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setInflate() {
        // Passing this as parent attaches the layout directly under this view.
        view =  LayoutInflater.from(context).inflate(R.layout.activity_alarm_view,this);
    }

    @Override
    protected void initViews() {
        // Starts empty so that delete, mark and addList work before the first updateList.
        alarmList = new ArrayList<Alarm>();
        titleDeleteImg = (ImageButton) findViewById(R.id.img_title_delete);
        titleSginImg = (ImageButton) findViewById(R.id.img_title_sgin);

        listView = (ListView) findViewById(R.id.alarmList);
        alarmReadLayout = (LinearLayout) findViewById(R.id.layout_alarm_read);

        alarmSwiperLayout = (SwipeRefreshLayout) findViewById(R.id.alarm_swipre_layout);
        // The refresh spinner cycles through these four colours.
        alarmSwiperLayout.setColorSchemeColors(context.getResources().getColor(R.color.alarm_changefirstColor), context.getResources().getColor(R.color.alarm_changesecondColor), context.getResources().getColor(R.color.alarm_changethirdColor),
                context.getResources().getColor(R.color.alarm_changeFourColor));
        alarmManageAdapter = new AlarmManageAdapter(context);
        listView.setAdapter(alarmManageAdapter);
    }

    @Override
    protected void addListener() {
        alarmSwiperLayout.setOnRefreshListener(this);
        titleDeleteImg.setOnClickListener(this);
        titleSginImg.setOnClickListener(this);
        alarmReadLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        alarmManageAdapter.setDelegate(this);
        listView.setOnScrollListener(this);
    }

    @Override
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.img_title_delete://删除按钮
                // Declared final because the dialog's click callback reads it after this method
                // has returned.
                final List<String> idList = new ArrayList<String>();
                // Collects strId of each alarm flagged 1; flags 1,0,1 across three alarms yield
                // two ids.
                for (int i = 0; i < alarmList.size(); i++) {
                    if (alarmList.get(i).getIsSelect() == 1) {//选中条目
                        idList.add(alarmList.get(i).getStrId());
                    }
                }
                // With at least one id a confirm dialog is shown, and only its positive button
                // hands the ids on; cancel has a null listener and just closes the dialog.
                if (idList != null && idList.size() >= 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.device_alarm_delete_notice));
                    builder.setPositiveButton(context.getResources().getString(R.string.normal_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (delegate instanceof MfrmAlarmManageViewDelegate) {
                                ((MfrmAlarmManageViewDelegate)delegate).onClickDelete(idList.toArray(new String[0]));
                            }
                        }
                    });
                    builder.setNegativeButton(context.getResources().getString(R.string.normal_cancel), null);
                    builder.show();
                }else {
                    T.showShort(context,R.string.device_alarm_delete_plz_select);
                }
                break;
            case R.id.img_title_sgin://标记按钮
                // An empty adapter gets the same prompt as a delete with nothing selected.
                if (alarmManageAdapter.getCount() < 1) {
                    T.showShort(context,R.string.device_alarm_delete_plz_select);
                } else {
                    // Sets every flag to the opposite of isAllSign: the first press marks all rows
                    // with 1, and the next press clears them all to 0.
                    for(int i = 0;i<alarmList.size();i++){
                        signItem(i, alarmList.get(i).getId(), !isAllSign);
                    }
                    // Flipped only after the loop, so the loop above uses the new target state.
                    isAllSign = !isAllSign;
                    // signItem changes only the model objects, so the rows must be redrawn here.
                    alarmManageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.layout_alarm_read://设为已读
                if (delegate instanceof MfrmAlarmManageViewDelegate) {
                    ((MfrmAlarmManageViewDelegate)delegate).onClickAllMarkRead();
                }
                break;
            default:
                break;
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Guards against positions that no longer exist in alarmList.
        if(position >= 0 && position < alarmList.size() ){
            if (delegate instanceof MfrmAlarmManageViewDelegate) {
                ((MfrmAlarmManageViewDelegate)delegate).onClickAlarmDetall(alarmList.get(position),position);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void initData(Object... args) {
    }



    /**
     * Stored in the inherited field; every callback checks the type, so a delegate of another type
     * receives nothing.
     */
    public void setDelegate(MfrmAlarmManageViewDelegate delegate) {
        this.delegate = delegate;
    }


    //实现下拉刷新接口方法  下拉
    @Override
    public void onRefresh() {
        // The spinner keeps running until setRefreshStatus(false), updateList or addList stops it.
        if(delegate instanceof MfrmAlarmManageViewDelegate){
            ((MfrmAlarmManageViewDelegate)delegate).onMoveDownRefresh();
        }
    }



    public static interface MfrmAlarmManageViewDelegate {
        public void onClickAlarmDetall(Alarm alarm,int position);    //查看详情
        public void onClickMarkRead(String id);    //点击设为已读
        public void onClickAllMarkRead();          //点击全部已读
        public void onLongClickAlarmItem(String id);    //长按报警项
        public void onMoveUpRefresh();                  //上滑加载更多
        public void onMoveDownRefresh();                //下拉刷新
        public void onClickDelete(String[] ids);                                //删除

    }

    /**
     * The null check allows a call before initViews has run.
     */
    public void setRefreshStatus(boolean status){
        if(alarmSwiperLayout != null){
            alarmSwiperLayout.setRefreshing(status);
        }
    }
     //更新适配器
    public void  updateList(List<Alarm>  pageList) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it are
        // seen here.
        alarmList = pageList;
        alarmManageAdapter.setData(pageList);
        alarmManageAdapter.notifyDataSetChanged();
        alarmSwiperLayout.setRefreshing(false);
    }

    //添加数据
    public void addList(List<Alarm> pageList){
        // Appends the same page to both lists to keep positions aligned: 20 rows plus a page of 10
        // gives 30, and position 25 is the sixth alarm of the new page.
        alarmList.addAll(pageList);
        alarmManageAdapter.addData(pageList);
        alarmManageAdapter.notifyDataSetChanged();
        alarmSwiperLayout.setRefreshing(false);
        isAllSign = false;
    }




    @Override
    public void signItem(int postion,String id,boolean isSign) {
        // An out-of-range position is ignored; the flag becomes 1 when isSign is true, else 0.
        if(alarmList != null && postion < alarmList.size()){
            alarmList.get(postion).setIsSelect(isSign?1:0);
        }
    }

    /**
     * Counts the adapter's rows, not alarmList.
     */
    public int getListSize() {
        return alarmManageAdapter.getCount();
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Asks for more only when scrolling stops with the last row visible; with 30 rows, the
        // last visible index must be 29. Each stop at the bottom fires again, so the delegate may
        // get repeated calls.
        if(scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() -1){
            if(delegate instanceof MfrmAlarmManageViewDelegate){
                ((MfrmAlarmManageViewDelegate)delegate).onMoveUpRefresh();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }



    public List<Alarm> getAlarmList() {
        return alarmList;
    }

    /**
     * The argument is not used; every row is redrawn from current data, so change the alarm in
     * place before calling.
     */
    public void refreshListItem(Alarm alarm) {
        alarmManageAdapter.notifyDataSetChanged();
    }
}
