/*
 * Reference-counted cache of device logins keyed by LogonParaMsInfo. The logon methods build
 * parameters from the stored user and the channel. They either reuse a live fd and raise its
 * count, or log in through BusinessController and record a new holder. logoffDeviceForVideo lowers
 * the count, and at zero schedules a real logoff ten seconds later that runs only if nobody has
 * logged in again meanwhile. Sharing relies on LogonParaMsInfo equality and hash codes, and all
 * map access is synchronized on the single instance.
 */
package com.mobile.pt.controller;

import android.content.Context;

import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.util.L;
import com.mobile.common.vo.Channel;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.utils.PT_LogonFormatUtils;
import com.mobile.wiget.business.BusinessController;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PT_LogonController {

    private static PT_LogonController instance;
    private Map<LogonParaMsInfo, LogonStatusHolder> logonStatusMap = new HashMap<>();

    private PT_LogonController() {
    }

    public static PT_LogonController getInstance() {
        if (instance == null) {
            instance = new PT_LogonController();
        }
        return instance;
    }

    /**
     * Returns the fd, or -1 on failure. A failed login stores nothing, so the next call tries the
     * SDK again.
     */
    public synchronized int logonDevice(Context context, Channel chinfo, int module) {
        int fd = -1;
        PTUser userInfo = PT_LoginUtils.getUserInfo(context);
        final LogonParaMsInfo para = PT_LogonFormatUtils.formatParaMsFromChannel(userInfo, chinfo);


        L.i("logonDevice module="+module);
        // For module 132 the device id becomes the channel's supplied id, which changes both the
        // map key and the id passed to the SDK login.
        if (module==132){
            para.dev_id = chinfo.getDevSupId();
        }
        // These fields are set before the lookup, so a key built here matches one stored by an
        // earlier call with the same channel and module.
        para.module_s = module;
        para.res_type = 1;
        // 已登录则复用连接
        LogonStatusHolder holder = logonStatusMap.get(para);
        // A second caller for the same channel gets the same fd, and the count goes from 1 to 2.
        if (holder != null && holder.fd != -1) {
            holder.count++;
            fd = holder.fd;
        } else {
            fd = BusinessController.getInstance().sdkLogonHostByType(para.dev_id, 2, para);
            if (fd == -1) {//登录失败
                fd = -1;
            } else {//登录成功
                holder = new LogonStatusHolder();
                holder.fd = fd;
                holder.count++;
                logonStatusMap.put(para, holder);
            }
        }
        return fd;
    }

    /**
     * Builds its key the same way as logonDevice with module 1, so both paths share one holder for
     * a channel.
     */
    public synchronized int logonDeviceForVideo(Context context, Channel chinfo) {
        int fd = -1;
        PTUser userInfo = PT_LoginUtils.getUserInfo(context);
        final LogonParaMsInfo para = PT_LogonFormatUtils.formatParaMsFromChannel(userInfo, chinfo);
        para.module_s = 1;
        para.res_type = 1;
        // 已登录则复用连接
        LogonStatusHolder holder = logonStatusMap.get(para);
        if (holder != null && holder.fd != -1) {
            holder.count++;
            fd = holder.fd;
        } else {
            fd = BusinessController.getInstance().sdkLogonHostByType(para.dev_id, 2, para);
            if (fd == -1) {//登录失败
                fd = -1;
            } else {//登录成功
                holder = new LogonStatusHolder();
                holder.fd = fd;
                holder.count++;
                logonStatusMap.put(para, holder);
            }
        }
        return fd;
    }


    public synchronized void logoffDeviceForVideo(Context context, Channel channel) {
        PTUser userInfo = PT_LoginUtils.getUserInfo(context);
        // The key must be built exactly as in logonDeviceForVideo, or the holder is not found; an
        // unknown key is ignored.
        final LogonParaMsInfo para = PT_LogonFormatUtils.formatParaMsFromChannel(userInfo, channel);
        para.module_s = 1;
        para.res_type = 1;
        LogonStatusHolder holder = logonStatusMap.get(para);
        if (holder != null) {
            holder.count--;
            if (holder.count <= 0) {
                // The clamp keeps surplus logoffs from driving the count below zero.
                holder.count = 0;
                // Any earlier pending timer is cancelled, so each holder has at most one delayed
                // logoff outstanding.
                if (holder.timer != null) {
                    holder.timer.cancel();
                    holder.timer = null;
                }
                holder.timer = new Timer();
                // Worked timing: the count hits 0 at t and the task runs at t+10s. A logon at t+5s
                // reuses the still-live fd and raises the count to 1, so the task then does
                // nothing.
                holder.timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Locking the controller keeps this check and removal from interleaving
                        // with a logon or logoff on another thread.
                        synchronized (PT_LogonController.this) {
                            if (holder.count == 0) {
                                BusinessController.getInstance().sdkLogoffHost(holder.fd);
                                // Resetting fd and removing the entry makes the next logon create
                                // a fresh holder and a new SDK login.
                                holder.fd = -1;
                                holder.timer.cancel();
                                holder.timer = null;
                                logonStatusMap.remove(para);
                            }
                        }
                    }
                }, 10 * 1000);
            }
        }
    }

    /**
     * Per-key state: the SDK fd (-1 when not logged in), how many callers hold it, and any pending
     * delayed-logoff timer.
     */
    public class LogonStatusHolder {
        private int fd = -1;
        private int count;
        private Timer timer;
    }

    /**
     * Logs off every live fd whatever its count, drops pending delayed logoffs, then forgets all
     * holders.
     */
    public synchronized void logoffAllDevice(){
        for (LogonStatusHolder holder : logonStatusMap.values()) {
                   if (holder.timer != null) {
                       holder.timer.cancel();
                   }
                   if (holder.fd != -1) {
                       BusinessController.getInstance().sdkLogoffHost(holder.fd);
                   }
               }
        // The map is cleared after the loop so it is not modified during iteration.
        logonStatusMap.clear();
    }
}
