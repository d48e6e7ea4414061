/*
 * Drives the platform sign-in screen: the view's login callback hands over a PTUser, which is sent
 * through BusinessController as an asynchronous login task whose handle is kept in ptLoginfd.
 * Replies come back through MessageNotify, matched by that handle. A success stores the returned
 * ids, configures push, saves the user and starts a second task for the user level under
 * ptGetUserLevelfd. The level reply, or a failure to start that task, leads to jumpToMainView,
 * which opens MainActivity and finishes this screen. Both task handles use -1 for none and are
 * stopped before reuse and on destroy.
 */
package com.mobile.pt.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.CheckInput;
import com.mobile.common.util.L;
import com.mobile.common.util.NetUtils;
import com.mobile.common.util.T;
import com.mobile.common.vo.SystemConfig;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.jpush.PT_JPushController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.wiget.business.BusinessController;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台登录
 */
public class PT_MfrmLoginController extends BaseController implements PT_MfrmLoginView.PT_MfrmLoginViewDelegate {
    /**
     * Intent extra key naming the screen that opened this one; its value is kept in from and
     * checked in jumpToMainView.
     */
    public final static String FROM = "FROM";

    /**
     * When from equals this value, entering the main screen first clears the saved gesture-pattern
     * preferences.
     */
    public final static String FROM_GESTUREPASSWORD = "FROM_GESTUREPASSWORD";//手势密码
    //---------- Error ----------
    private final static int LOGIN_RET_USERNAME_ERROR = -11;
    /**
     * Reply codes in the login JSON field ret that get their own messages; 0 is success and any
     * other value shows the generic failure text.
     */
    private final static int LOGIN_RET_PASSWORD_ERROR = -12;
    //---------- View ----------
    private PT_MfrmLoginView pt_MfrmLoginView;
    //---------- Data ----------
    private PTUser ptUser;
    /**
     * Single-shot timer that resolves the entered host name off the UI thread; replaced on each
     * login click and cancelled in onDestroy.
     */
    private Timer inetAddressTimer;
    private TimerTask timerTask;
    /**
     * 登陆
     */
    private int ptLoginfd = -1;
    /**
     * 获取用户等级
     */
    private int ptGetUserLevelfd = -1;

    /**
     * Stays null unless the launching intent carried a non-empty FROM extra.
     */
    private String from = null;

    @Override
    protected void onCreateFunc(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pt_login_controller);

        // The embedded view calls back onClickLogin once its form passes validation; initData
        // pre-fills the form from the PTUser read in getBundleData, which may be null.
        pt_MfrmLoginView = (PT_MfrmLoginView) findViewById(R.id.pt_userlogin_pt_mfrmloginview);
        pt_MfrmLoginView.setDelegate(this);
        pt_MfrmLoginView.initData(ptUser);
    }

    @Override
    protected void getBundleData() {
        // Both the previous user and the origin tag are read only when the intent has extras, so a
        // bare intent leaves ptUser and from null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ptUser = (PTUser) bundle.getSerializable("PTUser");
                String fromExtra = intent.getStringExtra(FROM);
                if (fromExtra != null && !"".equals(fromExtra)) {
                    from = fromExtra;
                }
            }
        }
    }

    /**
     * @param jobj
     * @Title: saveUserInfo
     * @Description: (保存用户数据)
     */
    private void saveUserInfo(JSONObject jobj) throws JSONException {
        //	uid， 需保存到本地，然就用这个id去拉取用户级别
        ptUser.setUserId(jobj.getString("content"));
        // The login time is stamped with the device clock as year-month-day hour:minute:second.
        String lastLoginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ptUser.setLastLoginTime(lastLoginTime);
        ptUser.setLogOut(false);
        // Push registration and the push on/off decision happen only when the reply carries
        // platformId; the remaining fields are optional and copied only when present.
        if (jobj.has("platformId")) {
            ptUser.setPlatformId(jobj.getString("platformId"));
            //保存本地推送id,用于推送
            PT_JPushController.getInstance(this).registerJPush(ptUser.getPlatformId(), ptUser.getUserId());
            startJPushBySysConfig();
        }
        if (jobj.has("cms_id")) {
            ptUser.setCmsId(jobj.getString("cms_id"));
        }
        if (jobj.has("cms_port")) {
            // getInt throws JSONException for a non-numeric value, which propagates out of
            // saveUserInfo to the catch in MessageNotify.
            ptUser.setCmsPort(jobj.getInt("cms_port"));
        }
        if (jobj.has("new_platform")) {
            ptUser.setPlatformVersion(jobj.getInt("new_platform"));
        }
        //保存用户信息
        PT_LoginUtils.saveUserInfo(this, ptUser);

        //拉取用户等级
        if (!getUserLevel()) {
            // Reached when the level task could not be created or started; otherwise
            // jumpToMainView runs later from MessageNotify once the level reply arrives.
            jumpToMainView();
        }
    }

    /**
     * 根据系统配置,开启极光推送
     */
    private void startJPushBySysConfig() {
        // 本地取系统配置
        SystemConfig sysConfig = BusinessController.getInstance().getSystemConfig();
        // Without a cached config push is stopped; with one, alarm_push 0 stops it and any other
        // value, for example 1, resumes it.
        if (sysConfig == null) {
            L.e("sysConfig == null");
            JPushInterface.stopPush(this);
            return;
        }
        int alarm_push = sysConfig.getAlarm_push();
        if (alarm_push == 0) {
            //关闭推送
            JPushInterface.stopPush(this);
        } else {
            //开启推送
            JPushInterface.resumePush(this);
        }
    }


    /**
     * 登陆事件回调
     */
    @Override
    public void onClickLogin(PTUser ptUser) {
        // Checks run in this order: network, then a null user; either one returns before any task
        // is created and leaves the progress bar untouched.
        if (!NetUtils.isConnected(this)) {
            T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_uesr_login_network_error));
            return;
        }
        if (ptUser == null) {
            L.e("ptUser == null");
            return;
        }
        this.ptUser = ptUser;
        // A literal IP is copied to ptTrueIp at once; anything else, such as a host name, is
        // resolved by the background timer, which the login call below does not wait for.
        if (!CheckInput.CheckIP(ptUser.getPtIp())) {
            inetAddressTimer();
        } else {
            this.ptUser.setPtTrueIp(ptUser.getPtIp());
        }
        //登陆
        if (ptLoginfd != -1) {
            // Only one login task is kept: an earlier one is stopped and its handle cleared so its
            // reply can no longer match ptLoginfd.
            BusinessController.getInstance().stopTask(ptLoginfd);
            ptLoginfd = -1;
        }
        pt_MfrmLoginView.circleProgressBarView.showProgressBar();
        //用户名urlencode转义
        String userName = ptUser.getUserName();
        try {
            // The name is URL-encoded twice, so a space becomes + and then %2B, and a literal %
            // becomes %25 and then %2525.
            userName = java.net.URLEncoder.encode(userName, "UTF-8");
            userName = java.net.URLEncoder.encode(userName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String packageType = "";
        // packageType is a fixed label for build version types 5 and 6 and stays empty for any
        // other build.
        if (com.mobile.EasyLive.BuildConfig.app_version_type == 5) {
            packageType = "Easy7";
        } else if (com.mobile.EasyLive.BuildConfig.app_version_type == 6) {
            packageType = "NetVideo";
        }
        // The literal strings and the 0, 0, 1 arguments are passed as they stand; the host sent is
        // the entered text, not ptTrueIp. A return of -1 means no task was created.
        ptLoginfd = BusinessController.getInstance().ptLogin(userName, ptUser.getPassword(),
                "admin",
                0, 0, 1,
                "sysType",
                "userMac",
                "computerName",
                ptUser.getPtIp(),
                ptUser.getPtPort(),
                packageType,
                messageCallBack);
        if (ptLoginfd == -1) {
            if (pt_MfrmLoginView.circleProgressBarView != null) {
                pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
            }
            T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_uesr_login_failed));
            return;
        }
        // Creating a task does not run it; a non-zero startTask result counts as failure, while
        // ptLoginfd keeps the handle so the next click or onDestroy stops it.
        int ret = BusinessController.getInstance().startTask(ptLoginfd);
        if (ret != 0) {
            if (pt_MfrmLoginView.circleProgressBarView != null) {
                pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
            }
            T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_uesr_login_failed));
            return;
        }
    }

    /**
     * Cancels any earlier resolve timer, then schedules one task with zero delay on a new Timer
     * thread that looks up the host of ptUser and stores the resulting address text in ptTrueIp;
     * an unknown host only prints the stack trace and leaves ptTrueIp unchanged.
     */
    private void inetAddressTimer() {
        //重置定时器
        if (inetAddressTimer != null) {
            inetAddressTimer.cancel();
            inetAddressTimer = null;
            timerTask = null;
        }
        if (ptUser == null) {
            L.e("ptUser == null");
            return;
        }
        //开始定时器
        inetAddressTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    String strIP = InetAddress.getByName(ptUser.getPtIp()).getHostAddress();
                    ptUser.setPtTrueIp(strIP);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        };
        inetAddressTimer.schedule(timerTask, 0);
    }

    /**
     * @return boolean flag true 已经拉取用户等级 反之false拉取用户等级出错 直接进入主界面
     * @Title: getUserLevel
     * @Description: (获取用户等级)
     */
    public boolean getUserLevel() {
        // Returns true only when the level task was both created and started; on either failure
        // the spinner is hidden and the caller goes to the main screen without a level.
        boolean flag = false;
        if (ptGetUserLevelfd != -1) {
            BusinessController.getInstance().stopTask(ptGetUserLevelfd);
            ptGetUserLevelfd = -1;
        }
        pt_MfrmLoginView.circleProgressBarView.showProgressBar();
        // The user id taken from the login reply is passed as both arguments.
        ptGetUserLevelfd = BusinessController.getInstance().ptGetUserInfoByUserId(ptUser.getUserId(), ptUser.getUserId(), messageCallBack);
        if (ptGetUserLevelfd == -1) {
            if (pt_MfrmLoginView.circleProgressBarView != null) {
                pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
            }
        } else {
            int ret = BusinessController.getInstance().startTask(ptGetUserLevelfd);
            if (ret != 0) {
                if (pt_MfrmLoginView.circleProgressBarView != null) {
                    pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
                }
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * @param jobj
     * @Title: saveUserLevel
     * @Description: (保存用户等级)
     */
    public void saveUserLevel(JSONObject jobj) {
        try {
            if (jobj == null) {
                jumpToMainView();
            } else {
                // Only level is read; a missing or non-numeric level throws JSONException, which
                // is printed here, and the user is not saved again. A null object instead goes
                // straight to the main screen.
                ptUser.setLevel(jobj.getInt("level"));
                PT_LoginUtils.saveUserInfo(this, ptUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: jumpToMainView
     * @Description: (跳转到主界面)
     */
    public void jumpToMainView() {
        if (from != null) {// 重新登录进来的
            if (from.equals(FROM_GESTUREPASSWORD)) {//清空手势密码
                clearGesturePassword();
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The static flag on MainActivity is reset to 0 before launch, and finish removes this
        // screen so going back does not return to it.
        MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 0;
        startActivity(intent);
        finish();
    }

    /**
     * 清除本地手势密码
     */
    private void clearGesturePassword() {
        // Removes every entry in the private pattern preferences file; commit writes
        // synchronously.
        SharedPreferences pf = getSharedPreferences("pattern", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pf.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding tasks are stopped with stopTaskEx and their handles reset so no later reply
        // matches; cancelling the timer does not interrupt a lookup that is already running.
        if (ptLoginfd != -1) {
            BusinessController.getInstance().stopTaskEx(ptLoginfd);
            ptLoginfd = -1;
        }
        if (ptGetUserLevelfd != -1) {
            BusinessController.getInstance().stopTaskEx(ptGetUserLevelfd);
            ptGetUserLevelfd = -1;
        }
        if (inetAddressTimer != null) {
            inetAddressTimer.cancel();
        }

        AreaUtils.startUpTimesAdd(this);
    }

    @Override
    public void MainNotifyFun(int fd, int cmd, String buf, int size,
                              Object udata) {

    }

    @Override
    public void MessageNotify(int fd, String buf, int len, int user) {
        try {
            // Replies are routed by comparing fd with the stored handles; a reply matching neither
            // is ignored.
            if (ptLoginfd == fd) {
                if (pt_MfrmLoginView.circleProgressBarView != null) {
                    pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
                }
                // An empty login reply leaves the user on this screen with the spinner hidden.
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    return;
                }
                JSONObject jObject = new JSONObject(buf);
                final int ret = jObject.getInt("ret");
                // For example ret -12 shows the password message, while ret -5 falls to the
                // generic failure text.
                if (ret == 0) {
                    saveUserInfo(jObject);
                } else if (ret == LOGIN_RET_USERNAME_ERROR) {// 用户名错误
                    T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_user_login_username_error));
                } else if (ret == LOGIN_RET_PASSWORD_ERROR) {// 用户名密码错误
                    T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_user_login_password_error));
                } else {
                    T.showShort(PT_MfrmLoginController.this, getResources().getString(R.string.pt_uesr_login_failed));
                }
            }

            if (ptGetUserLevelfd == fd) {
                if (pt_MfrmLoginView.circleProgressBarView != null) {
                    pt_MfrmLoginView.circleProgressBarView.hideProgressBar();
                }
                // For the level reply, an empty body still moves on to the main screen, just
                // without a level.
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    jumpToMainView();
                    return;
                }
                JSONObject jObject = new JSONObject(buf);
                saveUserLevel(jObject);
                // saveUserLevel never receives null here, so this call is what moves on to the
                // main screen after the level is saved.
                jumpToMainView();
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON or a failure inside saveUserInfo, is printed
            // and swallowed.
            e.printStackTrace();
        }
    }
}
