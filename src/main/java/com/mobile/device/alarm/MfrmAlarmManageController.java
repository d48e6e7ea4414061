/*
 * Runs the alarm list screen: it picks one of two list views by build type, asks
 * BusinessController for alarms through async tasks whose handles sit in the fd_ fields, and fills
 * the view when MessageNotify gets the JSON reply for a matching handle. Builds other than 5 and 6
 * page by record offset (startId) over all hosts; builds 5 and 6 (PT) page by page number
 * (ptPageNum) over the user's log, with optional time filters. Pull-down reloads as many rows as
 * are shown, pull-up appends the next batch, and isReresh blocks a pull-up while a list request is
 * pending. Mark-all-read and delete reload the list once their reply reports success.
 */
package com.mobile.device.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.pt.alarm.PT_MfrmAlarmManageView;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 告警（报警）模块
 */
public class MfrmAlarmManageController extends BaseFragmentController implements MfrmAlarmManageView.MfrmAlarmManageViewDelegate, PT_MfrmAlarmManageView.PT_MfrmAlarmManageViewDelegate {
    /**
     * Set with position when an item is opened in the detail screen.
     */
    private Alarm alarm;
    /**
     * Holds only the last parsed batch: MessageNotify replaces it on each reply, while the view
     * keeps the full list that getAlarms returns.
     */
    private List<Alarm> alarmList = new ArrayList<>();
    private MfrmAlarmManageView alarmManageView;
    /**
     * Filled only by initAlarmInfo, so it stays null in the PT build.
     */
    private List<Host> hosts;
    /**
     * Task handles, -1 meaning none; MessageNotify routes each reply by comparing its fd with
     * these four fields.
     */
    private int fd_All = -1;
    private int fd_getMore = -1;
    private int fd_readAllAlarm = -1;
    private int fd_delete = -1;
    /**
     * Request code passed when the detail screen is started from the host activity.
     */
    public final int REQUEST_CODE_JUMP_FROM_ALARM_LIST = 0;
    /**
     * Sum of rows received by load-more replies; it is the offset of the next non-PT batch and
     * drives the end-of-list check in onMoveUpRefresh.
     */
    private int startId = 0;
    /**
     * Batch size for the first load and for load-more, and the page size used in the PT page
     * arithmetic.
     */
    private final int eachRequestCount = 20;
    /**
     * True from a successful list task start until its reply reaches MessageNotify;
     * onMoveUpRefresh ignores pulls while it is set.
     */
    private boolean isReresh = false;
    private int position = -1;



    /******************************* PT 版本使用的变量 ********************************/
    private PT_MfrmAlarmManageView pt_MfrmAlarmManageView;
    /**
     * PT login user; when null, PT loading requests nothing and a PT reload only clears the
     * refresh status.
     */
    private PTUser user;
    /**
     * 开始日期
     */
    private String queryStartTime = "";
    /**
     * 结束日期
     */
    private String queryEndTime = "";
    /**
     * PT 查询中作为 pageNum 值
     */
    private int ptPageNum = 1;

    /**
     * Builds 5 and 6 inflate the PT layout and also store the PT view in alarmManageView, so the
     * shared code reaches either view through that field. The first batch is requested here before
     * the view is returned, and the image download task is pointed at this controller.
     */
    @Override
    protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
            view = inflater.inflate(R.layout.fragment_pt_alarm_controller, null);
            pt_MfrmAlarmManageView = (PT_MfrmAlarmManageView) view.findViewById(R.id.device_pt_alarm_alarmManage);
            pt_MfrmAlarmManageView.initPtView();
            pt_MfrmAlarmManageView.setDelegate(this);
            alarmManageView = pt_MfrmAlarmManageView;
            // Read before initPTAlarmInfo, which requests nothing without a user.
            user = PT_LoginUtils.getUserInfo(getActivity());
            initPTAlarmInfo();
        }else{
            view = inflater.inflate(R.layout.fragment_alarm_controller, null);
            alarmManageView = (MfrmAlarmManageView) view.findViewById(R.id.device_alarm_alarmManage);
            alarmManageView.setDelegate(this);
            initAlarmInfo();
        }
        LogonController.getInstance().getDownloadImageTask().setView(this);
        return view;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the detail screen. On first show the
        // list is still empty, so refreshListData stops at its size check and doesn't repeat the
        // request made in onCreateViewFunc.
        super.onResume();
        refreshListData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Cancels any earlier load-more task first, so only this request can match fd_getMore, then
     * asks for page ptPageNum with the current time filters.
     */
    private void initPTAlarmInfo(){
        if(user != null){
            if(this.fd_getMore != -1){
                BusinessController.getInstance().stopTaskEx(this.fd_getMore);
                this.fd_getMore = -1;
            }
            // The reply is handled in the fd_getMore branch, so even the first page is appended
            // with addList and counted into startId.
            this.fd_getMore = BusinessController.getInstance().ptQueryLogBySourceObj(user.getUserId(), queryStartTime, queryEndTime, eachRequestCount, ptPageNum, messageCallBack);
            if (this.fd_getMore == -1) {
                L.d("initPTAlarmInfo>>>fd_getMore == -1");
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            } else if (BusinessController.getInstance().startTask(this.fd_getMore) != 0) {
                L.d("initPTAlarmInfo>>>startTask(fd_getMore) != 0");
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            } else {
                // The page number advances as soon as the task starts, before any data arrives.
                // MessageNotify steps it back when the reply is empty, has a non-zero ret, holds no
                // rows or can't be read, so the next request asks for the same page again.
                ptPageNum++;
                alarmManageView.setRefreshStatus(true);
                this.isReresh = true;
            }
        }
    }

    /**
     * Requests the first eachRequestCount alarms from offset 0 across all hosts. The reply goes to
     * the load-more branch, so it is appended and advances startId. With no hosts nothing is
     * requested and the refresh status is left unchanged.
     */
    private void initAlarmInfo() {
        this.hosts = BusinessController.getInstance().getAllHosts();
        if (this.hosts != null && this.hosts.size() >= 1) {

            this.fd_getMore = BusinessController.getInstance().getAlarmInfoByHostList(this.hosts, 0, eachRequestCount, this.messageCallBack);
            if (fd_getMore == -1) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                alarmManageView.setRefreshStatus(false);
            } else if (BusinessController.getInstance().startTask(fd_getMore) != 0) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                alarmManageView.setRefreshStatus(false);
            } else {
                // Pending image downloads stop here; MessageNotify starts the task again with the
                // view's whole list once rows arrive.
                LogonController.getInstance().getDownloadImageTask().cancelTask();
                alarmManageView.setRefreshStatus(true);
                this.isReresh = true;
            }
        }
    }

    @Override
    public void MainNotifyFun(int fd, int cmd, String buf, int size, Object user) {

    }

    /**
     * Every task started here reports through this callback, and each branch expects JSON with an
     * int ret where 0 means success. A missing ret or content key throws into the catch below, and
     * a reply whose fd matches none of the current handles is ignored.
     */
    @Override
    public void MessageNotify(int fd, String buf, int len, int user) {
        try {
            if (fd == fd_All) {//获取全部
                // Cleared before any early return, so an empty or failed reply still unblocks
                // pull-up.
                isReresh = false;
                this.alarmManageView.setRefreshStatus(false);
                if (buf == null || "".equals(buf)) {
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int result = jo.getInt("ret");
                if (result != 0) {//错误
                    return;
                }

                // Full reload: the reply replaces the view's rows through updateList instead of
                // being appended.
                this.alarmList.clear();
                if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
                    JSONArray contentArray = jo.getJSONArray("content");
                    // PT rows sit in the content array with PT field names; the other build parses
                    // the whole buffer again in analyzeJsonToAlarms.
                    alarmList = analyzePTJsonToAlarms(contentArray);
                }else{
                    alarmList = analyzeJsonToAlarms(buf);
                }
                if (alarmList != null) {
                    this.alarmManageView.updateList(alarmList);
                }
                LogonController.getInstance().getDownloadImageTask().startTask(this.alarmManageView.getAlarmList());
            } else if (fd == fd_getMore) {//获取更多
                isReresh = false;
                this.alarmManageView.setRefreshStatus(false);
                if (buf == null || "".equals(buf)) {
                    ptPageNum--;
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int result = jo.getInt("ret");
                if (result != 0) {//错误
                    ptPageNum--;
                    return;
                }

                List<Alarm> pageAlarms;
                if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
                    JSONArray contentArray = jo.getJSONArray("content");
                    pageAlarms = analyzePTJsonToAlarms(contentArray);
                    // An empty PT page steps the page number back so the same page is asked for
                    // next time.
                    if (pageAlarms == null || pageAlarms.size() == 0) {
                        ptPageNum--;
                        return;
                    }
                }else{
                    pageAlarms = analyzeJsonToAlarms(buf);
                    // Here nothing is undone, because startId only grows after rows are added; the
                    // next pull-up asks for the same offset again.
                    if (pageAlarms == null || pageAlarms.size() == 0) {
                        return;
                    }
                }
                alarmList = pageAlarms;


                if (alarmList != null) {
                    // For the non-PT build this is the offset of the next request: after batches
                    // of 20 and 20, the next call starts at row 40.
                    this.startId += this.alarmList.size();
                    this.alarmManageView.addList(alarmList);
                    LogonController.getInstance().getDownloadImageTask().startTask(this.alarmManageView.getAlarmList());
                }
            } else if (fd == fd_readAllAlarm) {//标记全部为已读
                if (buf == null || "".equals(buf)) {
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int result = jo.getInt("ret");
                if (result != 0) {//错误
                    T.showShort(context, R.string.device_alarm_markalreadyead_fail);
                    return;
                }
                refreshListData();
            } else if (fd == fd_delete) {//删除记录
                if (buf == null || "".equals(buf)) {
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int result = jo.getInt("ret");
                if (result != 0) {//错误
                    return;
                }
                refreshListData();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A bad load-more reply also undoes the early page increment.
            if (fd == fd_getMore) {
                ptPageNum--;
            }
        }
    }

    /**
     * 解析 PT 版本获取的 json 数据
     */
    private List<Alarm> analyzePTJsonToAlarms(JSONArray jsonArray) {
        // Maps each object in the PT content array to an Alarm and skips entries that are not
        // objects. Every key is read with getString or getInt, so a missing key throws, ends the
        // loop and returns the rows parsed so far; later rows are not read. Null or empty input
        // gives an empty list, and the result is never null.
        List<Alarm> tmpList = new ArrayList<>();
        if(jsonArray == null || jsonArray.length() < 1){
            return tmpList;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj == null)
                    continue;

                Alarm alarm = new Alarm();
                alarm.setId(jsonObj.getString("id"));
                alarm.setChannelId(jsonObj.getString("objId"));

                alarm.setChannelCaption(jsonObj.getString("objCaption"));
                alarm.setDtTime(jsonObj.getString("time"));
                alarm.setStrDescription(jsonObj.getString("description"));
                alarm.setiAlarmTypeId(jsonObj.getInt("logTypeId"));
                alarm.setStrAlarmType(jsonObj.getString("logTypeCaption"));
                alarm.setObjTypeId(jsonObj.getInt("objTypeId"));
                tmpList.add(alarm);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        return tmpList;
    }


    /**
     * 获取全部通知前台刷新
     */
    private void refreshListData() {
        // PT builds reload by page instead of by offset.
        if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
            refreshPTListData();
        }else{
            // The earlier reload task is stopped before the checks, so a skipped reload still
            // leaves no stale handle.
            if (this.fd_All != -1) {
                BusinessController.getInstance().stopTask(fd_All);
                this.fd_All = -1;
            }
            if (this.hosts == null || this.hosts.size() < 1) {
                alarmManageView.setRefreshStatus(false);
                return;
            }
            if (alarmManageView.getListSize() < 1) {
                this.alarmManageView.setRefreshStatus(false);
                return;
            }
            // Asks from offset 0 for as many rows as the view holds, so the shown range is
            // refreshed in place and startId still matches the row count.
            this.fd_All = BusinessController.getInstance().getAlarmInfoByHostList(hosts, 0, alarmManageView.getListSize(), this.messageCallBack);
            if (fd_All == -1) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                alarmManageView.setRefreshStatus(false);
            } else if (BusinessController.getInstance().startTask(fd_All) != 0) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                alarmManageView.setRefreshStatus(false);
            } else {
                LogonController.getInstance().getDownloadImageTask().cancelTask();
                alarmManageView.setRefreshStatus(true);
                this.isReresh = true;
            }
        }
    }

    /**
     * 获取全部通知前台刷新
     */
    private void refreshPTListData() {
        // PT reload: a single page-1 request whose page size equals the current row count brings
        // back every shown row. An empty list skips it, because the first PT page comes from
        // initPTAlarmInfo.
        if (this.user == null) {
            alarmManageView.setRefreshStatus(false);
            return;
        }
        if (this.fd_All != -1) {
            BusinessController.getInstance().stopTaskEx(fd_All);
            this.fd_All = -1;
        }
        if (alarmManageView.getListSize() < 1) {
            this.alarmManageView.setRefreshStatus(false);
            return;
        }
        ptPageNum = 1;
        this.fd_All = BusinessController.getInstance().ptQueryLogBySourceObj(user.getUserId(), queryStartTime, queryEndTime, alarmManageView.getListSize(), ptPageNum, this.messageCallBack);
        // With 45 rows shown: (45 + 19) / 20 = 3, plus 1 gives page 4 for the next load-more. This
        // is set before the task starts and stays set even if the start fails.
        ptPageNum = (alarmManageView.getListSize() + eachRequestCount - 1) / eachRequestCount + 1;// load more goes on after the pages shown
        if (fd_All == -1) {
            T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            alarmManageView.setRefreshStatus(false);
        } else if (BusinessController.getInstance().startTask(fd_All) != 0) {
            T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            alarmManageView.setRefreshStatus(false);
        } else {
            alarmManageView.setRefreshStatus(true);
            this.isReresh = true;
        }

    }

    /**
     * 解析告警列表的 json 数据
     */
    private List<Alarm> analyzeJsonToAlarms(String buf) {
        // Parses the non-PT reply. As with the PT parser, a missing key stops parsing and returns
        // the rows read so far. The host caption comes from the host LogonController finds by
        // hostId, or from the reply's hostCaption when none is found, and the image path is built
        // from sid.
        List<Alarm> tmpList = new ArrayList<>();
        if (buf == null) {
            return tmpList;
        }
        JSONObject jo = null;
        JSONArray contentArray = null;
        try {
            jo = new JSONObject(buf);
            contentArray = jo.getJSONArray("content");
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject obj = contentArray.optJSONObject(i);
                if (obj == null)
                    continue;

                Alarm alarm = new Alarm();
                alarm.setiAlarmStatus(obj.getInt("alarmStatus"));
                alarm.setStrId(obj.getString("sid"));
                alarm.setId(obj.getString("id"));
                alarm.setStrHostId(obj.getString("hostId"));
                alarm.setiHaveRead(obj.getInt("haveRead"));
                alarm.setStrAlarmType(obj.getString("alarmType"));
                alarm.setiAlarmTypeId(obj.getInt("alarmTypeId"));
                alarm.setStrDescription(obj.getString("description"));
                alarm.setStrParam(obj.getString("param"));
                alarm.setiChannelNum(obj.getInt("channel"));
                alarm.setRetryTime(obj.getInt("retryTime"));
                alarm.setDtTime(obj.getString("dtTime"));
                alarm.setChannelCaption(obj.getString("channelCaption"));
                alarm.setChannelId(obj.getString("channelId"));
                Host h = LogonController.getInstance().getHostById(alarm.getStrHostId());
                alarm.setHostCaption(h == null ? obj.getString("hostCaption") : h.getStrCaption());
                alarm.setStrImage(getImagePathById(alarm.getStrId()));
                tmpList.add(alarm);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpList;
    }

    private String getImagePathById(String strId) {
        // Null or empty id gives null; otherwise sid "x1" gives AppMacro.IMAGE_PATH + "x1-a.jpg".
        return (strId == null || "".equals(strId)) ? null : (AppMacro.IMAGE_PATH + strId + "-a.jpg");
    }

    @Override
    public void onMoveDownRefresh() {
        // Pull-down has no isReresh check; refreshListData stops the previous reload task itself.
        refreshListData();
    }

    @Override
    public void onMoveUpRefresh() {
        // Also ignores pull-up while a reload is pending, since refreshListData sets the same
        // flag.
        if (isReresh) {
            return;
        }
        // startId is not a multiple of the batch size only after a short batch, so "no more" shows
        // once the last batch came back short (7, 27, 33). 0 skips it so the first fetch can run.
        if (this.startId % this.eachRequestCount != 0) {
            T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_nomore), Toast.LENGTH_SHORT);
            this.alarmManageView.setRefreshStatus(false);
            return;
        }

        // The end check above runs for PT builds as well, because startId grows in MessageNotify
        // in both builds.
        if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
            onMoveUpPTRefresh();
            return;
        }


        // The old handle is stopped and reset so its late reply no longer matches fd_getMore.
        if (this.fd_getMore != -1) {
            BusinessController.getInstance().stopTask(fd_getMore);
            this.fd_getMore = -1;
        }
        if (this.hosts == null || this.hosts.size() < 1) {
            return;
        }
        // Asks for the eachRequestCount rows that follow the startId rows already counted.
        this.fd_getMore = BusinessController.getInstance().getAlarmInfoByHostList(this.hosts, startId, eachRequestCount, this.messageCallBack);
        if (this.fd_getMore == -1) {
            T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            this.alarmManageView.setRefreshStatus(false);
        } else if (BusinessController.getInstance().startTask(fd_getMore) != 0) {
            T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
            this.alarmManageView.setRefreshStatus(false);
        } else {
            LogonController.getInstance().getDownloadImageTask().cancelTask();
            this.alarmManageView.setRefreshStatus(true);
            this.isReresh = true;
        }
    }

    private void onMoveUpPTRefresh() {
        // Same request as initPTAlarmInfo, except that a failed start here also clears the refresh
        // status.
        if(this.user != null){
            if(this.fd_getMore != -1){
                BusinessController.getInstance().stopTaskEx(this.fd_getMore);
                this.fd_getMore = -1;
            }
            this.fd_getMore = BusinessController.getInstance().ptQueryLogBySourceObj(user.getUserId(), queryStartTime, queryEndTime, eachRequestCount, ptPageNum, messageCallBack);
            if (this.fd_getMore == -1) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                this.alarmManageView.setRefreshStatus(false);
            } else if (BusinessController.getInstance().startTask(this.fd_getMore) != 0) {
                T.show(getActivity(), getActivity().getResources().getString(R.string.device_alarm_getList_fail), Toast.LENGTH_SHORT);
                this.alarmManageView.setRefreshStatus(false);
            } else {
                ptPageNum++;
                alarmManageView.setRefreshStatus(true);
                this.isReresh = true;
            }
        }
    }

    @Override
    public void onClickMarkRead(String alarmId) {
    }

    @Override
    public void onClickAllMarkRead() {
        // Joins each host's product id with commas, so products A and B give "A,B". With an empty
        // host list strHosts stays null and is sent as it is; the reply reaches the
        // fd_readAllAlarm branch.
        String strHosts = null;
        StringBuffer sb = new StringBuffer();
        for (Host h : hosts) {
            sb.append(h.getStrProductId() + ",");
        }
        // Guarded because, with no hosts, the buffer is empty and length - 1 would be -1.
        if (hosts.size() > 0) {
            strHosts = sb.substring(0, sb.length() - 1).trim();
        }
        if (this.fd_readAllAlarm != -1) {
            BusinessController.getInstance().stopTask(fd_readAllAlarm);
            this.fd_readAllAlarm = -1;
        }
        this.fd_readAllAlarm = BusinessController.getInstance().signAllAlarmsAsReaded(strHosts, this.messageCallBack);
        if (fd_readAllAlarm == -1) {
            T.show(getActivity(), context.getResources().getString(R.string.device_alarm_signread_fail), Toast.LENGTH_SHORT);
        } else if (BusinessController.getInstance().startTask(fd_readAllAlarm) != 0) {
            T.show(getActivity(), context.getResources().getString(R.string.device_alarm_signread_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClickDelete(String[] alarmIds) {
        // An empty or null selection shows the select prompt and sends nothing.
        if (alarmIds == null || alarmIds.length < 1) {
            T.show(getActivity(), context.getResources().getString(R.string.device_alarm_delete_plz_select), Toast.LENGTH_SHORT);
            return;
        }
        // Ids "3" and "9" give "3,9"; at least one id exists here, so there is always a trailing
        // comma to drop.
        String ids = "";
        for (String id : alarmIds) {
            ids += id + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        if (this.fd_delete != -1) {
            BusinessController.getInstance().stopTask(fd_delete);
            this.fd_delete = -1;
        }
        this.fd_delete = BusinessController.getInstance().deleteAlarms(ids, this.messageCallBack);
        if (fd_delete == -1) {
            T.show(getActivity(), context.getResources().getString(R.string.device_alarm_delete_fail), Toast.LENGTH_SHORT);
        } else if (BusinessController.getInstance().startTask(fd_delete) != 0) {
            T.show(getActivity(), context.getResources().getString(R.string.device_alarm_delete_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Passes the alarm and its list position to the detail screen. It is started from the host
     * activity, so the result goes to that activity, and coming back resumes this fragment, which
     * reloads the list.
     */
    @Override
    public void onClickAlarmDetall(Alarm alarm, int position) {
        this.alarm = alarm;
        this.position = position;
        Intent intent = new Intent();
        intent.setClass(getActivity(), MfrmAlarmDetailController.class);
        Bundle b = new Bundle();
        b.putSerializable("alarm", alarm);
        b.putInt("position", position);
        intent.putExtras(b);
        getActivity().startActivityForResult(intent, REQUEST_CODE_JUMP_FROM_ALARM_LIST);//标记点击跳转到详情界面
    }

    @Override
    public void onLongClickAlarmItem(String strId) {

    }

    @Override
    public void onClickFilterConfirm(String startTime, String endTime) {
        // Resets both paging counters and empties the list before initPTAlarmInfo, which reads
        // ptPageNum and appends page 1 to the emptied view. This uses pt_MfrmAlarmManageView,
        // which is set only in builds 5 and 6.
        queryStartTime = startTime;
        queryEndTime = endTime;
        startId = 0;
        ptPageNum = 1;
        alarmList.clear();
        pt_MfrmAlarmManageView.clearList();
        initPTAlarmInfo();
        pt_MfrmAlarmManageView.dissPopUpWindow();
    }

    @Override
    public void onClickFilterClear() {
        // Same reset as confirming a filter, but both bounds go back to their empty starting
        // values.
        queryStartTime = "";
        queryEndTime = "";
        startId = 0;
        ptPageNum = 1;
        alarmList.clear();
        pt_MfrmAlarmManageView.clearList();
        initPTAlarmInfo();
        pt_MfrmAlarmManageView.dissPopUpWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image task is detached first, then every task still held is stopped and its handle
        // reset, so late replies match no branch.
        LogonController.getInstance().getDownloadImageTask().setView(null);

        if(this.fd_All != -1){
            BusinessController.getInstance().stopTaskEx(this.fd_All);
            this.fd_All = -1;
        }
        if(this.fd_getMore != -1){
            BusinessController.getInstance().stopTaskEx(this.fd_getMore);
            this.fd_getMore = -1;
        }
        if(this.fd_readAllAlarm != -1){
            BusinessController.getInstance().stopTaskEx(this.fd_readAllAlarm);
            this.fd_readAllAlarm = -1;
        }
        if(this.fd_delete != -1){
            BusinessController.getInstance().stopTaskEx(this.fd_delete);
            this.fd_delete = -1;
        }

    }

    /**
     * 获取告警列表的数据
     */
    public List<Alarm> getAlarms() {
        // Returns the view's full list, not alarmList, which holds only the last batch; null
        // before the view exists.
        return alarmManageView == null ? null : alarmManageView.getAlarmList();
    }

    /**
     * 设置告警列表中的告警信息项
     */
    public void refreshAlarm(Alarm alarm) {
        // Hands an updated alarm to the view; does nothing before the view exists.
        if (alarmManageView != null) {
            alarmManageView.refreshListItem(alarm);
        }

    }
}
