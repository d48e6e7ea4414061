package com.mobile.wiget.business;

import android.view.SurfaceView;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.CloudAccount;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务层入口（单例）。
 * TODO(issue 3): the business layer's behaviour.
 */
public class BusinessController {

	public interface MainNotifyListener {
		void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata);
	}

	private static BusinessController instance;

	public static synchronized BusinessController getInstance() {
		if (instance == null) {
			instance = new BusinessController();
		}
		return instance;
	}

	public int init(String dbFile, String appPath, String dumpPath, String deviceId, int areaCode) {
		return 0;
	}

	public int ptInit(String dbFile, String appPath, String dumpPath) {
		return 0;
	}

	public void setMainNotifyListener(MainNotifyListener listener) {
	}

	public int startTask(int fd) {
		return -1;
	}

	public int stopTask(int fd) {
		return 0;
	}

	public int stopTaskEx(int fd) {
		return 0;
	}

	public void checkFileSize() {
	}

	public List<Host> getAllHosts() {
		return new ArrayList<Host>();
	}

	public Host getHostById(String hostId) {
		return null;
	}

	public int addLocalP2PHost(Host host) {
		return -1;
	}

	public int addDDNSHost(Host host, MessageCallBackController cb) {
		return -1;
	}

	public List<FavouriteGroup> getAllFavoriteGroup() {
		return new ArrayList<FavouriteGroup>();
	}

	public List<FavouriteGroup> getAllFavoriteGroupEx() {
		return new ArrayList<FavouriteGroup>();
	}

	public int addFavoriteGroup(String name, String channelId) {
		return -1;
	}

	public int addFavoriteGroupEx(String name, String json) {
		return -1;
	}

	public int addFavoriteGroupChannel(String groupId, String channelId) {
		return -1;
	}

	public int addFavoriteGroupChannelEx(String groupId, String channelId, String channelCaption) {
		return -1;
	}

	public int addRecordFile(String caption, String filePath, Client_DVR_TIME startTime, Client_DVR_TIME endTime,
			int fileSize, String channelId, int fileType, String imagePath) {
		return -1;
	}

	public ArrayList<RecodeFile> getAllRecordFiles() {
		return new ArrayList<RecodeFile>();
	}

	public ArrayList<RecodeFile> getOrdinarySearchRecordFiles(String keyword) {
		return new ArrayList<RecodeFile>();
	}

	public ArrayList<RecodeFile> getSeniorSearch(String startTime, String endTime, String[] hostCaptions) {
		return new ArrayList<RecodeFile>();
	}

	public int deleteRecordFile(int id) {
		return -1;
	}

	public SystemConfig getSystemConfig() {
		return null;
	}

	public int setSystemConfig(SystemConfig config) {
		return -1;
	}

	public int getMaintenance(MessageCallBackController cb) {
		return -1;
	}

	public int getLastestVersion(int appType, MessageCallBackController cb) {
		return -1;
	}

	public int addFeedback(String content, MessageCallBackController cb) {
		return -1;
	}

	public int getAlarmInfoByHostList(List<Host> hosts, int startIndex, int count, MessageCallBackController cb) {
		return -1;
	}

	public int signAlarmsAsReaded(String alarmSid, MessageCallBackController cb) {
		return -1;
	}

	public int signAllAlarmsAsReaded(String productIds, MessageCallBackController cb) {
		return -1;
	}

	public int deleteAlarms(String sids, MessageCallBackController cb) {
		return -1;
	}

	public int sdkGetPicture(String savePath, String hostId, int channel, int alarmTypeId, Client_DVR_TIME alarmTime,
			int timeout, MessageCallBackController cb) {
		return -1;
	}

	public int ptLogin(String userName, String password, String role, int a, int b, int c, String sysType,
			String userMac, String computerName, String ip, int port, String packageType, MessageCallBackController cb) {
		return -1;
	}

	public int ptGetUserInfoByUserId(String userId, String queryUserId, MessageCallBackController cb) {
		return -1;
	}

	public int ptGetItemById(String userId, String itemId, MessageCallBackController cb) {
		return -1;
	}

	public int ptQueryLogBySourceObj(String userId, String startTime, String endTime, int pageSize, int pageNum,
			MessageCallBackController cb) {
		return -1;
	}

	public CloudAccount getHostCloudInfo(String productId) {
		return null;
	}

	public int sipReRegTimer() {
		return 0;
	}

	public int sdkMakeQrcodePicture(String content, String imagePath) {
		return -1;
	}

	public int sdkLogonHostByType(String devId, int type, LogonParaMsInfo para) {
		return -1;
	}

	public int sdkLogoffHost(int fd) {
		return 0;
	}

	public int sdkRealplayStart(int logonFd, RealPlayInfo info, SurfaceView surface) {
		return -1;
	}

	public int sdkRealplayStop(int playFd) {
		return -1;
	}

	public int sdkRealplayOpenSound(int playFd) {
		return -1;
	}

	public int sdkRealplayCloseSound(int playFd) {
		return -1;
	}

	public int sdkRealplayCapturePic(int playFd, int type, String path) {
		return -1;
	}

	public int sdkStartRecord(int playFd, String filePath) {
		return -1;
	}

	public int sdkStopRecord(int playFd) {
		return -1;
	}

	public int sdkPTZControlEx2(int playFd, Client_PTZ_Command command, int level) {
		return -1;
	}

	public int sdkStartTalk(int logonFd, TalkInfo info, int type, Object udata) {
		return -1;
	}

	public int sdkStartTalkByType(int logonFd, int channel, TalkInfo info, int type, Object udata) {
		return -1;
	}

	public int sdkStopTalk(int talkFd) {
		return -1;
	}

	public int sdkTalkControl(int talkFd, int a, int b) {
		return -1;
	}

	public int sdkGetConfig(int logonFd, int channel, int cmd, Object out) {
		return -1;
	}

	public int sdkGetConfigEx(int logonFd, int channel, int cmd, Object param, MessageCallBackController cb) {
		return -1;
	}

	public int sdkSetconfigEx(int logonFd, int channel, int cmd, Object param, MessageCallBackController cb) {
		return -1;
	}

	public int setVideoQualityEx(int logonFd, int channel, int streamType, int a, int resolution, int frameRate,
			int bitRate, int iFrameInterval) {
		return -1;
	}
}
