/*
 * Runs the live-video screen. It inflates one of two layouts depending on
 * BuildConfig.app_version_type, takes user actions from MfrmVideoPlay through the delegate
 * interface, and turns them into BusinessController, LogonController and PT_LogonController calls
 * that start, stop, record, snapshot, talk and steer PTZ on up to 16 screen slots. playStatusMap
 * (screen index to PlayStatus) is the state almost every method reads and writes; fdMaps holds
 * per-channel logon fds for builds 5 and 6. Most background timers post their results through
 * MyHandler, which is created in onCreateViewFunc. The setter methods store an entry path in
 * FROM_WHERE_SWITCH, and onResumeEx dispatches on it. Task replies arrive in MessageNotify and
 * play or talk events in MainNotifyFun.
 */
package com.mobile.device.video;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.base.MyPreferences;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum.ConnType;
import com.mobile.common.macro.Enum.DevType;
import com.mobile.common.macro.SDKMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.po.VideoParam;
import com.mobile.common.util.FileUtils;
import com.mobile.common.util.L;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.PlayStatus;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.common.vo.TimeShow;
import com.mobile.device.device.MfrmQRCode;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.mainframe.filemanage.MfrmShowImageController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.controller.PT_LogonController;
import com.mobile.pt.device.PT_DeviceDetailsFormatUtils;
import com.mobile.pt.device.PT_MfrmDeviceListController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.po.PT_Device;
import com.mobile.pt.po.PT_DeviceDetails;
import com.mobile.pt.utils.PT_AuthUtils;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.utils.PT_LogonFormatUtils;
import com.mobile.pt.videoplay.PT_MfrmVideoPlay;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check for HashMap keyed by Integer is suppressed because the screen-index maps below
 * are plain Integer-keyed maps rather than SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class MfrmVideoPlayController extends BaseFragmentController implements MfrmVideoPlay.MfrmVideoPlayDelegate {

	
	/**
	 * Message codes for MyHandler; each what value selects one branch of handleMessage.
	 */
	private static final int HANDLE_GET_CHANNEL_STATUS = 1;
	/**
	 * Period of the channel-status poll started in onClickHostItem, 20000 ms, with a first run
	 * after START_GET_CHANNEL_STATUS_TIMES (0 ms).
	 */
	private static final int GET_CHANNEL_STATUS_TIMES = 20 * 1000;
	private static final int HANDLE_GET_FLOW = 2;
	private static final int GET_FLOW_STATUS_TIMES = 1 * 1000;
	private static final int HANDLE_INIT_DEFAULT_HOST_CHANNEL = 3;
	private static final int HANDLE_OPEN_SOUND = 4;
	private static final int HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL = 5;
	private static final int HANDLE_REST_CONNECT_HOST_CHANNEL = 6;
	private static final int HANDLE_REST_CONNECT_PT_CHANNEL = 7;
	private static final int HANDLE_CLEAR_HOST_CHANNEL = 8;
	private static final int START_GET_CHANNEL_STATUS_TIMES = 0;
	
	/**
	 * Set by onPauseEx and dispatched on in onResumeEx. While it is in force, both
	 * resetStartPlayAllVideoTimer and initDefaultHostChannelTimer keep polling.
	 */
	private static final int SWITCH_FROM_ONPAUSE = 3;
	/**
	 * States of a channel's remote authority as compared in onClickStartPlay and leftRightScreen:
	 * -1 shows the "getting auth" toast, 0 the "no auth" toast, and only 1 lets a channel be
	 * chosen when paging.
	 */
	private static final int GETTING_AUTHORITY = -1;
	private static final int HAVE_AUTHORITY = 1;
	private static final int HAVE_NO_AUTHORITY = 0;
	/**
	 * Put into the QR-code activity's bundle under the same key in onClickQrcode.
	 */
	private static final int isFormVideoPlay = 1;
	
	/**
	 * Default returned by getLastHostStatus when nothing is stored; getLastHostStatusData skips
	 * parsing when it gets this value back.
	 */
	private static String GET_LAST_HOST_STATUS_JSON = "Get";
	
	/**
	 * Number of initHostTimer ticks spent waiting. It is reset to 0 on success and when the timer
	 * gives up after 5 tries.
	 */
	private int initHostTryCount;
	private Handler handler;
	/**
	 * PTZ throttle. tmrPTZInterval sets it to true every 200 ms, and each command sent by
	 * PTZControl clears it.
	 */
	private boolean sendPtzCmd;
	/**
	 * Speed used for the focus, zoom and unknown orientation codes in onMoveEventPTZ, which do not
	 * take the caller's speed.
	 */
	private final int PTZ_SPEED = 2;
	
	private MfrmVideoPlay videoPlayView;
	/**
	 * Maps a screen index (0 to 15) to the stream on that screen. It is a ConcurrentHashMap
	 * because timer threads iterate it while the UI thread adds and removes entries.
	 */
	private Map<Integer, PlayStatus> playStatusMap = new ConcurrentHashMap<Integer, PlayStatus>();
	
	/**
	 * Host whose channel list the view shows. It is set by host selection, alarm and preview
	 * paths, and written into the saved JSON.
	 */
	private Host currentHost;
	
	/**
	 * Last online-host list, refreshed on every initHostTimer tick and by onClickHostNameEdit.
	 */
	private List<Host> hosts;
	
	/**
	 * Channel-status polling timer started by onClickHostItem; cancelled on IP-camera selection,
	 * on stop-all and in onDestroyView.
	 */
	private Timer timer;
	
	/**
	 * One flow-rate timer shared by all slots. setFlowValue restarts it, and any onMoveUpDestroy
	 * cancels it.
	 */
	private Timer timerFlow;
	
	 /**
	  * Fd of the current talk session, -1 when none. Only one talk session is tracked at a time.
	  */
	 private   int talkFd = -1;
	
	/**
	 * Shutter sound loaded in onCreateViewFunc and released in onDestroyView.
	 */
	MediaPlayer mediaAudioPlayer = null;
	
	/**
	 * Host handed over by setHostInfoFromAddDevideUI. isHavePriViewHost swaps it for the matching
	 * online instance, and the init timer sets it to null when it gives up.
	 */
	private Host priviewHost;
	
	/**
	 * Entry path for the next onResumeEx: -1 none, 0 alarm, 1 added host, 3 after pause, 4 PT
	 * device list. Each handled path resets it to -1.
	 */
	private  int FROM_WHERE_SWITCH = -1;
	
	/**
	 * Polls for a default or preview host every TIMER ms; see initDefaultHostChannelTimer.
	 */
	private Timer initHostTimer;
	
 
	/**
	 * startTalkSDK saves the sound state before talk starts and restores it when talk fails.
	 */
	private boolean isOpenSound=false;
	private boolean soundState=false;
	/**
	 * Fd of the pending video-parameter set task. MessageNotify matches replies against it.
	 */
	private int videoParamSettingFd=-1;
	/**
	 * Path of the most recent capture. It feeds the thumbnail popup and onClickToShowImageView,
	 * and catchPicture overwrites it even when the capture fails.
	 */
	private String pic_path;
	/**
	 * Lookup tables indexed by the wheel positions passed to onCustomStreamFinish, which replaces
	 * videoResoRatios according to the slot's stream type.
	 */
	private int[] videoResoRatios = {2, 3, 4, 9, 10, 12};
	private int[] videoFrameRates = {10, 15, 20, 25, 30};
	private int[] videoCodeRates = {64, 128, 256, 512, 1024, 2048};
	/**
	 * Next guide step. onResumeEx shows step 1, and continueGuide shows steps 2, 3 and 4 in turn,
	 * then does nothing more.
	 */
	private int helpImgState = 2;
	/**
	 * Hides the capture thumbnail 3 s after it is shown; restarted by each new thumbnail.
	 */
	private Timer showCaptureTimer;
	/**
	 * Ticks spent by resetStartPlayAllVideoTimer waiting for hosts to come back online, capped at
	 * 10.
	 */
	private int resetConnectCount = 0;
	private Timer resetStartPlayAllVideoTimer;
	private ArrayList<RecodeFile> recodeFileList;

	/**
	 * Alarm stored by setAlarmInfoFromAlarmUI. startPlayFromAlarmUI consumes it and clears it only
	 * on success.
	 */
	private Alarm alarmInfo=null;
	/**
	 * Logged-in PT user. Its id is needed by every ptGetItemById query.
	 */
	private PTUser user;

	
	/**
	 * Builds the view and starts the default-host search. The handler must exist before
	 * initDefaultHostChannelTimer runs, because that timer's first tick, 1 s later, sends messages
	 * to it.
	 */
	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// Builds 5 and 6 use the PT layout. The PT_MfrmVideoPlay found there is stored in the
		// MfrmVideoPlay field, so every later videoPlayView call works on either layout.
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			view=inflater.inflate(R.layout.fragment_pt_videoplay_controller, null);
			videoPlayView = (PT_MfrmVideoPlay) view.findViewById(R.id.device_video_ptvideoplayview);
			videoPlayView.setDelegate(this);
			user = PT_LoginUtils.getUserInfo(getActivity());
		}else{
			view = inflater.inflate(R.layout.fragment_videoplay_controller, null);
			videoPlayView = (MfrmVideoPlay) view.findViewById(R.id.device_video_videoplayview);
			videoPlayView.setDelegate(this);	
		}
		// Registers for SDK events, which arrive in MainNotifyFun. onResumeEx registers again, so
		// the listener points back here after other screens have taken it.
		BusinessController.getInstance().setMainNotifyListener(this);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		// Loaded once and reused by playCatchPictureSound for every capture.
		mediaAudioPlayer=MediaPlayer.create(getActivity(), R.raw.zhuatu);		
		handler = new MyHandler();	
		initDefaultHostChannelTimer();	
		return view;
	}
	
	/**
	 * Lazily created on the first getInstance call and returned on every later call, so state
	 * stored by the setter methods is still there when onResumeEx runs on the same object.
	 */
	private static MfrmVideoPlayController instance;
	
	public static MfrmVideoPlayController getInstance(){
		if(instance==null){
			instance=new MfrmVideoPlayController();
		}
		return instance;
	}
	
	/**
	 * Receives timer results on the thread whose Looper the handler was created on, so the view
	 * updates below do not run on Timer threads.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// ChannelStatus comes from the poll that onClickHostItem starts.
			if (msg.what == HANDLE_GET_CHANNEL_STATUS) {
				L.i("msg.what == HANDLE_GET_CHANNEL_STATUS");
				ChannelStatus channelStatus = (ChannelStatus) msg.obj;
				setChannelStatus(channelStatus);
			} else if (msg.what == HANDLE_GET_FLOW) {
				Iterator<Integer> iterator = playStatusMap.keySet().iterator();
				while (iterator.hasNext()) {
					int key = iterator.next();
					PlayStatus value = playStatusMap.get(key);
					if (value != null) {
						int playfd = value.getPlayFd();
						if (playfd != -1) {
							int bytes = BusinessJNIAPI.GetInstance().buss_sdk_realplay_get_rx_bytes_per_sec(playfd);
							if (bytes != -1) {
								videoPlayView.showFlow(value.getIndex(), bytes / 1024 + "k/s");
							}
						}
					}
				}
			} else if (msg.what == HANDLE_INIT_DEFAULT_HOST_CHANNEL) {
				
				// The first online host becomes currentHost and fills the channel list; nothing is
				// played automatically on this path.
				if (hosts != null && hosts.size() > 0) {
					
					L.i("videoPlayView.initDefaultHostChannel hostName=" + hosts.get(0).getStrCaption());
					currentHost = hosts.get(0);
					videoPlayView.initDefaultHostChannel(hosts.get(0));
					
				} else {
						L.e("HANDLE_INIT_DEFAULT_HOST_CHANNEL hosts == null || hosts.size() <= 0");
				}
				
			} else if (msg.what == HANDLE_OPEN_SOUND) {			
				// arg1 carries the screen index whose sound is opened.
				onClickSound(true, msg.arg1);
				
			} else if (msg.what == HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL) {			
				// Ends the spinner that onResumeEx case 1 shows. A null priviewHost means the init
				// timer gave up after 5 tries, so only a log line results.
				videoPlayView.circleProgressBarView.hideProgressBar();
				if (priviewHost == null) {
					L.e("HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL priviewHost == null");
					
				} else {
					
					if (priviewHost.getChannels().size() <= 0) {
						L.e("HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL priviewHost.getChannels().size() <= 0");
					} else {
						
						// The preview host's first channel goes onto screen 0 with stream type 1
						// through the normal start path.
						Channel channel = priviewHost.getChannels().get(0);
						currentHost = priviewHost;
						videoPlayView.initDefaultHostChannel(priviewHost);
						onClickStartPlay(0, priviewHost, channel, videoPlayView.getShowScreenSurfaceView(0), 1);					
					}			
				}
			
			}else if (msg.what == HANDLE_REST_CONNECT_HOST_CHANNEL) {
				L.i("msg.what == HANDLE_REST_CONNECT_HOST_CHANNEL");	
				resetStartPlayAllVideo();
			}else if (msg.what == HANDLE_REST_CONNECT_PT_CHANNEL) {
				resetPtStartPlayAllVideo();
			}else if (msg.what == HANDLE_CLEAR_HOST_CHANNEL) {
				L.i("msg.what == HANDLE_CLEAR_HOST_CHANNEL");	
				videoPlayView.clearHostInfo();
			}
		}
	}
	
	/**
	 * Nothing is read from fragment arguments; entry data comes through the public setter methods
	 * instead.
	 */
	@Override
	protected void getBundleData() {
		
	}
	
	/**
	 * Returns true only when a saved state exists, parses, and startPlayLastHost restarts it. A
	 * malformed JSON string is logged and gives false.
	 */
	private boolean getLastHostStatusData(){
		boolean flag = false;
		if (!getLastHostStatus(getActivity()).equals(GET_LAST_HOST_STATUS_JSON)) {
			try {
				JSONObject jsonObj = new JSONObject(getLastHostStatus(getActivity()));
				flag = startPlayLastHost(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * Reads the schema written by saveLastHostStatus. It rebuilds a Host with four fields and one
	 * PlayStatus per array element, keyed by array position, then restarts each saved slot on its
	 * saved index. A missing key throws JSONException, which is caught and gives false.
	 */
	private boolean startPlayLastHost(JSONObject jsonObj) {
		try {
			JSONObject hostJson = (JSONObject) jsonObj.get("LastShowHost");
			JSONArray lastPlayStatusMapArray = jsonObj.getJSONArray("PlayStatusMapArray");
			if (hostJson != null) {
				if (lastPlayStatusMapArray != null && lastPlayStatusMapArray.length() > 0) {
					Host host = new Host();
					host.setStrId(hostJson.getString("strId"));
					host.setStrCaption(hostJson.getString("strCaption"));
					host.setStrProductId(hostJson.getString("strProductId"));
					// iDevTypeId is stored as a number; getString returns it as text, which
					// Integer.valueOf turns back into an int.
					host.setiDevTypeId(Integer.valueOf(hostJson.getString("iDevTypeId")));
					videoPlayView.initDefaultHostChannel(host);

					// Each element is parsed again from its string form, and every restored
					// PlayStatus shares the one rebuilt Host.
					Map<Integer, PlayStatus> lastPlayStatusMap = new HashMap<Integer, PlayStatus>();
					for (int i = 0; i < lastPlayStatusMapArray.length(); i++) {
						JSONObject lastPlayStatusJson = new JSONObject(lastPlayStatusMapArray.getString(i));
						PlayStatus playStatus = new PlayStatus();
						playStatus.setPlayFd(lastPlayStatusJson.getInt("playFd"));
						playStatus.setPlay(lastPlayStatusJson.getBoolean("isPlay"));
						playStatus.setIndex(lastPlayStatusJson.getInt("index"));
						playStatus.setStreamType(lastPlayStatusJson.getInt("streamType"));
						JSONObject playStatusChannelJson = lastPlayStatusJson.getJSONObject("channel");
						Channel channel = new Channel();
						channel.setIndex(playStatusChannelJson.getInt("index"));
						channel.setiNum(playStatusChannelJson.getInt("iNum"));
						channel.setStrId(playStatusChannelJson.getString("strId"));
						channel.setStrCaption(playStatusChannelJson.getString("strCaption"));
						playStatus.setChannel(channel);
						playStatus.setHost(host);
						lastPlayStatusMap.put(i, playStatus);
					}
					// A value of 0 keeps the current screen layout.
					int lastScreenCount = (Integer) jsonObj.get("LastScreenCount");
					if (lastScreenCount != 0) {
						videoPlayView.setScreenNum(lastScreenCount);
					}
						
					for (Map.Entry<Integer, PlayStatus> entry : lastPlayStatusMap.entrySet()) {
						PlayStatus lastStatus = entry.getValue();
						// Saved fds belong to an ended session, so they only mark which slots were
						// playing; startPlay gets a fresh fd from the current logon.
						if (lastStatus.getPlayFd() != -1) {
							startPlay(lastStatus.getIndex(), lastStatus.getHost(), lastStatus.getChannel(),
									videoPlayView.getShowScreenSurfaceView(lastStatus.getIndex()),
									lastStatus.getStreamType(), 1);
						}
					}
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Serializes the screen count, every slot, and currentHost into one JSON string stored in
	 * preferences. A null currentHost or channel throws inside the try, so nothing is written on
	 * that call.
	 */
	private void saveLastHostStatus() {
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("LastScreenCount", videoPlayView.getScreenCount());
			JSONArray playStatusMapArray = new JSONArray();
			for (Map.Entry<Integer, PlayStatus> lastPlayStatusMap : playStatusMap.entrySet()) {
				JSONObject playStatusJson = new JSONObject();
				playStatusJson.put("playFd", lastPlayStatusMap.getValue().getPlayFd());
				playStatusJson.put("isPlay", lastPlayStatusMap.getValue().isPlay());
				playStatusJson.put("index", lastPlayStatusMap.getValue().getIndex());
				playStatusJson.put("streamType", lastPlayStatusMap.getValue().getStreamType());
				JSONObject playStatusChannelJson = new JSONObject();
				playStatusChannelJson.put("index", lastPlayStatusMap.getValue().getChannel().getIndex());
				playStatusChannelJson.put("iNum", lastPlayStatusMap.getValue().getChannel().getiNum());
				playStatusChannelJson.put("strId", lastPlayStatusMap.getValue().getChannel().getStrId());
				playStatusChannelJson.put("strCaption", lastPlayStatusMap.getValue().getChannel().getStrCaption());
				playStatusJson.put("channel", playStatusChannelJson);
				playStatusMapArray.put(playStatusJson);
			}
			jsonObj.put("PlayStatusMapArray", playStatusMapArray);
			JSONObject playStatusHostJson = new JSONObject();
			playStatusHostJson.put("strCaption", currentHost.getStrCaption());
			playStatusHostJson.put("strId", currentHost.getStrId());
			playStatusHostJson.put("strProductId", currentHost.getStrProductId());
			playStatusHostJson.put("iDevTypeId", currentHost.getiDevTypeId());
			jsonObj.put("LastShowHost", playStatusHostJson);
			// setLastHostStatus commits synchronously and ignores empty strings.
			setLastHostStatus(getActivity(), jsonObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call shows the guide image for helpImgState and advances it, so successive calls show
	 * steps 2, 3, 4, and then nothing. Positions are integer fractions of the screen: on
	 * 1080x1920, width*2/3 is 720 and height*23/30 is 1472. A true isFinish first schedules the
	 * orientation unlock.
	 */
	@Override
	public void continueGuide(boolean isFinish) {
		if (isFinish) {
			changeOrientationSet();
		}
		switch (helpImgState) {
		case 2:
			if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
				if(getResources().getConfiguration().locale.getCountry().equals("CN")){
					addGuide(R.drawable.img_help_videohelp_2, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*23/30, false);
				}else{
					addGuide(R.drawable.img_help_videohelp_2_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*23/30, false);
				}
					
			}else{
				if(getResources().getConfiguration().locale.getCountry().equals("CN")){
					addGuide(R.drawable.img_help_videohelp_2, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)/2, false);
				}else{
					addGuide(R.drawable.img_help_videohelp_2_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)/2, false);
				}
				
			}
			
			helpImgState++;
			break;

		case 3:
			if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
				if(getResources().getConfiguration().locale.getCountry().equals("CN")){
					addGuide(R.drawable.img_help_videohelp_3, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*23/30, true);
				}else{
					addGuide(R.drawable.img_help_videohelp_3_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*23/30, true);
				}
			}else{
				if(getResources().getConfiguration().locale.getCountry().equals("CN")){
					addGuide(R.drawable.img_help_videohelp_3, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, false);
				}else{
					addGuide(R.drawable.img_help_videohelp_3_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, false);
				}
				
			}	
			helpImgState++;
			break;
		case 4:
			if(getResources().getConfiguration().locale.getCountry().equals("CN")){
				addGuide(R.drawable.img_help_videohelp_4, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, true);
			}else{
				addGuide(R.drawable.img_help_videohelp_4_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, true);
			}	
			helpImgState++;
			break;
		default:
			break;
		}
		// The base class receives the call after the next image is queued.
		super.continueGuide(isFinish);
	}

	/**
	 * Runs on every return to this screen. It re-registers for SDK events, shows guide step 1,
	 * locks portrait until the guide has been seen, applies the landscape or portrait layout,
	 * dispatches on FROM_WHERE_SWITCH, and finally unlocks orientation after 2 s once the guide is
	 * done.
	 */
	public void onResumeEx() {
		L.i("this.FROM_WHERE_SWITCH=" + this.FROM_WHERE_SWITCH);
		BusinessController.getInstance().setMainNotifyListener(this);
		if (!MyPreferences.activityIsGuided(context, getClass().getName())) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			if(getResources().getConfiguration().locale.getCountry().equals("CN")){
				addGuide(R.drawable.img_help_videohelp_1, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*11/15, false);
			}else{
				addGuide(R.drawable.img_help_videohelp_1_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*11/15, false);
			}		
		}else{
			if(getResources().getConfiguration().locale.getCountry().equals("CN")){
				addGuide(R.drawable.img_help_videohelp_1, R.drawable.img_iknown, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, false);
			}else{
				addGuide(R.drawable.img_help_videohelp_1_en, R.drawable.img_iknown_en, ScreenUtils.getScreenWidth(context)/3, ScreenUtils.getScreenHeight(context)*4/5, false);
			}	
		}	
		
		// Path 4 skips the layout here; MessageNotify applies it when each PT channel detail
		// arrives.
		if(this.FROM_WHERE_SWITCH!=4)
		{
		  if(ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)){
			  toLand();		
		  }else{
			  toPort();
		  }
		}
		switch (this.FROM_WHERE_SWITCH) {
		case 0:
			// play the channel of the alarm that was handed over
			if (videoPlayView != null) {

				// getCurScreenIndex returns -1 when no screen is selected. The selected slot is
				// torn down first so the alarm channel replaces it.
				int index = videoPlayView.getCurScreenIndex();
				if (index > -1) {			
					onMoveUpDestroy(index);
					startPlayFromAlarmUI(index);
				}

			}
			break;
		case 1:
			// wait for the host that was handed over to come online
			videoPlayView.circleProgressBarView.showProgressBar();
			initDefaultHostChannelTimer();
			
			break;

		// Every stored slot is marked as reconnecting. PT builds log on and restart at once; other
		// builds wait through resetStartPlayAllVideoTimer when slots exist, or look for a default
		// host when none do.
		case SWITCH_FROM_ONPAUSE:
			if(ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)){
				toPort();		
			}else{
				toLand();
			}
			if(playStatusMap!=null&&playStatusMap.size()>0)
			{
				Iterator<Integer> iterator = playStatusMap.keySet().iterator();
				while (iterator.hasNext()) {
					int key = iterator.next();
					PlayStatus value = playStatusMap.get(key);
					videoPlayView.setPlayStatus(value.getIndex(), 5, getResources().getString(R.string.device_videoplay_is_reconnect));
				}
			}
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				resetPtStartPlayAllVideo();
			}else{
				if(playStatusMap!=null&&playStatusMap.size()>0)
					resetStartPlayAllVideoTimer();
				else
					initDefaultHostChannelTimer();
			}
			break;
	
		case 4:
			// back from the PT device list
			user = PT_LoginUtils.getUserInfo(getActivity());
			// Without a logged-in user or a channel list there is nothing to query, and the path
			// is cleared so it is not taken again.
			if(user == null){
				FROM_WHERE_SWITCH=-1;
				break;
			}
			if(ptChannels==null||ptChannels.size()<1){
				FROM_WHERE_SWITCH=-1;
				break;
			}
			
			// selectDeviceNumber comes from setPtDeviceList. A value of 1 replaces only the
			// selected screen; a larger value clears every visible screen; 0 or less aborts.
			if(selectDeviceNumber == 1){
				onMoveUpDestroy(videoPlayView.getCurSelectScreenIndex());
			}else if(selectDeviceNumber <= 0){
				FROM_WHERE_SWITCH=-1;
				break;
			}else{		
				for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
					onMoveUpDestroy(i);
				}	
			}			
			// Playback does not start here. Detail queries are issued, and MessageNotify starts
			// each screen when its reply arrives.
			getPtChannelDetails();
			FROM_WHERE_SWITCH=-1;
			break;
		default:
			break;
		}
		// The unlock runs last so the guide's portrait lock from above is not released while the
		// guide is still showing.
		if(MyPreferences.activityIsGuided(context, getClass().getName())){
			changeOrientationSet();
		}
	}
	
	/**
	 * Cancels all pending detail queries, then starts one ptGetItemById task per channel to show.
	 * Each task is recorded in queryDetailsFds under its target screen, so MessageNotify can map
	 * the reply back. Example: 4 screens and 3 channels give queries for screens 0 to 2, and focus
	 * moves to screen 2.
	 */
	public void getPtChannelDetails(){
		
		if(queryDetailsFds == null){
			L.e("queryDetailsFds == null");
			return;
		}
		// Stopping old tasks before clear() keeps stale replies from matching an entry and
		// starting the wrong screen.
		for (Integer key : queryDetailsFds.keySet()) {
			PtChannelDetail queryDetail = queryDetailsFds.get(key);
			if (queryDetail.queryDetailFd != -1) {
				BusinessController.getInstance().stopTask(queryDetail.queryDetailFd);
			}
		}
		queryDetailsFds.clear();
		
		// Screen focused at the end: the last screen that got a query, or 0 if none did.
		int lastCurrentIndex = 0;
		// Single mode uses selectDeviceIndex from setPtDeviceList and targets the currently
		// selected screen.
		if(selectDeviceNumber == 1){
			
			if(ptChannels.size() <= 0){
				return;
			}
			Channel channel = ptChannels.get(selectDeviceIndex);
			if(channel == null){
				return;
			}
			// A query counts only when both ptGetItemById returns an fd and startTask returns 0;
			// otherwise nothing is recorded.
			int fd = BusinessController.getInstance().ptGetItemById(user.getUserId(), channel.getStrId(), messageCallBack);
			if(fd == -1){
				return;
			}else{
				if(BusinessController.getInstance().startTask(fd) == 0){
					
					PtChannelDetail queryDetail = new PtChannelDetail();
					queryDetail.channel = channel;
					queryDetail.queryDetailFd = fd;
					queryDetail.screenIndex = videoPlayView.getCurScreenIndex();
					queryDetailsFds.put(videoPlayView.getCurScreenIndex(), queryDetail);
					videoPlayView.setPlayStatus(videoPlayView.getCurScreenIndex(), 6, getResources().getString(R.string.device_videoplay_pt_search));					
					lastCurrentIndex = videoPlayView.getCurScreenIndex();
				}else{
					return;
				}
			}
		}else{
			// Multi mode pairs ptChannels[i] with screen i for each visible screen and skips
			// screens beyond the list.
			for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
				if(ptChannels.size()<=i){
					continue;
				}
				Channel channel = ptChannels.get(i);
				if(channel == null){
					continue;
				}
				int fd = BusinessController.getInstance().ptGetItemById(user.getUserId(), channel.getStrId(), messageCallBack);
				if(fd == -1){
					continue;
				}else{
					if(BusinessController.getInstance().startTask(fd) == 0){
						
						PtChannelDetail queryDetail = new PtChannelDetail();
						queryDetail.channel = channel;
						queryDetail.queryDetailFd = fd;
						queryDetail.screenIndex = i;
						queryDetailsFds.put(i, queryDetail);
						videoPlayView.setPlayStatus(i, 6, getResources().getString(R.string.device_videoplay_pt_search));					
						lastCurrentIndex = i;
					}
				}
			}
		}	 
		videoPlayView.onClickNumScreen(lastCurrentIndex);
	}
	
	/**
	 * One pending channel-detail query: the channel asked about, the task fd, and the screen to
	 * play it on.
	 */
	class PtChannelDetail{
		
		public Channel channel;
		public int queryDetailFd;
		public int screenIndex;
	}
	
	/**
	 * Both maps are keyed by screen index; at most one pending query of each kind exists per
	 * screen.
	 */
	private Map<Integer, PtChannelDetail> queryDetailsFds = new HashMap<Integer, PtChannelDetail>();
	private Map<Integer, PtHostDetail> queryHostDetailsFds = new HashMap<Integer, PtHostDetail>();
	
	/**
	 * Replaces any pending host query for that screen, stopping its task first, and starts a new
	 * one. MessageNotify copies the reply's authority onto the Host object held here.
	 */
	private void getHostDetails(Host host,int index){
		
		if(queryHostDetailsFds == null){
			L.e("queryDetailsFds == null");
			return;
		}
		PtHostDetail queryHostDetail = queryHostDetailsFds.get(index);
		if(queryHostDetail != null){
			if (queryHostDetail.queryHostDetailFd != -1) {
				BusinessController.getInstance().stopTask(queryHostDetail.queryHostDetailFd);
				queryHostDetail.queryHostDetailFd = -1;
			}
		}
		
		// The host's id is looked up with the same item query used for channels.
		int hostfd = BusinessController.getInstance().ptGetItemById(user.getUserId(), host.getStrId(), messageCallBack);
		if(hostfd == -1){
			return;
		}else{
			if(BusinessController.getInstance().startTask(hostfd) == 0){
				
				PtHostDetail queryHostDetails = new PtHostDetail();
				queryHostDetails.queryHostDetailFd = hostfd;
				queryHostDetails.host = host;
				queryHostDetailsFds.put(index, queryHostDetails);
			}
		}	 
	}
	
	class PtHostDetail{
		public int queryHostDetailFd;
		public Host host;
	}
	
	/**
	 * Stops flow polling and drops every slot whose host id no longer appears in getAllHosts.
	 * Removal through the key-set iterator is supported by ConcurrentHashMap.
	 */
	public void resetplayStatusMap(){
		if(timerFlow!=null)
		{
			timerFlow.cancel();
			timerFlow=null;
		}
		
		boolean flag = false;
		Iterator<Integer> iterator = playStatusMap.keySet().iterator();
		List<Host> hosts = BusinessController.getInstance().getAllHosts();
		while (iterator.hasNext()) {
			flag = false;
			Integer key = iterator.next();
			for (Host host : hosts) {
				if (host != null) {
					if(host.getStrId().equals(playStatusMap.get(key).getHost().getStrId())){
						flag = true;
						break;
					}
				}
			}
			if(!flag){
				iterator.remove();
			}
		}
	}
	
	/**
	 * Stops all playback before the screen goes away. PT builds keep playback when leaving for the
	 * PT device list (path 4). FROM_WHERE_SWITCH is then always overwritten with
	 * SWITCH_FROM_ONPAUSE, so a setter must run after this and before onResumeEx to choose another
	 * path.
	 */
	public void onPauseEx() {
		L.i("");

		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				if(FROM_WHERE_SWITCH != 4){
					resetStoptPtPlayAllVideo();
					videoPlayView.closedPtz();
				}
		}else{
				resetStoptPlayAllVideo();
		}	

		this.FROM_WHERE_SWITCH = SWITCH_FROM_ONPAUSE;
	}

	public boolean isScreenOrientationLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Reconnects after a pause. It prunes slots whose host has disappeared, redisplays currentHost
	 * or else the first online host, then restarts stopped slots. In single-screen mode only the
	 * current screen restarts, with its saved stream type; in multi-screen mode every visible slot
	 * restarts with stream type 1.
	 */
	private void resetStartPlayAllVideo() {
		L.d("");
		if (playStatusMap == null) {
			L.e("playStatusMap == null");
			return;
		}
		if (currentHost == null) {
			return;
		}

		// First pass: a slot survives only if its host id matches one in getAllHosts.
		boolean flag = false;
		List<Host> hosts= BusinessController.getInstance().getAllHosts();
		Iterator<Integer> iterator = playStatusMap.keySet().iterator();
		
		while (iterator.hasNext()) {
			int id = iterator.next();
			flag = false;
			for (int i = 0; i < hosts.size(); i++) {
				if(playStatusMap.get(id)==null||playStatusMap.get(id).getHost()==null){
					continue;
				}
				if (playStatusMap.get(id).getHost().getStrId().equals(hosts.get(i).getStrId())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				iterator.remove();
			}
		}
		flag = false;
		for (int i = 0; i < hosts.size(); i++) {
			if(currentHost == null){
				flag = true;
				break;
			}else if (hosts.get(i).getStrId().equals(currentHost.getStrId())) {
				flag = true;
				break;
			}
		}
		// Falls back to the first online host when currentHost is gone, and to an empty list when
		// no host is online.
		if (flag&&currentHost!=null) {
			videoPlayView.initDefaultHostChannel(currentHost);
		} else {
			List<Host> onLineHosts=LogonController.getInstance().getOnlineHostList();
			if(onLineHosts!=null&&onLineHosts.size()!=0&&onLineHosts.get(0)!=null)
				videoPlayView.initDefaultHostChannel(onLineHosts.get(0));
			else
				videoPlayView.clearHostInfo();
		}
		// With one screen, only the current screen's slot is restarted, and only if its fd is -1.
		if (videoPlayView.getScreenCount() == 1) {
			PlayStatus value = playStatusMap.get(videoPlayView.getCurScreenIndex());
			if (value != null) {
				if (value.getPlayFd() == -1) {
					onMoveUpDestroy(value.getIndex());
					startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), value.getStreamType(), value.getDecoderType());
				}
			}
			return;
		}

		for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
			PlayStatus value = playStatusMap.get(i);
			if (value != null) {
				if (value.getPlayFd() == -1) {
					onMoveUpDestroy(value.getIndex());
					// The multi-screen restart always uses stream type 1, whatever type the slot
					// had before.
					startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), 1, value.getDecoderType());
				}
			}
		}
	}
	
	
	/**
	 * PT reconnect. Each stopped slot is torn down, logged on again and restarted. onMoveUpDestroy
	 * must come first: it logs the channel off and removes it from fdMaps, so storing the new fd
	 * before it would lose the fd that startPlay reads.
	 */
	private void resetPtStartPlayAllVideo() {

		if (playStatusMap == null) {
			L.e("playStatusMap == null");
			return;
		}
		
		// Screen count and focus decide between the single and multi paths; 0 screens or no focus
		// means nothing to do.
		int screenNum = videoPlayView.getScreenCount();
		int focusIndex = videoPlayView.getCurSelectScreenIndex();
		
		if(screenNum <= 0){
			L.e("screenNum <= 0 screenNum=" + screenNum);
			return;
		}
		
		// Single mode restarts only the focused slot, and only when its fd is -1.
		if(screenNum == 1){
			if(focusIndex < 0){
				L.e("focusIndex <= 0 focusIndex=" + focusIndex);
				return;
			}
			PlayStatus value = playStatusMap.get(focusIndex);
			if(value == null){
				L.e("value == null ");
				return;
			}
			
			if (value.getPlayFd() != -1) {
				L.e("value.getPlayFd() != -1");
				return;
			}
			onMoveUpDestroy(value.getIndex());
			Channel ptChannel = value.getChannel();
			int fd = PT_LogonController.getInstance().logonDeviceForVideo(getActivity().getApplication(), ptChannel);
			if(fd == -1){
				L.e("fd == -1");
				return;
			}
			fdMaps.put(ptChannel, fd);
			onClickStartPlay(value.getIndex(), ptChannel.getHost(), ptChannel, value.getSurface(), 1);
		}else{
			// Focus moves to the last slot restarted, or stays at 0 when none was.
			int lastvalue = 0;
			for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
				PlayStatus value = playStatusMap.get(i);
				if (value != null) {
					if (value.getPlayFd() == -1) {
						onMoveUpDestroy(value.getIndex());
						Channel ptChannel = value.getChannel();
						int fd = PT_LogonController.getInstance().logonDeviceForVideo(getActivity().getApplication(), ptChannel);
						if(fd == -1){
							continue;
						}
						fdMaps.put(ptChannel, fd);
						onClickStartPlay(value.getIndex(), ptChannel.getHost(), ptChannel, value.getSurface(), 1);
						lastvalue = value.getIndex();
					}
				}
			}
			videoPlayView.onClickNumScreen(lastvalue);
		}
	}
	


	/**
	 * Stops every slot but keeps its PlayStatus with fd -1 and play false, so the reconnect paths
	 * know what to restart. It also cancels the reconnect, flow and channel-status timers so none
	 * of them fire against stopped streams.
	 */
	private void resetStoptPlayAllVideo() {
		L.d("");
		if (resetStartPlayAllVideoTimer != null) {
			resetStartPlayAllVideoTimer.cancel();
			resetStartPlayAllVideoTimer = null;
		}

		if (timerFlow != null) {
			timerFlow.cancel();
			timerFlow = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (playStatusMap == null) {
			L.e("playStatusMap == null");
			return;
		}
		// 16 is the number of slots scanned here and in the other stop-all loops.
		for (int i = 0; i < 16; i++) {
			PlayStatus playStatus = playStatusMap.get(i);
			if (playStatus != null) {
				// Record, talk and sound are closed before the stream stops, because those
				// handlers return early once the play fd is -1.
				resetViewBtnStatus(i);
				videoPlayView.setChannelViewState(playStatus.getHost(), playStatus.getChannel().getiNum(), false);

				sdkRealplayStop(playStatus.getPlayFd());
				playStatus.setPlayFd(-1);
				playStatus.setPlay(false);

				videoPlayView.setPlayStatus(i, 0, "");
				videoPlayView.setPlayChannelText(i, "");
				videoPlayView.showFlow(i, "");
			}
		}

		videoPlayView.closeViedoScreen();
	}
	
	/**
	 * PT variant of the stop-all. It cancels only the flow timer and keeps the same slot entries
	 * for resetPtStartPlayAllVideo.
	 */
	private void resetStoptPtPlayAllVideo(){
		
		if (timerFlow != null) {
			timerFlow.cancel();
			timerFlow = null;
		}
		
		if (playStatusMap == null) {
			L.e("playStatusMap == null");
			return;
		}
		for (int i = 0; i < 16; i++) {
			PlayStatus playStatus = playStatusMap.get(i);
			if (playStatus != null) {
				resetViewBtnStatus(i);
				videoPlayView.setChannelViewState(playStatus.getHost(), playStatus.getChannel().getiNum(), false);

				sdkRealplayStop(playStatus.getPlayFd());
				playStatus.setPlayFd(-1);
				playStatus.setPlay(false);

				videoPlayView.setPlayStatus(i, 0, "");
				videoPlayView.setPlayChannelText(i, "");
				videoPlayView.showFlow(i, "");
			}
		}

		videoPlayView.closeViedoScreen();
	
	}

	/**
	 * PT channels in display order. Each element's index field is kept equal to its position by
	 * setPtDeviceList and MessageNotify, and the paging code relies on that.
	 */
	private List<Channel> ptChannels = null;
	/**
	 * Count from the last PT device selection; onResumeEx and getPtChannelDetails branch on 1
	 * versus more than 1.
	 */
	private int selectDeviceNumber;
	private int selectDeviceIndex;
	/**
	 * Period of initHostTimer, 2000 ms.
	 */
	private final int TIMER = 2*1000;
	
	/**
	 * Stores the entry path and converts device details into ptChannels for the next resume. An
	 * empty or null list leaves everything unchanged.
	 */
	public void setPTDeviceInfoFromPTDeviceListUI(int from,List<PT_DeviceDetails> deviceDetails){
		
		if(deviceDetails == null||deviceDetails.size()<1){
			L.e("deviceDetails == null");
			return;
		}
		FROM_WHERE_SWITCH=from;
		PT_LogonFormatUtils.setContext(getActivity());
		ptChannels = PT_LogonFormatUtils.formatDetailsToChannels(getActivity(), deviceDetails);
	}
	
	/**
	 * Set by event 44 in MainNotifyFun. While it is true PTZControl sends nothing, and
	 * onMoveEventPTZ clears it after a STOP command.
	 */
	private boolean isHaveHigherLevelUser;
	/**
	 * PT logon fd per channel. startPlay reads it, onMoveUpDestroy removes it, and lookups go
	 * through Channel's equals and hashCode.
	 */
	private Map<Channel, Integer> fdMaps = new HashMap<Channel, Integer>();

	/**
	 * Logs off every channel in fdMaps, then logs on and plays ptChannels[i] on screen i for as
	 * many as both lists allow. Example: 6 channels on 4 screens play channels 0 to 3, and focus
	 * ends on screen 3.
	 */
	private void startPlayFromPTDeviceListUI(){
		
		if(ptChannels == null||ptChannels.size()<1){
			L.e("ptChannels == null || ptChannels.size() < 1");
			return;
		}
		if(videoPlayView == null){
			L.e("videoPlayView == null");
			return;
		}
		// Old logons are dropped before new ones are made, so fdMaps ends up holding only channels
		// started here.
		for(Channel channel:fdMaps.keySet()){
			PT_LogonController.getInstance().logoffDeviceForVideo(getActivity().getApplication(), channel);
		}
		fdMaps.clear();
		
		int lastvalue = 0;
		for(int i = 0;i < ptChannels.size() && i <videoPlayView.getScreenCount(); i++){
			
			Channel ptChannel = ptChannels.get(i);
			if(ptChannel == null){
				L.e("ptChannel==null");
				continue;
			}
			
			Host host = ptChannel.getHost();
			if(host == null){
				L.e("host == null");
				continue;
			}
			int fd = PT_LogonController.getInstance().logonDeviceForVideo(getActivity().getApplication(), ptChannel);
			if(fd == -1){
				continue;
			}
			fdMaps.put(ptChannel, fd);
			onClickStartPlay(i, host, ptChannel, videoPlayView.getShowScreenSurfaceView(i), 1);
			lastvalue = i;
		}
		
		videoPlayView.onClickNumScreen(lastvalue);
		FROM_WHERE_SWITCH=-1;
		
	}
	
	/**
	 * Stores the alarm for onResumeEx path 0; a null alarm leaves the previous path in place.
	 */
	public void setAlarmInfoFromAlarmUI(int from ,Alarm alarm){
		if(alarm==null)
		{
			L.e("alarm == null");
			return;
		}
		FROM_WHERE_SWITCH=from;
		alarmInfo=alarm;
	}
	
	/**
	 * Switches to one screen, finds the alarm's host, and plays the channel at position
	 * iChannelNum. Example: iChannelNum 3 on a 4-channel host plays the fourth channel; 4 is out
	 * of range, so nothing plays and the alarm stays pending.
	 */
	private void startPlayFromAlarmUI(int index)
	{
		if(alarmInfo==null)
		{
			L.e("alarm == null");
			return;
		}	
		// The layout switches to one screen even when the host lookup then fails.
		videoPlayView.setScreenNum(1);
		Host host = LogonController.getInstance().getHostById(alarmInfo.getStrHostId());
		if(host==null)
		{
			L.e("host == null");
			return;
		}
		int channelNum=alarmInfo.getiChannelNum();
		if(channelNum>=0&&channelNum<host.getChannels().size())
		{
			Channel channel=host.getChannels().get(channelNum);
			currentHost = host;
			videoPlayView.initDefaultHostChannel(host);
			startPlay(index, host, channel, videoPlayView.getShowScreenSurfaceView(index), 1, 1);
			alarmInfo=null;
			FROM_WHERE_SWITCH=-1;
		}
	}
	
	/**
	 * Stores the added host for onResumeEx path 1, where initDefaultHostChannelTimer waits for it
	 * to come online.
	 */
	public void setHostInfoFromAddDevideUI(int from,Host host)
	{
		if(host==null)
		{
			L.e("host == null");
			return;
		}
		FROM_WHERE_SWITCH=from;
		priviewHost=host;
	}
	
	/**
	 * Polls every 1 s after 1 s, but only while FROM_WHERE_SWITCH is SWITCH_FROM_ONPAUSE. It posts
	 * the reconnect as soon as every slot's host is online, or on the 11th tick regardless,
	 * because the count stops at 10. Example: 3 slots with 2 hosts online counts 2, not 3, so it
	 * keeps waiting.
	 */
	private void resetStartPlayAllVideoTimer() {
		if (resetStartPlayAllVideoTimer != null) {
			resetStartPlayAllVideoTimer.cancel();
			resetStartPlayAllVideoTimer = null;
		}
		resetStartPlayAllVideoTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				List<Host> hostsTem = LogonController.getInstance().getOnlineHostList();
				// A new entry path set during the wait stops this task from acting; the timer
				// keeps running until it is cancelled.
				if (FROM_WHERE_SWITCH == SWITCH_FROM_ONPAUSE) {
					if (resetConnectCount < 10) {
						resetConnectCount++;
					} else if(resetConnectCount >= 10){
						if (resetStartPlayAllVideoTimer != null) {
							resetStartPlayAllVideoTimer.cancel();
							resetStartPlayAllVideoTimer = null;
						}
						Message msg = new Message();
						msg.what = HANDLE_REST_CONNECT_HOST_CHANNEL;
						handler.sendMessage(msg);
						resetConnectCount = 0;
						FROM_WHERE_SWITCH = -1;
						return;
					}
					// No online host means no match is possible this tick. With no slots,
					// sameCount 0 equals size 0, and the reconnect fires on the first tick with
					// any host online.
					if (hostsTem != null && hostsTem.size() > 0) {
						int sameCount = 0;
						for (PlayStatus value : playStatusMap.values()) {
							Host mapHost = value.getHost();
							for (Host host : hostsTem) {
								if (host.getStrId().equals(mapHost.getStrId())) {
									sameCount++;
									break;
								}
							}
						}
						if (sameCount == playStatusMap.size()) {
							if (resetStartPlayAllVideoTimer != null) {
								resetStartPlayAllVideoTimer.cancel();
								resetStartPlayAllVideoTimer = null;
							}
							Message msg = new Message();
							msg.what = HANDLE_REST_CONNECT_HOST_CHANNEL;
							handler.sendMessage(msg);
							resetConnectCount = 0;
							FROM_WHERE_SWITCH = -1;
						}
					}
				} 
			}
		};
		
		// Reads the online list on the Timer thread; the actual reconnect runs on the handler.
		resetStartPlayAllVideoTimer.schedule(timerTask, 1000, 1000);
	}
	/**
	 * Returns -1 for an empty slot as well as for a stopped one.
	 */
	private int getPlayFd(int index) {
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null) {
			return -1;
		}
		return playStatus.getPlayFd();
	}

	/**
	 * Reverse lookup from a play fd to its slot by scanning at most 16 entries. Returns null for
	 * -1 or an unknown fd, which MainNotifyFun treats as "ignore".
	 */
	private PlayStatus getPlayStatus(int playFd) {
		if (playFd == -1) {
			L.e("playFd == -1");
			return null;
		}
		PlayStatus status = null;
		Iterator<Integer> iterator = playStatusMap.keySet().iterator();
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			PlayStatus value = playStatusMap.get(key);
			if (playFd == value.getPlayFd()) {
				status = value;
				break;
			}
		}
		return status;
	}
	
	/**
	 * Builds PICTURE_PATH + hostId-channelId-time-v.jpg, where time is the year followed by
	 * two-digit fields. intFormat only pads, so millisecond 5 becomes "05" and 123 stays "123",
	 * and names vary in length.
	 */
	private String getPictureName(Client_DVR_TIME time, String hostName, String channelName) {
		String strTime = time.year + intFormat(time.month) + intFormat(time.day) + intFormat(time.hour) + intFormat(time.minute) + intFormat(time.second) + intFormat(time.millisecond);
		return AppMacro.PICTURE_PATH + hostName + "-" + channelName + "-" + strTime + "-v.jpg";

	}

	/**
	 * Adds 1 to TimeShow's month; getRecordFileName subtracts it again when building a Date.
	 */
	private Client_DVR_TIME getCurrentTime() {
		TimeShow timeShow = new TimeShow();
		Client_DVR_TIME cur_time = new Client_DVR_TIME();
		cur_time.day = timeShow.getDay();
		cur_time.month = timeShow.getMonth() + 1;
		cur_time.year = timeShow.getYear();
		cur_time.hour = timeShow.getHour();
		cur_time.minute = timeShow.getMinute();
		cur_time.second = timeShow.getSecond();
		cur_time.millisecond = timeShow.getMilliSecond();
		return cur_time;
	}

	/**
	 * Pads 0 to 9 with a leading zero: 7 gives "07", 12 gives "12".
	 */
	private String intFormat(int value) {
		String valueStr = "";
		if (value > 9) {
			valueStr = "" + value;
		} else {
			valueStr = "0" + value;
		}
		return valueStr;
	}

	/**
	 * Date's deprecated constructor takes year-1900 and a zero-based month, which the subtractions
	 * provide. The name has second precision and ends in .sdv under RECORDFILE_PATH.
	 */
	private String getRecordFileName(Client_DVR_TIME time, String hostName, String channelName) {

		Date dtime = new Date(time.year - 1900, time.month - 1, time.day, time.hour, time.minute, time.second);

		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeNow = myFmt.format(dtime);

		return AppMacro.RECORDFILE_PATH + hostName + "-" + channelName + "-" + timeNow + ".sdv";
	}

	/**
	 * Uses the current clock rather than the record start time, with an -r.jpg suffix under
	 * IMAGE_PATH.
	 */
	private String getRecordFileImageName(String hostName, String channelName) {

		Date now = new Date();
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeNow = myFmt.format(now);

		return AppMacro.IMAGE_PATH + hostName + "-" + channelName + "-" + timeNow + "-r" + ".jpg";
	}

	/**
	 * Starts SDK recording, then grabs a cover picture. Image path, file name and start time are
	 * stored on the Channel, because stopRecord reads them back from there to register the file.
	 */
	private boolean startRecord(int index) {
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1");

			return false;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		String imagePath = "";
		Client_DVR_TIME startTime = getCurrentTime();
		// Reads the clock a second time, so the file name can differ slightly from startTime.
		String recordFileName = getRecordFileName(getCurrentTime(), playStatus.getHost().getStrId(), playStatus.getChannel().getStrId());
		int ret = BusinessController.getInstance().sdkStartRecord(playFd, recordFileName);
		if (ret == -1) {
			
			T.showLong(context, getResources().getString(R.string.device_videoplay_record_failed));
			playStatus.setRecordStatus(false);
			videoPlayView.setRecordState(false, index);
			return false;
		} else {
			playStatus.setRecordStatus(true);
			videoPlayView.setRecordState(true, index);
		}

		imagePath = getRecordFileImageName(playStatus.getHost().getStrId(), playStatus.getChannel().getStrId());
		// A failed cover capture leaves recording running, with an empty image path.
		if ((BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, imagePath) != 0)){
			L.e("sdkRealplayCapturePic failed");
			imagePath = "";
		}
		// The data lives on the Channel, so it follows the channel if its slot is swapped by
		// onMoveChangeScreenView.
		Channel channel = playStatus.getChannel();
		if (channel != null) {
			channel.setImagePath(imagePath);	
			channel.setRecordFileName(recordFileName);	
			channel.setRecordStartTime(startTime);
		}
		return true;
	}

	/**
	 * Stops SDK recording and registers the file. On stop failure the record state stays on. A
	 * file of 40 bytes or less is deleted with its cover. Returns false only for a missing fd, a
	 * stop failure or a missing start time.
	 */
	private boolean stopRecord(int index) {
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1");
			return false;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		int ret = BusinessController.getInstance().sdkStopRecord(playFd);
		// ret stays 0 after a successful stop, so when strId is empty the check below logs
		// nothing.
		if (ret != 0) {
			L.e("sdkStopRecord failed index=" + index);

			T.showLong(context, getResources().getString(R.string.device_videoplay_stop_record_failed));
			playStatus.setRecordStatus(true);
			videoPlayView.setRecordState(true, index);
			return false;
		} else {
			playStatus.setRecordStatus(false);
			videoPlayView.setRecordState(false, index);
		}
		String imagePath = "";
		String recordFilePath = "";
		String recordFileCaption = "";
	    String strId = "";
		Client_DVR_TIME recordStartTime = null;

		Channel channel = playStatus.getChannel();
		if (channel == null) {
			L.e("channel == null");
		} else {
			imagePath = channel.getImagePath();
			recordFilePath = channel.getRecordFileName();
			strId = channel.getStrId();
			recordStartTime = channel.getRecordStartTime();
			if (recordStartTime == null) {
				L.e("recordStartTime == null");

				return false;
			}
			// Caption shows captions and start time, for example "Gate-Cam1(09:05:03)".
			recordFileCaption = playStatus.getHost().getStrCaption() + "-" + playStatus.getChannel().getStrCaption() + "(" + intFormat(recordStartTime.hour) + ":" + intFormat(recordStartTime.minute) + ":" + intFormat(recordStartTime.second) + ")";
		}		
		Client_DVR_TIME endTime = getCurrentTime();
		if (!FileUtils.isFileExists(imagePath)) {
			L.e("!isFileExists(imagePath)");
		}
		// The size is read after the stop so it reflects the finished file.
		int recordFileSize = FileUtils.getFileSize(recordFilePath);
		
		// recordings of 40 bytes or less hold no video and are discarded
		if (recordFileSize <= 40) {			
			FileUtils.deleteFiles(recordFilePath);
			FileUtils.deleteFiles(imagePath);
			return true;
		}
		// Registration needs a channel id; it is passed with type 0 and the cover path.
		if(strId != null && !"".equals(strId)){
			ret = BusinessController.getInstance().addRecordFile(recordFileCaption, recordFilePath, recordStartTime, endTime, recordFileSize, strId, 0, imagePath);
		}
		if (ret != 0) {
			L.e("addRecordFile failed");
		}
		return true;
	}

	/**
	 * Returns -1 without calling the SDK when the surface or logon fd is missing. decoderType
	 * fills both the factory index and the decode type, and the surface's view id serves as the
	 * window handle.
	 */
	private int sdkRealplayStart(int index, int logonFd, int channelNum, int streanType, SurfaceView surface, int decoderType) {
		int playFd = -1;
		if (surface == null) {
			L.e("surface == null");
			return playFd;
		}
		if (logonFd == -1) {
			L.e("logonFd == -1");
			return playFd;
		}

		RealPlayInfo info = new RealPlayInfo();
		info.factory_index=decoderType;
		info.m_iDecode_type = decoderType;
		info.m_iStream_type = streanType;
		info.m_lHwnd = surface.getId();
		info.m_iChannel = channelNum;
		info.m_count = 0;
		playFd = BusinessController.getInstance().sdkRealplayStart(logonFd, info, surface);
		return playFd;
	}

	/**
	 * Returns -1 for a -1 fd; otherwise it returns the SDK result, which callers treat as failure
	 * when it is non-zero.
	 */
	private int sdkRealplayStop(int playFd) {
		int ret = -1;
		if (playFd == -1) {
			L.e("playFd == -1");
		} else {
			ret = BusinessController.getInstance().sdkRealplayStop(playFd);
		}
		return ret;
	}

	/**
	 * Sends one PTZ command. Returns true only when the SDK call returned 0.
	 */
	private boolean PTZControl(int playFd, int channelINum, int cmd, int speed, int param) {
		boolean flag = false;
		// Move commands go out only when the interval timer has set sendPtzCmd, at most one per
		// 200 ms tick, while STOP always passes. Without tmrPTZInterval running, only STOP is ever
		// sent.
		if(sendPtzCmd||cmd==SDKMacro.PTZ_CMD_STOP){
			sendPtzCmd = false;
			if (playFd == -1) {
				L.e("playFd == -1");
			} else {
				
				Client_PTZ_Command command = new Client_PTZ_Command();
				command.cmd = cmd;
				command.speed = speed;
				command.param = param;
				
				// PT builds send the logged-in user's level with the command; other builds send 0.
				int level = 0;
				if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
					level = PT_LoginUtils.getUserInfo(context).getLevel();
				}
				
				// While a higher-level user holds PTZ, the command is dropped and false is
				// returned.
				if(!isHaveHigherLevelUser){
					int ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command,level);
					if (ret != 0) {
						L.e("sdkPTZControl return -1");
					}else{
						flag = true;
					}
				}	
			}
		}
		return flag;
	}

	/**
	 * PT builds start talk on the whole logon; others pass channelNum, which startTalkSDK sets to
	 * -1 or a channel number.
	 */
	private int sdkStartTalk(int logonFd, int channelNum) {
		int ret = -1;
		if (logonFd == -1) {
			L.e("logonFd == -1");
			return ret;
		}
		TalkInfo info = new TalkInfo();
		info.factory_index = 1;
		info.m_blCapture = 1;
		info.m_blPlay = 1;

		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			ret = BusinessController.getInstance().sdkStartTalk(logonFd, info, 0, null);
		}else{
			ret = BusinessController.getInstance().sdkStartTalkByType(logonFd, channelNum, info, 0, null);
		}
		return ret;
	}

	private int sdkStopTalk(int talkFd) {
		int ret = -1;
		if (talkFd == -1) {
			L.e("talkFd == -1");
			return ret;
		}
		ret = BusinessController.getInstance().sdkStopTalk(talkFd);
		return ret;
	}

	/**
	 * Plays the shutter sound only when system volume is above 0. A sound still playing is rewound
	 * rather than started twice.
	 */
	private void playCatchPictureSound() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int current = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		if (mediaAudioPlayer != null && current > 0) {			
			if (mediaAudioPlayer.isPlaying()) {
				mediaAudioPlayer.seekTo(0);
			} else {
				mediaAudioPlayer.start();
			}
		}

	}
	
	private void setSoundViewState(boolean state) {
		videoPlayView.setSoundViewState(state);
	
	}

	private void setTalkViewState(boolean state) {
		videoPlayView.setTalkViewState(state);
	}
	
	/**
	 * Closes record, talk and sound on one slot through their click handlers, so SDK state and
	 * view state change together. It must run while the play fd is still valid.
	 */
	private void resetViewBtnStatus(int index){
		PlayStatus playStatus = playStatusMap.get(index);
		if(playStatus==null){
			L.e("palyStatus == null");
			return ;
		}else {
			if(playStatus.isRecordStatus()){
				onClickRecord(false, index);
			}
			if(playStatus.isTalk()){
				onClickTalk(index, false);
			}
			if(playStatus.isOpenSound()){
				onClickSound(false, index);
			}
			
		}
	}
	
	/**
	 * Captures one picture from a slot, registers it as file type 1, and asks the media scanner to
	 * index it. Any failure is logged and stops before registration.
	 */
	public void catchPicture(int index) {
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1");
			return;
		}

		PlayStatus playStatus = playStatusMap.get(index);
		
		Client_DVR_TIME startTime = getCurrentTime();	
		
		// Host and channel ids make up the file name; the captions below make up the display name.
		pic_path = getPictureName(startTime, playStatus.getHost().getStrId(), playStatus.getChannel().getStrId());	
		if(pic_path.isEmpty())
		{
			return;
		}
		String pic_name = playStatus.getHost().getStrCaption() + "-" + playStatus.getChannel().getStrCaption() + "(" + intFormat(startTime.hour) + ":" + intFormat(startTime.minute) + ":" + intFormat(startTime.second) + ")";
		int ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, pic_path);
		if (ret != 0 ) {
			T.showShort(context, R.string.device_videoplay_catchpicture_fail);
			L.e("sdkRealplayCapturePic failed");
			return;
		}
		Client_DVR_TIME endTime = startTime;
		if (!FileUtils.isFileExists((pic_path))) {
			L.e("!isFileExists(pic_path)");
			return;
		}

		// An empty file is not registered or scanned.
		int fileSize = FileUtils.getFileSize(pic_path);
		if(fileSize > 0){
			ret = BusinessController.getInstance().addRecordFile(pic_name,pic_path, startTime, endTime, fileSize,playStatus.getChannel().getStrId(), 1, pic_path);
			// The media-scanner broadcast lets gallery apps see the new JPEG.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(pic_path);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
		
	}
	
	/**
	 * With split_snap 1 and one screen, captures that screen. With several screens, captures every
	 * visible playing slot and shows a thumbnail only if exactly one was captured. Otherwise
	 * captures screenshots_number pictures from the slot given. Example: 4 screens, 2 playing,
	 * give 2 captures and no thumbnail.
	 */
	@Override
	public void onClickCatchPicture(final int index){
		
		SystemConfig sysConfig = BusinessController.getInstance().getSystemConfig();
		if(sysConfig == null){
			L.e("sysConfig == null");
			return;
		}
		// A null system config ends the call before any capture or sound.
		if(sysConfig.split_snap == 1){
			if(videoPlayView.getScreenCount() == 1){
				PlayStatus playStatus = playStatusMap.get(index);
				if(playStatus == null || !playStatus.isPlay()){
					L.e("playStatus == null || !playStatus.isPlay()");
					T.showShort(context, R.string.device_videoplay_nostartplay);
					return;
				}
				catchPicture(index);
				showCaptureThumbnaiView(pic_path);
				videoPlayView.showAnimation(index);
			}else{
				// Slots not playing are skipped; if none were captured, a toast is shown and no
				// sound plays.
				int isPlayNum = 0;
				for (int i = 0;i < videoPlayView.getScreenCount(); i++){
					PlayStatus playStatus = playStatusMap.get(i);
					if(playStatus ==null || !playStatus.isPlay()){
						L.e("playStatus == null || !playStatus.isPlay()");
						continue;
					}
					isPlayNum++;
					catchPicture(i);
					videoPlayView.showAnimation(i);
				}
				if(isPlayNum == 1){
					showCaptureThumbnaiView(pic_path);
				}
				
				if(isPlayNum == 0){
					T.showShort(context, R.string.device_videoplay_nostartplay);
					return;
				}
			}
		}else{
			PlayStatus playStatus = playStatusMap.get(index);
			if(playStatus == null || !playStatus.isPlay()){
				L.e("playStatus == null || !playStatus.isPlay()");
				T.showShort(context, R.string.device_videoplay_nostartplay);
				return;
			}
			
			// Burst mode reuses one slot; the thumbnail appears only for a single shot.
			int screenshotsNumber = sysConfig.getScreenshots_number();
			for (int i = 0;i < screenshotsNumber; i++) {
				catchPicture(index);
			}
			if(screenshotsNumber == 1){
				showCaptureThumbnaiView(pic_path);
			}
			videoPlayView.showAnimation(index);
		}	
		// Reached only when at least one capture was attempted.
		playCatchPictureSound();
	}
	
	/**
	 * Shows the thumbnail and restarts a 3 s timer. The hide is posted to the handler so the popup
	 * is changed on the handler's thread rather than the Timer thread.
	 */
	public void showCaptureThumbnaiView(String filePath) {
		videoPlayView.showCaptureThumbnaiView(filePath);
		if (showCaptureTimer != null) {
			showCaptureTimer.cancel();
			showCaptureTimer = null;
		}
		showCaptureTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {

						videoPlayView.hidePopupWindow();
					}
				});

			}
		};
		showCaptureTimer.schedule(timerTask, 3000);
	}

	/**
	 * Record needs a slot marked playing by event 40, not just a slot with a play fd.
	 */
	@Override
	public void onClickRecord(boolean isOpen, int index) {
		PlayStatus playStatus = playStatusMap.get(index);
		if(playStatus == null || !playStatus.isPlay()){
			L.e("playStatus == null || !playStatus.isPlay() ");
			T.showShort(context, R.string.device_videoplay_nostartplay);
			return;
		}
		int playFd = getPlayFd(index);
		if(playFd == -1){
			L.e("playFd == -1");
			return;
		}
		if (isOpen) {
			startRecord(index);
		} else {
			stopRecord(index);
		}
	}

	/**
	 * Core start. It gets the logon fd (fdMaps for builds 5 and 6, LogonController otherwise) and
	 * starts the SDK stream on channel iNum + 1, so iNum 0 plays SDK channel 1. It then writes the
	 * slot whether or not the start succeeded, so a failed slot keeps host and channel with fd -1
	 * for the reconnect paths. Playing becomes true only on event 40.
	 */
	private void startPlay(int index, Host host, Channel channel, SurfaceView surface, int streamType, int decoderType) {
		if (host == null) {
			L.e("host == null");
			return;
		}
		if (channel == null) {
			L.e("channel == null");
			return;
		}
		if (surface == null) {
			L.e("surface == null");
			return;
		}
		int logonFd = -1;
		// PT channels need authority 4 here; without it the slot shows a message and no entry is
		// written.
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
		
			
			if(!PT_AuthUtils.isHaveAuthority(channel, 4)){
				
				videoPlayView.setPlayStatus(index, 3, getResources().getString(R.string.no_authority));
				videoPlayView.setPlayChannelText(index, host.getStrCaption() + "-" + channel.getStrCaption());
				return;
			}
			logonFd = fdMaps.get(channel);
			
		}else{
			// A host without a logon gets an offline message and no slot entry.
			logonFd = LogonController.getInstance().getLogonFd(host.getStrId());
		}
		
		if (logonFd == -1) {
			L.e("logonFd == -1");
			videoPlayView.setPlayStatus(index, 4, getResources().getString(R.string.device_videoplay_player_unline));
			return;
		}
		L.i("logonFd=" + logonFd + " index=" + index + " ch=" + channel.getiNum() + " streamType=" + streamType + " surface=" + surface.getId());
		
		// streamType and decoderType go to the SDK; the slot does not store decoderType, so
		// onClickHardwareDecode records it afterwards.
		int playFd = sdkRealplayStart(index, logonFd, channel.getiNum() + 1, streamType, surface,decoderType);
		if (playFd == -1) {
			L.e("playFd == -1 ");
			videoPlayView.setChannelViewState(host, channel.getiNum(), false);
			videoPlayView.setPlayStatus(index, 3, getResources().getString(R.string.device_videoplay_content_video_failed));
		} else {
			videoPlayView.setChannelViewState(host, channel.getiNum(), true);
			videoPlayView.setPlayStatus(index, 1, getResources().getString(R.string.device_videoplay_start_play));
			videoPlayView.setPlayChannelText(index, host.getStrCaption() + "-" + channel.getStrCaption());
			setFlowValue();
		}
		// An existing slot object is updated in place so flags such as sound and record survive a
		// restart.
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null) {
			PlayStatus newPlayStatus = new PlayStatus();
			newPlayStatus.setPlayFd(playFd);
			newPlayStatus.setHost(host);
			newPlayStatus.setChannel(channel);
			newPlayStatus.setIndex(index);
			newPlayStatus.setSurface(surface);
			newPlayStatus.setStreamType(streamType);
			playStatusMap.put(index, newPlayStatus);
		} else {
			playStatus.setPlayFd(playFd);
			playStatus.setHost(host);
			playStatus.setChannel(channel);
			playStatus.setIndex(index);
			playStatus.setSurface(surface);
			playStatus.setStreamType(streamType);
		}		
		
	}

	/**
	 * Front door for starting a channel from the UI. Builds 5 and 6 check authority 4 only. Other
	 * builds check remote-play authority (IP cameras skip it), refuse a channel already active in
	 * any slot, clear a stopped duplicate, close PTZ and clear the target slot before starting
	 * with decoder 1.
	 */
	@Override
	public void onClickStartPlay(int index, Host host, Channel channel, SurfaceView surface, int streamType) {
		L.i("");
		if (channel == null) {
			L.e("channel == null");
			return;
		}
		if (host == null) {
			L.e("host == null");
			return;
		}
		if (surface == null) {
			L.e("surface == null");
			return;
		}
		
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			if(!PT_AuthUtils.isHaveAuthority(channel, 4)){
				
				videoPlayView.setPlayStatus(index, 3, getResources().getString(R.string.no_authority));
				videoPlayView.setPlayChannelText(index, host.getStrCaption() + "-" + channel.getStrCaption());
				return;
			}
		}else{
			// IP cameras bypass the remote-play authority check.
			if(host.getiDevTypeId() != DevType.IpCamera.getValue()){
				if(channel.getRmtRealplayAuth() == HAVE_NO_AUTHORITY){
					T.showShort(context, R.string.device_remoteplay_no_auth);
					return;
				}else if(channel.getRmtRealplayAuth() == GETTING_AUTHORITY){
					T.showShort(context, R.string.device_remoteplay_getting_auth);
					return;
				} 
			}
				// Same host and channel in any slot: if it is active, the request is ignored; if
				// it is stopped, that old slot is cleared so the channel ends up on the new screen
				// only.
				for(Integer key:playStatusMap.keySet()){
					PlayStatus value=playStatusMap.get(key);
					if(value.getHost() == null || value.getChannel() == null){
						continue;
					}
					if(host.getStrId().equals(value.getHost().getStrId())&&channel.getStrId().equals(value.getChannel().getStrId()))
					{
						if(value.getPlayFd()!=-1||value.isPlay())
						{
							L.i("host channel has played in current screen");
							return;
						}else{
							L.d("host channel has played backgroud, onMoveUpDestroy");
							onMoveUpDestroy(value.getIndex());
						}
						break;
						
					}
				}
				// PTZ is closed because the target screen's stream is about to change.
				if (videoPlayView.isPtzOpen()) {
					videoPlayView.closePTZ();
				}
				onMoveUpDestroy(index);
		}

		startPlay(index, host, channel, surface, streamType, 1);
	}

	/**
	 * Turning talk on needs a playing slot. PT builds require authority 11 on the host for users
	 * other than "admin" and start talk with type -1. Other builds use type 1 for DDNS IP cameras
	 * and type 2 for talk-enabled IP cameras, and show a type picker for network video servers.
	 * Turning talk off stops the session and restores normal audio routing.
	 */
	@Override
	public void onClickTalk(int index, boolean isTalkState) {
		if (isTalkState) {
			PlayStatus  playStatus =playStatusMap.get(index);
			if(playStatus == null || !playStatus.isPlay()){
				L.e("playStatus == null || !playStatus.isPlay()");
				T.showShort(context, R.string.device_videoplay_nostartplay);
				return;
			}
			
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				PTUser user = PT_LoginUtils.getUserInfo(context);
				if(!user.getUserName().equals("admin")){
					if(!PT_AuthUtils.isHostAuthority(playStatus.getHost(), 11)){
						
						T.showShort(context, getResources().getString(R.string.current_user) + getResources().getString(R.string.no_authority));
						return;
					}
				}			
			}
			
			int playFd = playStatus.getPlayFd();
			if (playFd == -1) {
				L.e("playFd == -1 index=" + index);
				return;
			}
			
			Host host = playStatus.getHost();
			if (host == null) {
				L.e("host == null");
				return;
			}
			
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				startTalkSDK(index, -1);
			}else{		
				if(host.getiConnType()==ConnType.DDNS.getValue())
				{
					if(host.getiDevTypeId() == DevType.IpCamera.getValue()){
						startTalkSDK(index, 1);
					}else if(host.getiDevTypeId() == DevType.NetVideoServer.getValue()){
						videoPlayView.showTalkType();
					}
				}
				else
				if (!host.isTalkEnable()) {
					// Non-DDNS hosts must report talk enabled; otherwise the talk button is reset.
					T.showLong(context, getResources().getString(R.string.device_videoplay_talkdisable));
					setTalkViewState(false);			
				} else {
					if(host.getiDevTypeId() == DevType.IpCamera.getValue()){
						startTalkSDK(index, 2);
					}else if(host.getiDevTypeId() == DevType.NetVideoServer.getValue()){
						videoPlayView.showTalkType();
					}
				}			
			}	
		} else {
			// Stopping and resetting talkFd first means a later start does not see a stale fd.
			sdkStopTalk(talkFd);
			talkFd = -1;
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(false);
			setTalkViewState(false);		
			closeTalkPlayStatus();
		}

	}
	/**
	 * Clears the talk flag on visible slots only.
	 */
	private void closeTalkPlayStatus(){
		for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
		 PlayStatus	playStatus =playStatusMap.get(i);
		 if(playStatus!=null&&playStatus.isTalk()){
			 playStatus.setTalk(false);
		 }
		}
	}
	
	/**
	 * Called on event 18. It clears the talk flags and the button, then stops the SDK session.
	 */
	public void startTalkFailed() {
		closeTalkPlayStatus();
		setTalkViewState(false);	
		sdkStopTalk(talkFd);
	}

	/**
	 * Switches audio to in-call mode and, if the speaker was off, turns it on at the maximum
	 * voice-call volume. Exceptions are only logged.
	 */
	public void OpenSpeaker() {
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
				audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full teardown of one slot. It closes features, stops the SDK stream, blanks the view,
	 * unmarks the channel, logs the PT channel off, removes the slot and stops the shared flow
	 * timer. An empty slot only gets its view blanked.
	 */
	@Override
	public void onMoveUpDestroy(int index) {
		L.i("onMoveUpDestroy index=" + index);
		// This must come before the stop below, because the record, talk and sound handlers need
		// the play fd.
		resetViewBtnStatus(index);
		int playFd = getPlayFd(index);
		if (playFd != -1) {
			int ret = sdkRealplayStop(playFd);
			if (ret != 0) {
				L.e("sdkRealplayStop failed");
				T.showLong(context, getResources().getString(R.string.device_videoplay_stop_play_failed));
			}
		}
		videoPlayView.setPlayStatus(index, 0, "");
		videoPlayView.setPlayChannelText(index, "");		
		videoPlayView.showFlow(index, "");
		// The slot is read before removal so the channel can be unmarked and, in builds 5 and 6,
		// logged off.
		PlayStatus playstatus=playStatusMap.get(index);
		if(playstatus!=null){
			videoPlayView.setChannelViewState(playstatus.getHost(), playstatus.getChannel().getiNum(), false);
			
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				PT_LogonController.getInstance().logoffDeviceForVideo(getActivity().getApplication(), playstatus.getChannel());
				fdMaps.remove(playstatus.getChannel());
			}

		}
		playStatusMap.remove(index);
		// One timer serves all slots, so the flow display stops everywhere until the next start
		// calls setFlowValue.
		if (timerFlow != null) {
			timerFlow.cancel();
			timerFlow = null;	
		}

	}

	/**
	 * Stops the init timer so it does not overwrite hosts while the host list is open, then loads
	 * the current online hosts into the picker.
	 */
	@Override
	public void onClickHostNameEdit() {
		if (initHostTimer != null) {
			initHostTimer.cancel();
			initHostTimer = null;
		}
		hosts = LogonController.getInstance().getOnlineHostList();
		if (hosts == null) {
			L.e("hosts == null");
			return;
		}
		
		videoPlayView.initHostData(hosts);
	}

	@Override
	public void onClickQrcode() {
		
		Intent intent = new Intent(context, MfrmQRCode.class);
		Bundle bundle = new Bundle();
		bundle.putInt("isFormVideoPlay", isFormVideoPlay);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	
	/**
	 * Opens the viewer with a one-item list holding the last capture path as file type 1, the type
	 * catchPicture registers.
	 */
	@Override
	public void onClickToShowImageView() {
		recodeFileList = new ArrayList<RecodeFile>();
		RecodeFile recodeFile = new RecodeFile();
		recodeFile.setStrImage(pic_path);
		recodeFile.setiFileType(1);
		recodeFileList.add(recodeFile);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", recodeFileList);
		bundle.putInt("index", 0);
		bundle.putInt("tag", 0);
		intent.putExtras(bundle);
		intent.setClass(context, MfrmShowImageController.class);
		startActivity(intent);
	}

	/**
	 * Opens remote playback with the channel (builds 5 and 6) or host and channel (others) of the
	 * selected screen, then swaps the main fragment. With no slot on the selected screen, no
	 * channel is passed.
	 */
	@Override
	public void onClickRemotePlay() {
		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			Fragment fragment = MfrmRemotePlayController.getInstance();
			if (playStatusMap.get(videoPlayView.getCurScreenIndex()) != null) {
				MfrmRemotePlayController.getInstance().videoPlay(6, playStatusMap.get(videoPlayView.getCurScreenIndex()).getChannel());
			}
			((MainActivity) getActivity()).switchContent(fragment);
		}else{
			Fragment remoteFragment = MfrmRemotePlayController.getInstance();
			if(currentIsPlay()){
				MfrmRemotePlayController.getInstance().videoPlayView(6, getCurrentHost(), getCurrentChannel());
			}else{
				MfrmRemotePlayController.getInstance().videoPlayView(6, null, null);
			}
			((MainActivity) getActivity()).switchContent(remoteFragment);
		}
	}
	
	/**
	 * Callers check currentIsPlay first, which guarantees a slot on the selected screen.
	 */
	private Host getCurrentHost() {
		PlayStatus playStatus = playStatusMap.get(videoPlayView.getCurScreenIndex());
		return playStatus.getHost();
	}
	
	private Channel getCurrentChannel() {
		PlayStatus playStatus = playStatusMap.get(videoPlayView.getCurScreenIndex());
		return playStatus.getChannel();
	}
	
	/**
	 * True whenever the selected screen has a slot, even a stopped one.
	 */
	private boolean currentIsPlay() {
		PlayStatus playStatus = playStatusMap.get(videoPlayView.getCurScreenIndex());
		if(playStatus != null){
			return true;
		}
		return false;
	}

	@Override
	public void onClickItemsHostName(String hostId) {
		
	}


	/**
	 * Opening sound first closes it on every playing slot, so only one slot has audio. A failed
	 * close keeps the slot's sound flag set and leaves the button as it was.
	 */
	@Override
	public void onClickSound(boolean isOpen, int index) {
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null) {
			L.e("playStatus == null || !playStatus.isPlay()");
			T.showShort(context, R.string.device_videoplay_nostartplay);
			return;
		}
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1");
			return;
		}
		if (isOpen) {
			// The close is sent for every playing slot, including the one about to be opened.
			for(Integer key:playStatusMap.keySet()){
				PlayStatus value=playStatusMap.get(key);
				if(value!=null&&value.isPlay()){
					BusinessController.getInstance().sdkRealplayCloseSound(value.getPlayFd());
				}
			}
			if ((BusinessController.getInstance().sdkRealplayOpenSound(playFd) != 0)) {
				L.e("audio open failed");
				setSoundViewState(false);
				playStatus.setOpenSound(false);
			} else {
				setSoundViewState(true);
				playStatus.setOpenSound(true);
			}
		} else {
			if ((BusinessController.getInstance().sdkRealplayCloseSound(playFd) != 0)) {
				L.e("audio close failed");
				playStatus.setOpenSound(true);
			} else {
				setSoundViewState(false);
				playStatus.setOpenSound(false);
			}
		}
	}
	
	/**
	 * Maps the UI orientation code to a PTZ command. Codes 0 to 8 are stop and moves at the
	 * caller's speed; 105 to 108 are focus and zoom at PTZ_SPEED; other codes send STOP at
	 * PTZ_SPEED; 10 sends nothing. Example: code 3 with speed 5 sends MOVE_RIGHT at 5.
	 */
	@Override
	public void onMoveEventPTZ(int index, int oritation, int speed) {
		L.i("index=" + index + " oritation=" + oritation);
		int playFd  = getPlayFd(index);
		if(playFd == -1){
			L.e("playFd == -1");
			return;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		Channel channel = playStatus.getChannel(); 
		if(channel == null){
			L.e("channel == null");
			return;
		}
		int cmd = SDKMacro.PTZ_CMD_STOP;
		int moveSpeed = PTZ_SPEED;
		switch (oritation) {
		case 0:
			cmd = SDKMacro.PTZ_CMD_STOP;
			moveSpeed = speed;
			break;
		case 1:
			cmd = SDKMacro.PTZ_CMD_MOVE_LEFT;
			moveSpeed = speed;
			break;
		case 2:
			cmd = SDKMacro.PTZ_CMD_MOVE_UP;
			moveSpeed = speed;
			break;
		case 3:
			cmd = SDKMacro.PTZ_CMD_MOVE_RIGHT;
			moveSpeed = speed;
			break;
		case 4:
			cmd = SDKMacro.PTZ_CMD_MOVE_DOWN;
			moveSpeed = speed;
			break;
		case 5:
			cmd = SDKMacro.PTZ_CMD_MOVE_UPLEFT;
			moveSpeed = speed;
			break;
		case 6:
			cmd = SDKMacro.PTZ_CMD_MOVE_UPRIGHT;
			moveSpeed = speed;
			break;
		case 7:
			cmd = SDKMacro.PTZ_CMD_MOVE_DOWNRIGHT;
			moveSpeed = speed;
			break;
		case 8:
			cmd = SDKMacro.PTZ_CMD_MOVE_DOWNLEFT;
			moveSpeed = speed;
			break;

		case 105:
			cmd = SDKMacro.PTZ_CMD_FOCUS_ON;
			break;
		case 106:
			cmd = SDKMacro.PTZ_CMD_FOCUS_OUT;
			break;
		case 107:
			cmd = SDKMacro.PTZ_CMD_ZOOM_IN;
			break;
		case 108:
			cmd = SDKMacro.PTZ_CMD_ZOOM_OUT;
			break;

		default:
			break;
		}
		// Code 10 ends the call before any command is sent.
		if(oritation == 10){
			return;
		}
		PTZControl(playFd, playStatus.getChannel().getiNum() + 1, cmd, moveSpeed, 0);
		// STOP clears the higher-level block after it has been sent, so the next move is tried
		// again.
		if(cmd == SDKMacro.PTZ_CMD_STOP){
			isHaveHigherLevelUser = false;
		}
	}

	/**
	 * Runs when a screen is selected. It syncs the record icon, shows the parameter panel if that
	 * mode is on and the slot plays, mutes all playing slots, and reapplies the selected slot's
	 * saved sound flag.
	 */
	@Override
	public void onClickScreenView(int index) {
		if (index < 0 || index > 16) {
			L.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
			return;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		if(playStatus != null){
			videoPlayView.setRecordState(playStatus.isRecordStatus(), index);
		}else{
			videoPlayView.setRecordState(false, index);
		}
		
		if(playStatus!=null&&isOpenVideoParam&&playStatus.isPlay())
		{
			videoPlayView.showHorVideoParamSetting();
		}

		for(Integer key:playStatusMap.keySet()){
			PlayStatus value=playStatusMap.get(key);
			if(value!=null&&value.isPlay()){
				BusinessController.getInstance().sdkRealplayCloseSound(value.getPlayFd());
			}
		}
		// A slot with a play fd gets its stored sound state reapplied; a screen without one shows
		// the sound button off.
		int playFd  = getPlayFd(index);
		if (playFd != -1) {
			onClickSound(playStatus.isOpenSound(), index);
		}else{
			setSoundViewState(false);
		}
	}

	/**
	 * Stops all 16 slots but keeps their entries, then restarts slots 0 to iScreenNum-1 with
	 * stream type 1 and decoder 1. Example: going from 16 to 4 screens restarts slots 0 to 3, and
	 * slots 4 to 15 stay stopped with fd -1.
	 */
	@Override
	public void onClickSplitScreen(int iScreenNum) {
		if (iScreenNum < 0 || iScreenNum > 16) {
			L.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
			return;
		}
		int num = -1;
		for (int i = 0; i < 16; i++) {
			PlayStatus playStatus = playStatusMap.get(i);
			if (playStatus != null) {
				resetViewBtnStatus(i);
				videoPlayView.setChannelViewState(playStatus.getHost(), playStatus.getChannel().getiNum(), false);

				sdkRealplayStop(playStatus.getPlayFd());
				playStatus.setPlayFd(-1);
				playStatus.setPlay(false);
			}
		}

		for (int j = 0; j < iScreenNum; j++) {
			PlayStatus value = playStatusMap.get(j);
			if (value != null) {
				startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), 1, 1);
				num = j;
			}
		}
		// Sound is reapplied only if something restarted (num != -1) and the selected screen has a
		// slot.
		PlayStatus value = playStatusMap.get(videoPlayView.getCurScreenIndex());
		if (value == null) {
			setSoundViewState(false);
		}else{
			if (num != -1) {
				onClickSound(value.isOpenSound(), videoPlayView.getCurScreenIndex());
			}
		}
	}


	/**
	 * UI choice 1 maps to stream type 1 and 2 to stream type 0; any other value is treated as 1.
	 * The slot restarts only when the type actually changes.
	 */
	@Override
	public void onClickSettingStream(int index, SurfaceView surface, int stream) {
		int setStream = 1;
		Host host = null;
		Channel channel = null;

		switch (stream) {
		case 1:
			setStream = 1;
			break;

		case 2:
			setStream = 0;
			break;

		default:
			break;
		}

		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus != null) {
			host = playStatus.getHost();
			channel = playStatus.getChannel();
		}

		if ((host == null || channel == null)) {
			return;
		}
		if (host != null && channel != null && setStream != playStatus.getStreamType()) {
			onMoveUpDestroy(index);
			
			// The teardown above logged the PT channel off, so a new logon fd must be stored
			// before startPlay reads fdMaps.
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				int fd = PT_LogonController.getInstance().logonDeviceForVideo(getActivity().getApplication(), channel);
				if(fd == -1){
					L.e("fd == -1");
					return;
				}
				fdMaps.put(channel, fd);
			}
			// playStatus is the object removed by the teardown; it still supplies the old decoder
			// type.
			startPlay(index, host, channel, surface, setStream, playStatus.getDecoderType());
		}

	}

	/**
	 * Clears all 16 slots before loading a favourite group. Builds 5 and 6 adopt the group as
	 * ptChannels and query details; other builds start the channels directly.
	 */
	@Override
	public void onClickStartPlayFavoutite(List<Channel> channels, int index, int iScreenNum, SurfaceView[] surfaceView) {
		if (channels == null || channels.size() == 0) {
			L.e("channels == null || channels.size() == 0");
			return;
		}
		for (int i = 0; i < 16; i++) {
			onMoveUpDestroy(i);
		}
		
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			ptChannels = channels;
			ptStartPlayFavouriteGroup(channels, index, iScreenNum, surfaceView);
		}else{
			startPlayFavouriteGroup(channels, index, iScreenNum, surfaceView);
		}			
	}

	/**
	 * Resolves each favourite channel by id and plays channel i on screen index+i. An unresolved
	 * channel ends the loop, leaving the later ones unplayed. surfaceView needs at least as many
	 * entries as channels.
	 */
	private void startPlayFavouriteGroup(List<Channel> channels, int index, int iScreenNum, SurfaceView[] surfaceView) {
		if (channels == null || channels.size() == 0) {
			L.e("channels == null || channels.size() == 0");
			return;
		}
		for (int i = 0; i < channels.size(); i++) {
			Channel channel = LogonController.getInstance().getChannelByChannelId(channels.get(i).getStrId());
			if (channel == null) {
				return;
			}

			Host host = LogonController.getInstance().getHostByChannelId(channel.getStrId());
			onClickStartPlay(i + index, host, channel, surfaceView[i], 1);

			// currentHost becomes the host of the first channel, so the channel list shows it once
			// the loop is done.
			Host firstHost = LogonController.getInstance().getHostByChannelId(channels.get(0).getStrId());
			currentHost = firstHost;
			videoPlayView.initDefaultHostChannel(firstHost);
		}
	}
	
	/**
	 * Forces the multi-screen branch of getPtChannelDetails, which queries ptChannels[i] for
	 * screen i.
	 */
	private void ptStartPlayFavouriteGroup(List<Channel> channels, int index, int iScreenNum, SurfaceView[] surfaceView) {
		if (channels == null || channels.size() == 0) {
			L.e("channels == null || channels.size() == 0");
			return;
		}
		selectDeviceNumber = 2;
		getPtChannelDetails();
	}

	@Override
	public List<FavouriteGroup> onClickFavouriteBtn() {
		List<FavouriteGroup> list;
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			list = BusinessController.getInstance().getAllFavoriteGroupEx();
		}else{
			list = BusinessController.getInstance().getAllFavoriteGroup();
		}
		return list;
	}

	/**
	 * True as soon as a slot has a play fd, even before event 40 marks it as playing.
	 */
	public boolean getPlayState(int index) {
		boolean state= true;
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1 index=" + index);
			state= false;
		}
		return state;
	}

	public void updateFavouriteView() {
		List<FavouriteGroup> list;
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			list = BusinessController.getInstance().getAllFavoriteGroupEx();
		}else{
			list = BusinessController.getInstance().getAllFavoriteGroup();
		}
		if (list == null) {
			L.e("list == null");
			return;
		}
		videoPlayView.updateFavouriteView(list);
	}
	
	/**
	 * Adds the slot's channel to the group unless a channel with the same id is already there. PT
	 * builds send the caption as well, and the list is refreshed only on a 0 result.
	 */
	@Override
	public void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup, int index) {
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null || favouriteGroup == null) {
			L.e("playStatus == null || !playStatus.isPlay()");
			return;
		}
		
		if(ChannelIsExists(favouriteGroup.getChannels(),playStatus.getChannel())){
			T.showShort(context, getResources().getString(R.string.device_videoplay_favoritecolection_add_channel_is_existed));
		}else{
			int ret;
			if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
				ret = BusinessController.getInstance().addFavoriteGroupChannelEx(favouriteGroup.getGroupId(), playStatus.getChannel().getStrId(),playStatus.getChannel().getStrCaption());
			}else{
				ret = BusinessController.getInstance().addFavoriteGroupChannel(favouriteGroup.getGroupId(), playStatus.getChannel().getStrId());
			}
			if (ret == 0) {
				updateFavouriteView();
				T.showShort(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_add_channel_successed));
				
			}
		}
	}
	
	/**
	 * Compares by channel id; an empty group gives false.
	 */
	private boolean ChannelIsExists(List<Channel>groupChannels,Channel channel){
		for(Channel groupChannel:groupChannels){
			if(groupChannel.getStrId().equals(channel.getStrId()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates a group from one playing slot; -30 is reported as "name already exists". PT builds
	 * store ids and captions as JSON, and others store the channel id only.
	 */
	@Override
	public void onClickSaveGroupName(String name, int index) {
		boolean state = getPlayState(index);
		if (!state) {
			Toast.makeText(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_keepopen), Toast.LENGTH_SHORT).show();
			return;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null || TextUtils.isEmpty(name)) {
			L.e("playStatus == null || !playStatus.isPlay() || TextUtils.isEmpty(name)");
			return;
		}
		
		String jsonStr = getChannelJson(playStatus);	
		int addGroupRet ;
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			addGroupRet = BusinessController.getInstance().addFavoriteGroupEx(name, jsonStr);
		}else{
			addGroupRet = BusinessController.getInstance().addFavoriteGroup(name,playStatus.getChannel().getStrId());
		}
		if (addGroupRet == 0) {
			updateFavouriteView();
		}
		if (addGroupRet == -30) {
			T.showShort(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_group_name_is_existed));
		}
		
	}

	/**
	 * Saves every slot as one group. The JSON is built before the name is checked, and an empty
	 * map yields null, which shows the "keep a channel open" toast.
	 */
	@Override
	public void onClickSaveGroupViewName(String name) {
		String jsonStr = null;
		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			jsonStr = getChannelIDArr();
		}else{
			jsonStr = getChnnelId();
		}
			
		if (name == null || "".equals(name)) {
			Toast.makeText(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_pleaseinputname), Toast.LENGTH_SHORT).show();
			return;
		}
		if (jsonStr == null || "".equals(jsonStr)) {
			Toast.makeText(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_keepopen), Toast.LENGTH_SHORT).show();
			return;
		}
		int ret= BusinessController.getInstance().addFavoriteGroupEx(name, jsonStr);
		if (ret == 0) {
			updateFavouriteView();
		}
		if (ret == -30) {
				T.showShort(context, context.getResources().getString(R.string.device_videoplay_favoritecolection_group_name_is_existed));
		}
	}
	/**
	 * Returns {"channel_ids":[...]} with one id per slot in the map's iteration order, which is
	 * not necessarily screen order; null when there are no slots.
	 */
	private String getChnnelId() {
		if (playStatusMap == null) {		
			return null;
		}
		JSONArray array = new JSONArray();
		for (Integer key : playStatusMap.keySet()) {
			PlayStatus value = playStatusMap.get(key);

			array.put(value.getChannel().getStrId());
		}
		if (array == null || array.length() == 0) {
			return null;
		}
		String jsonStr = null;
		try {
			JSONObject object = new JSONObject();
			object.put("channel_ids", array);
			jsonStr = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonStr;
	}
	
	/**
	 * Builds parallel arrays in which position i of channel_ids and channel_captions describe the
	 * same slot.
	 */
	private String getChannelIDArr() {
		if (playStatusMap == null) {		
			return null;
		}
		String jsonStr = null;
		try {
			JSONArray arrayId = new JSONArray();
			JSONArray arrayCaption = new JSONArray();
			for (Integer key : playStatusMap.keySet()) {
				PlayStatus value = playStatusMap.get(key);

				String strId = value.getChannel().getStrId();
				String  strCaption = value.getChannel().getStrCaption();
				arrayId.put(strId);
				arrayCaption.put(strCaption);			
			}
			if (arrayId == null || arrayId.length() == 0 || arrayCaption == null || arrayCaption.length() == 0) {
				return null;
			}
			
			JSONObject object = new JSONObject();
			object.put("channel_captions", arrayCaption);
			object.put("channel_ids", arrayId);
			jsonStr = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonStr;
	}
	/**
	 * Same shape as getChannelIDArr, with one-element arrays for a single slot.
	 */
	private String getChannelJson(PlayStatus playStatus) {
		if (playStatusMap == null) {		
			return null;
		}
		String jsonStr = null;
		try {		
			JSONArray arrayId = new JSONArray();
			JSONArray arrayCaption = new JSONArray();
				
			String strId = playStatus.getChannel().getStrId();
			String  strCaption = playStatus.getChannel().getStrCaption();
			arrayId.put(strId);
			arrayCaption.put(strCaption);		
	
			if (arrayId == null || arrayId.length() == 0 || arrayCaption == null || arrayCaption.length() == 0) {
				return null;
			}
			
			JSONObject object = new JSONObject();
			object.put("channel_captions", arrayCaption);
			object.put("channel_ids", arrayId);
			jsonStr = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonStr;
	}

	@Override
	public void onClickLeftRightScreen(int index,int screenNum, int orientation, Host host, SurfaceView[] surface) {
		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			ptLeftRightScreen(index,screenNum,orientation,host,surface);
		}else{
			leftRightScreen(index,screenNum,orientation,host,surface);
		}
	}

	/**
	 * Pages through the host's channels. It drops slots outside index..index+screenNum-1, picks up
	 * to screenNum online channels with authority 1 before (orientation 0) or after (orientation
	 * 1) the ones still shown, clears all slots, and starts the picks on screens index+i.
	 */
	public void leftRightScreen(int index,int screenNum, int orientation, Host host, SurfaceView[] surface){
		L.i("");
		
		// Out-of-window entries are removed from the map here; the full teardown loop below does
		// the rest.
		for (int k = 0; k < 16; k++) {
			PlayStatus playStatus = playStatusMap.get(k);
			if (playStatus != null) {
				L.i("playStatus.getIndex()=" + playStatus.getIndex() + " index=" + index + " screenNum=" + screenNum);

				if (playStatus.getIndex() >= index && playStatus.getIndex() < (index + screenNum)) {

				} else {				
					playStatusMap.remove(k);
				}
			}
		}

		if (host == null) {
			L.e("host == null");
			return;
		}
		if (surface == null || surface.length < 1) {
			L.e("surface == null");
			return;
		}
		List<Channel> channels = host.getChannels();
		if (channels == null || channels.size() < 1) {
			L.e("channels == null && channels.size() < 1");
			return;
		}
		// Backward paging starts from the shown channel with the smallest iNum; with <=, a tie
		// goes to the later slot.
		if (orientation == 0) {
			Channel curfirstChannel = null;
			List<Channel> shouldLinkChannels = new ArrayList<Channel>();
			int channelNum = host.getiChannelCount();
			for (int i=0;i<16;i++) {
				PlayStatus value = playStatusMap.get(i);
				if(value!=null){
					int channelNumTem =value.getChannel().getiNum();
					if(channelNumTem<=channelNum){
						curfirstChannel=value.getChannel();
						
						channelNum=channelNumTem;
					}
				}	
			}
			// With nothing shown, the first screenNum online channels are taken, without the
			// authority check.
			if(curfirstChannel!=null)
			{
				if(curfirstChannel.getIndex() <= 0){
					T.showToast(getActivity(), context.getResources().getString(R.string.device_movetofirst), 1000);
					return;
				}
				// The walk goes backwards, so picks arrive in descending order. Example: with
				// channels 4 to 7 shown, screen index gets 3, then 2, 1 and 0.
				for (int i = curfirstChannel.getIndex() - 1; i >= 0; i--) {
					Channel midChannel = channels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					if (midChannel.getStatus() == 1 && midChannel.getRmtRealplayAuth() == HAVE_AUTHORITY) {
						shouldLinkChannels.add(midChannel);
					}
				}
				// If the backward walk finds too few channels, it fills forward from the current
				// first channel itself.
				if (shouldLinkChannels.size() < screenNum) {
					for (int i = curfirstChannel.getIndex(); i < channels.size(); i++) {
						Channel midChannel = channels.get(i);
						if (midChannel == null) {
							continue;
						}
						if (shouldLinkChannels.size() >= screenNum) {
							break;
						}
						if (midChannel.getStatus() == 1 && midChannel.getRmtRealplayAuth() == HAVE_AUTHORITY) {
							shouldLinkChannels.add(midChannel);
						}
					}
				}
			}
			else{
				for (int i = 0; i < host.getChannels().size(); i++) {
					Channel midChannel  = channels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					if (midChannel.getStatus() == 1) {
						shouldLinkChannels.add(midChannel);
					}
				}
			}
			
			
			// All 16 slots are cleared before starting, so nothing from the previous page remains.
			for (int i = 0; i < 16; i++) {
				onMoveUpDestroy(i);
			}
			for (int i = 0; i < shouldLinkChannels.size(); i++) {
				Channel midChannel = shouldLinkChannels.get(i);
				if (midChannel == null) {
					continue;
				}
				// surface[i] pairs with screen index+i, so surface must hold at least as many
				// views as picks.
				onClickStartPlay(index + i, host, midChannel, surface[i], 1);
			}
		} else if (orientation == 1) {
			// Forward paging starts after the shown channel with the largest iNum. If it is
			// already the last channel, a toast is shown and nothing changes.
			Channel curRightChannel = null;
			List<Channel> shouldLinkChannels = new ArrayList<Channel>();
			Channel midChannel = null;
			int channelNum = 0;
		    int channelNumTem=0;
			for (int i=0;i<16;i++) {
				PlayStatus value = playStatusMap.get(i);
				if(value!=null){
					channelNumTem =value.getChannel().getiNum();
					if(channelNumTem>=channelNum){
						curRightChannel=value.getChannel();
						channelNum=channelNumTem;
					}
				}	
			}
			if(curRightChannel==null)
			{
				for (int i = 0; i < host.getChannels().size(); i++) {
					Channel midChannel1  = channels.get(i);
					if (midChannel1 == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					if (midChannel1.getStatus() == 1 && midChannel1.getRmtRealplayAuth() == HAVE_AUTHORITY) {
						shouldLinkChannels.add(midChannel1);
					}
					L.i("else midChannel index=" + midChannel1.getIndex() + " iNum=" + midChannel1.getiNum());
				}
			}else{
				L.i("curRightChannel index=" + curRightChannel.getIndex() + " iNum=" + curRightChannel.getiNum());
				if(curRightChannel.getIndex() >= channels.size() - 1){
					T.showToast(getActivity(), context.getResources().getString(R.string.device_movetolast), 1000);
				    return;
				}
				for (int i = curRightChannel.getIndex() + 1; i < channels.size(); i++) {
					midChannel = channels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					if (midChannel.getStatus() == 1 && midChannel.getRmtRealplayAuth() == HAVE_AUTHORITY) {
						shouldLinkChannels.add(midChannel);
					}
				}
				L.i("midChannel index=" + midChannel.getIndex() + " iNum=" + midChannel.getiNum());
				// If the forward walk runs out, it fills backwards from the current last channel
				// itself.
				if (shouldLinkChannels.size() < screenNum) {
					for (int i = curRightChannel.getIndex(); i >= 0; i--) {
						midChannel = channels.get(i);
						if (midChannel == null) {
							continue;
						}
						if (shouldLinkChannels.size() >= screenNum) {
							break;
						}
						if (midChannel.getStatus() == 1 && midChannel.getRmtRealplayAuth() == HAVE_AUTHORITY) {
							shouldLinkChannels.add(midChannel);
						}
					}
				}
			}
			
			
			for (int i = 0; i < 16; i++) {
				onMoveUpDestroy(i);
			}
			for (int i = 0; i < shouldLinkChannels.size(); i++) {
				Channel midChannel1 = shouldLinkChannels.get(i);
				if (midChannel1 == null) {
					continue;
				}
				onClickStartPlay(index + i, host, midChannel1, surface[i], 1);
				
			}
		}
	}

	/**
	 * PT paging over ptChannels by Channel index. It uses no online or authority filter and queues
	 * detail queries instead of playing directly; MessageNotify starts each screen when its reply
	 * arrives.
	 */
	public void ptLeftRightScreen(int index,int screenNum, int orientation, Host host, SurfaceView[] surface){
		if (ptChannels == null || ptChannels.size() < 1) {
			L.e("ptChannels == null && ptChannels.size() < 1");
			T.showShort(context, R.string.device_videoplay_nostartplay);
			return;
		}
		if (surface == null || surface.length < 1) {
			L.e("surface == null");
			return;
		}
		if(videoPlayView == null){
			L.e("videoPlayView == null");
			return;
		}
		
		// Slots outside the window get a full teardown, including PT logoff.
		for (int k = 0; k < 16; k++) {
			PlayStatus playStatus = playStatusMap.get(k);
			if (playStatus != null) {
				if (playStatus.getIndex() >= index && playStatus.getIndex() < (index + screenNum)) {

				} else {				
					// stopped, logged off and cleared like any closed screen
					onMoveUpDestroy(k);
				}
			}
		}
		
		if (orientation == 0) {
			Channel curfirstChannel = null;
			List<Channel> shouldLinkChannels = new ArrayList<Channel>();
			// Starting from the list size lets any slot become the first channel; the smallest
			// index wins, with ties going to the later slot.
			int channelIndex = ptChannels.size();
			for (int i = 0;i < 16; i++) {
				PlayStatus value = playStatusMap.get(i);
				if(value != null){
					int channelIndexTem =value.getChannel().getIndex();
					if(channelIndexTem <= channelIndex){
						curfirstChannel = value.getChannel();
						channelIndex = channelIndexTem;
					}
				}	
			}
			if(curfirstChannel != null)
			{
				if(curfirstChannel.getIndex() <= 0){
					T.showToast(getActivity(), context.getResources().getString(R.string.device_movetofirst), 1000);
					return;
				}
				for (int i = curfirstChannel.getIndex() - 1; i >= 0; i--) {
					Channel midChannel = ptChannels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					shouldLinkChannels.add(midChannel);
				}
				// The backward walk collects positions in descending order. Reversing it puts them
				// in ascending order, e.g. showing 4 to 7 gives 0, 1, 2, 3 on screens
				// index..index+3; the forward fill below goes on in ascending order.
				Collections.reverse(shouldLinkChannels);
				if (shouldLinkChannels.size() < screenNum) {
					for (int i = curfirstChannel.getIndex(); i < ptChannels.size(); i++) {
						Channel midChannel = ptChannels.get(i);
						if (midChannel == null) {
							continue;
						}
						if (shouldLinkChannels.size() >= screenNum) {
							break;
						}
						shouldLinkChannels.add(midChannel);
					}
				}
			}
			else{
				for (int i = 0; i < ptChannels.size(); i++) {
					Channel midChannel  = ptChannels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}				
					shouldLinkChannels.add(midChannel);
				}
			}			

			// Clearing every slot here also logs off the channels about to be queried again.
			for (int i = 0; i < 16; i++) {
				onMoveUpDestroy(i);
			}
			
			int fd = -1;
			// Without a logged-in user no query can be made, and the screens stay empty.
			user = PT_LoginUtils.getUserInfo(getActivity());
			if(user == null){
				return;
			}

			if(shouldLinkChannels==null||shouldLinkChannels.size()<1)
				return;
			
			// Pending queries are stopped so their replies do not start channels from the previous
			// page.
			for(Integer key:queryDetailsFds.keySet()){
				PtChannelDetail queryDetail = queryDetailsFds.get(key);
				if(queryDetail.queryDetailFd != -1){
					BusinessController.getInstance().stopTask(queryDetail.queryDetailFd);
				}
			}
			queryDetailsFds.clear();
			
			for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
				
				if(shouldLinkChannels.size() <= i){
					continue;
				}
				Channel channel = shouldLinkChannels.get(i);
				if(channel == null){
					continue;
				}
				fd = BusinessController.getInstance().ptGetItemById(user.getUserId(), channel.getStrId(), messageCallBack);
				if(fd == -1){
					continue;
				}else{
					if(BusinessController.getInstance().startTask(fd) == 0){				
						// Queries are keyed by their target screen; index 0 with 4 picks targets
						// screens 0 to 3.
						int screenIndex = i + index;
						PtChannelDetail queryDetail = new PtChannelDetail();
						queryDetail.channel = channel;
						queryDetail.queryDetailFd = fd;
						queryDetail.screenIndex = screenIndex;
						queryDetailsFds.put(screenIndex, queryDetail);
						videoPlayView.setPlayStatus(screenIndex, 6, getResources().getString(R.string.device_videoplay_pt_search));					
					}
				}
			}		
		} 
		else if (orientation == 1) {
			Channel curRightChannel = null;
			List<Channel> shouldLinkChannels = new ArrayList<Channel>();
		    // Starting from 0 lets any slot become the last channel; the largest index wins.
		    int channelIndex = 0;
			for (int i = 0;i < 16; i++) {
				PlayStatus value = playStatusMap.get(i);
				if(value != null){
					int channelIndexTem =value.getChannel().getIndex();
					if(channelIndexTem >= channelIndex){
						curRightChannel = value.getChannel();
						channelIndex = channelIndexTem;
					}
				}	
			}
			if(curRightChannel == null)
			{
				for (int i = 0; i < ptChannels.size(); i++) {
					Channel midChannel  = ptChannels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}				
					shouldLinkChannels.add(midChannel);
				}
			}else{
				if(curRightChannel.getIndex() >= ptChannels.size() - 1){
					T.showToast(getActivity(), context.getResources().getString(R.string.device_movetolast), 1000);
				    return;
				}
				for (int i = curRightChannel.getIndex() + 1; i < ptChannels.size(); i++) {
					Channel midChannel = ptChannels.get(i);
					if (midChannel == null) {
						continue;
					}
					if (shouldLinkChannels.size() >= screenNum) {
						break;
					}
					shouldLinkChannels.add(midChannel);
				}
				
				if (shouldLinkChannels.size() < screenNum) {
					for (int i = curRightChannel.getIndex(); i >= 0; i--) {
						Channel midChannel = ptChannels.get(i);
						if (midChannel == null) {
							continue;
						}
						if (shouldLinkChannels.size() >= screenNum) {
							break;
						}
						shouldLinkChannels.add(midChannel);
					}
				}
			}
			
			
			for (int i = 0; i < 16; i++) {
				onMoveUpDestroy(i);
			}
			
			int fd = -1;
			user = PT_LoginUtils.getUserInfo(getActivity());
			if(user == null){
				return;
			}
			
			if(shouldLinkChannels == null||shouldLinkChannels.size()<1)
				return;
			
			for(Integer key:queryDetailsFds.keySet()){
				PtChannelDetail queryDetail = queryDetailsFds.get(key);
				if(queryDetail.queryDetailFd != -1){
					BusinessController.getInstance().stopTask(queryDetail.queryDetailFd);
				}
			}
			queryDetailsFds.clear();
			
			for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
				
				if(shouldLinkChannels.size() <= i){
					continue;
				}
				Channel channel = shouldLinkChannels.get(i);
				if(channel == null){
					continue;
				}
				fd = BusinessController.getInstance().ptGetItemById(user.getUserId(), channel.getStrId(), messageCallBack);
				if(fd == -1){
					continue;
				}else{
					if(BusinessController.getInstance().startTask(fd) == 0){				
						int screenIndex = i + index;
						PtChannelDetail queryDetail = new PtChannelDetail();
						queryDetail.channel = channel;
						queryDetail.queryDetailFd = fd;
						queryDetail.screenIndex = screenIndex;
						queryDetailsFds.put(screenIndex, queryDetail);
						videoPlayView.setPlayStatus(screenIndex, 6, getResources().getString(R.string.device_videoplay_pt_search));					
					}
				}				
			}	
		}
	}

	/**
	 * Sends a video-parameter set (config 29) for the slot's channel on SDK channel iNum + 1.
	 * isParamSetting allows only one pending set; it is cleared when MessageNotify gets the reply.
	 * A task that fails to start leaves it false, so the user can retry.
	 */
	@Override
	public void onClickSaveVideoParamSetting(int index, VideoParam param) {
		if(isParamSetting){
			return;
		}
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null || !playStatus.isPlay()) {
			L.e("playStatus == null || !playStatus.isPlay() ");
			T.showShort(context, R.string.device_videoplay_nostartplay);
			return;
		}
		if (param == null) {
			L.e("param == null");
			return;
		}
		Host host = playStatus.getHost();
		if (host == null) {
			L.e("host == null");
			return;
		}
		int logonFd = -1;		
		int ret = -1;
		// Builds 5 and 6 read the channel's logon from fdMaps; others use the host logon.
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			logonFd = fdMaps.get(playStatus.getChannel());
		}else{
			logonFd = LogonController.getInstance().getLogonFd(host.getStrId());
		}	
		if (logonFd == -1) {
			L.e("logonFd == -1");
			return;
		}
		Channel channel=playStatus.getChannel();
		if(channel==null)
		{
			L.e("channel =  null");
			return ;
		}
		// A previous get-or-set task still running is stopped so its reply cannot be mistaken for
		// this one.
		if (videoParamSettingFd != -1) {
			BusinessController.getInstance().stopTask(videoParamSettingFd);
			videoParamSettingFd = -1;
		}
		
		videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(logonFd, channel.getiNum() + 1, 29, param, messageCallBack);
		if (videoParamSettingFd == -1) {
			L.e("videoParamSettingFd == -1");
		} else {
			ret = BusinessController.getInstance().startTask(videoParamSettingFd);
			if (ret != 0) {
				L.e("!startTask");
				
			} else {
				isParamSetting = true;
			}
		}
	}
	

	/**
	 * In portrait, requests landscape; already in landscape, hides the right panel instead.
	 * Orientation is unlocked to the sensor 2 s later.
	 */
	@Override
	public void onClickFullScreen() {
		if(ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)){
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			videoPlayView.hideHorRightView();
		}	
		changeOrientationSet();
	}
	
	/**
	 * Set by the view; onClickScreenView uses it to reopen the parameter panel on a playing slot.
	 */
	public boolean isOpenVideoParam;
	@Override
	public void setIsOpenVideoParam(boolean flag)
	{
		isOpenVideoParam=flag;
	}
	
	
	/**
	 * Forces portrait, then returns orientation to the sensor after 2 s.
	 */
	@Override
	public void onClickExitFullScreen() {
		if(getActivity().getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		changeOrientationSet();
	}
	
	private Timer changeOrientationTimer;
	/**
	 * Schedules a return to sensor orientation after 2 s and cancels any earlier pending one. The
	 * task calls getActivity() on the Timer thread.
	 */
	@Override
	public void changeOrientationSet(){
		if(changeOrientationTimer != null){
			changeOrientationTimer.cancel();
			changeOrientationTimer = null;
		}
		changeOrientationTimer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
			
		};
		changeOrientationTimer.schedule(task, 2000);
	}
	
	/**
	 * Adds or removes FLAG_FULLSCREEN by bit operations and writes the attributes back to the
	 * window.
	 */
	private void toggleFullscreen(boolean fullscreen) {
	    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
	    if (fullscreen) {
	        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    } else {
	        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	    getActivity().getWindow().setAttributes(attrs);
	}
	
	/**
	 * Only hosts logged in as "admin" may change quality. The wheel indexes select values from the
	 * tables: on stream type 1, resolution index 1 gives 3, frame index 2 gives 20, and bitrate
	 * index 3 gives 512. Indexes must fit the table for the stream type: 0 to 2 for type 1, 0 to 3
	 * for type 0.
	 */
	@Override
	public void onCustomStreamFinish(int index, int resoRatioWVIndex, int frameRateWVIndex, int codeRateWVIndex) {
		PlayStatus playStatus = playStatusMap.get(index);
		Host host = playStatus.getHost();
		if (!host.getUsername().equals("admin")){
			T.showShort(context, R.string.device_not_support);
			return;
		}
		int logonFd = LogonController.getInstance().getLogonFd(host.getStrId());
		Channel channel = playStatus.getChannel();
		// Other stream types keep whatever resolution table was used last.
		if (playStatus.getStreamType() == 1) {
			videoResoRatios = new int[]{2, 3, 4};
		} else if (playStatus.getStreamType() == 0) {
			videoResoRatios = new int[]{4, 9, 10, 12};
		}
		// The selected frame rate is passed twice, in the fourth-from-last and last positions.
		int ret = BusinessController.getInstance().setVideoQualityEx(logonFd, channel.getiNum() + 1, playStatus.getStreamType(), 0, videoResoRatios[resoRatioWVIndex], videoFrameRates[frameRateWVIndex], videoCodeRates[codeRateWVIndex], videoFrameRates[frameRateWVIndex]);
		if (ret == -1) {
			L.d("setVideoQuality ERROR");
		}
	}

	/**
	 * Swaps two slots in the map and rewrites their index fields. Streams and surfaces inside each
	 * PlayStatus stay as they are. Example: src 0 holding A and an empty dst 2 leave A under key 2
	 * with index 2 and key 0 empty.
	 */
	@Override
	public void onMoveChangeScreenView(int srcIndex, int dstIndex) {
		if (srcIndex < 0 || srcIndex > 16 || dstIndex < 0 || dstIndex > 16) {
			L.e("srcIndex < 0 || srcIndex > UIMacro.MAX_VIDEO_SCREEN_NUM || dstIndex < 0 || dstIndex > UIMacro.MAX_VIDEO_SCREEN_NUM");
			return;
		}
		L.i("srcIndex=" + srcIndex + " dstIndex=" + dstIndex);

		PlayStatus srcPlayStatus = playStatusMap.get(srcIndex);
		PlayStatus dstPlayStatus = playStatusMap.get(dstIndex);
		// Both entries are removed before either is put back, so a swap never overwrites the other
		// entry.
		if (srcPlayStatus != null) {
			playStatusMap.remove(srcIndex);
		}

		if (dstPlayStatus != null) {
			playStatusMap.remove(dstIndex);
		}

		if (srcPlayStatus != null) {
			srcPlayStatus.setIndex(dstIndex);
			playStatusMap.put(dstIndex, srcPlayStatus);
		}

		if (dstPlayStatus != null) {
			dstPlayStatus.setIndex(srcIndex);
			playStatusMap.put(srcIndex, dstPlayStatus);
		}
	}

	/**
	 * Marks the host's channels that are playing in some slot. For an IP camera it stops status
	 * polling and plays the first channel on the selected screen. For other hosts it polls channel
	 * status (config 30) at once and every 20 s, posting results to the handler.
	 */
	@Override
	public void onClickHostItem(Host host,boolean isLongPress) {
		if (host == null) {
			L.e("host == null");
			return;
		}
		for (Integer key : playStatusMap.keySet()) {
			PlayStatus value = playStatusMap.get(key);
			for (int i = 0; i < host.getChannels().size(); i++) {
				Channel channel = host.getChannels().get(i);
				if (channel == null) {
					continue;
				}
				if (channel.getStrId().equals(value.getChannel().getStrId()) && value.getPlayFd() != -1) {
					videoPlayView.setChannelViewState(value.getHost(), channel.getiNum(), true);
				}
			}
		}

		currentHost = host;
		if(currentHost.getiDevTypeId() == DevType.IpCamera.getValue()){
			if (timer != null) {
				timer.cancel();
				timer = null;
			}	
			List<Channel> channels = currentHost.getChannels();
			if(channels != null && channels.size() >= 1){
				onClickStartPlay(videoPlayView.getCurScreenIndex(), currentHost, currentHost.getChannels().get(0), videoPlayView.getCurSurfaceView(), 1);
			}
		}else{
			if (timer != null) {
				timer.cancel();
				timer = null;
				timer = new Timer();
			} else {
				timer = new Timer();
			}
			
			// currentHost is read on each run, so the poll follows later host changes.
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					
					int logonFd = LogonController.getInstance().getLogonFd(currentHost.getStrId());
					if (logonFd == -1) {
						L.e("logonFd == -1");
						return;
					}
					ChannelStatus channelStatus = new ChannelStatus();
					int ret = BusinessController.getInstance().sdkGetConfig(logonFd, 0, 30, channelStatus);
					if (ret == 0) {
						Message msg = new Message();
						msg.what = HANDLE_GET_CHANNEL_STATUS;
						msg.obj = channelStatus;
						handler.sendMessage(msg);
					}
				}
			};
			timer.schedule(timerTask, START_GET_CHANNEL_STATUS_TIMES, GET_CHANNEL_STATUS_TIMES);
		}	
	}

	/**
	 * Copies chnState[i] onto the i-th channel of currentHost, so the array needs at least as many
	 * entries as the channel list.
	 */
	public void setChannelStatus(ChannelStatus channelStatus) {
		if (channelStatus == null) {
			L.e("channelStatus == null");
			return;
		}
		for (int i = 0; i < currentHost.getChannels().size(); i++) {
			Channel channel = currentHost.getChannels().get(i);
			channel.setStatus(channelStatus.getChnState()[i]);
		}
		videoPlayView.updateChannelStatus(currentHost.getChannels());
	}

	@Override
	public void onHorClickRemotePlay() {
		onClickRemotePlay();
	}

	/**
	 * Preference file and key are both "LastHostStatus", in private mode.
	 */
	public static String getLastHostStatus(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("LastHostStatus", Context.MODE_PRIVATE);
		return sharedPreferences.getString("LastHostStatus", GET_LAST_HOST_STATUS_JSON);
	}

	/**
	 * Empty or null JSON returns false and writes nothing; commit() writes synchronously.
	 */
	public static boolean setLastHostStatus(Context context, String lastHostStatusJson) {
		if (lastHostStatusJson == null || "".equals(lastHostStatusJson)) {
			return false;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("LastHostStatus", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("LastHostStatus", lastHostStatusJson);
		// commit's result is not checked; success is reported once the value has been put.
		editor.commit();
		return true;
	}

	/**
	 * Entering one screen stops the other slots but keeps their entries, then re-sends record and
	 * reapplies sound for the remaining slot. Leaving one screen restarts the first screenNum
	 * slots with stream type 1.
	 */
	@Override
	public void onDoubleClickScreenView(int screenNum, int curIndexNum) {
		if (screenNum == 1) {
			for (int i = 0; i < 16; i++) {
				PlayStatus playStatus = playStatusMap.get(i);
				if (i != curIndexNum && playStatus != null) {
					resetViewBtnStatus(i);
					videoPlayView.setChannelViewState(playStatus.getHost(), playStatus.getChannel().getiNum(), false);

					sdkRealplayStop(playStatus.getPlayFd());
					playStatus.setPlayFd(-1);
					playStatus.setPlay(false);
				}
			}
			if (playStatusMap.get(curIndexNum) != null) {
				// A slot flagged as recording gets onClickRecord(true) again.
				if (playStatusMap.get(curIndexNum).isRecordStatus()) {
					onClickRecord(true, curIndexNum);
				}
				onClickSound(playStatusMap.get(curIndexNum).isOpenSound(), curIndexNum);
			}
		} else {
			// Active stream-0 slots are stopped first. Stopped slots are restarted directly.
			for (int i = 0; i < screenNum; i++) {
				PlayStatus value = playStatusMap.get(i);
				if (value == null) {
					continue;
				}
				if (value.getPlayFd() != -1) {
					// only main streams are restarted as sub streams
					if (value.getStreamType() != 0) {
						continue;
					}
					resetViewBtnStatus(i);
					videoPlayView.setChannelViewState(value.getHost(), value.getChannel().getiNum(), false);

					sdkRealplayStop(value.getPlayFd());
					value.setPlayFd(-1);
					value.setPlay(false);
				}
				startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), 1, 1);
			}
		}
	}

	/**
	 * Opens the stream picker at the slot's current stream type.
	 */
	@Override
	public void onClickSetDefinition(int curIndexNum) {
		PlayStatus playStatus = playStatusMap.get(curIndexNum);
		if (playStatus == null) {
			L.e("playStatus == null");
			return;
		}
		videoPlayView.showStreamParam(playStatus.getStreamType());
	}

	/**
	 * Routes task replies by fd in this order: parameter set, parameter get, PT channel detail, PT
	 * host detail. Each JSON reply reports success as "ret" 0, and a JSON error is only logged.
	 */
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		if (buf == null || "".equals(buf)) {
			L.e("MessageNotify buf == null");
			return;
		}
		try {
			// A set reply clears isParamSetting whatever its result, so a new set is allowed.
			if (videoParamSettingFd == fd) {
				isParamSetting = false;
				int ret = new JSONObject(buf).getInt("ret");
				if (ret == 0) {
					T.showToast(getActivity(), getString(R.string.device_vodeoplay_videoparamset_success), 500);
				} else {
					T.showToast(getActivity(), getString(R.string.device_vodeoplay_videoparamset_fail), 500);
					L.e("videoParamSetting ret !=0");
				}
				return;
			}
			if (videoParamGettingfd == fd) {
				videoPlayView.setVideoParamCircleProgressBarViews(false);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					return;
				}
				JSONObject jsonObject = new JSONObject(buf);
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					VideoParam videoParam = new VideoParam();
					JSONObject contentObject = jsonObject.getJSONObject("content");
					// Values are applied only when at least one of the four is non-zero; all zeros
					// leave the panel unchanged.
					if (contentObject != null && (contentObject.getInt("brightness") != 0 || contentObject.getInt("chroma") != 0
							|| contentObject.getInt("contrast") != 0 || contentObject.getInt("saturability") != 0)) {
						videoParam.setiVideoBrightness(contentObject.getInt("brightness"));
						videoParam.setiVideoChroma(contentObject.getInt("chroma"));
						videoParam.setiVideoConrtas(contentObject.getInt("contrast"));
						videoParam.setiVideoSaturability(contentObject.getInt("saturability"));
						videoPlayView.setVideoParam(videoParam);
					}
				} else {
					T.showShort(context, getResources().getString(R.string.device_vodeoplay_videoparamget_fail));
				}
				return;
			}
			
			// detail of a PT channel that is to be played
			for (Integer key : queryDetailsFds.keySet()) {
				PtChannelDetail queryDetail = queryDetailsFds.get(key);
				if (queryDetail.queryDetailFd != fd) {
					continue;
				}
				if (buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					return;
				}
				// Parsing failures do not stop the early return below, so one reply never reaches
				// other queries.
				JSONObject jsonObject = new JSONObject(buf);
				if (jsonObject.has("ret") && jsonObject.getInt("ret") == 0) {
					PT_DeviceDetails details = PT_DeviceDetailsFormatUtils.formatDetailsFromJson(jsonObject.getJSONObject("content"));
					Channel channel = PT_LogonFormatUtils.formatDetailToChannel(getActivity(), details);
					if (channel == null) {
						L.e("ptChannel==null");
						continue;
					}
					// The original position is restored so ptChannels.set replaces the same entry
					// and the paging logic stays consistent.
					channel.setIndex(queryDetail.channel.getIndex());
					ptChannels.set(channel.getIndex(), channel);
					Host host = channel.getHost();
					if (host == null) {
						L.e("host == null");
						continue;
					}
					getHostDetails(host, key);
					// The teardown logs off any old channel on this screen before the new logon fd
					// is stored, because it removes entries from fdMaps.
					onMoveUpDestroy(key);
					int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getActivity().getApplication(), channel);
					// startPlay, reached through onClickStartPlay, reads the logon fd from fdMaps.
					fdMaps.put(channel, logonFd);
					if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
						toPort();
					} else {
						toLand();
					}
					// Orientation is unlocked once a PT channel is ready, after the layout
					// matching the current screen shape is applied.
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					onClickStartPlay(key, host, channel, videoPlayView.getShowScreenSurfaceView(key), 1);
				}
				return;
			}
			
			// detail of the host of a PT channel, carries its authority
			for (Integer key : queryHostDetailsFds.keySet()) {
				PtHostDetail queryHostDetail = queryHostDetailsFds.get(key);
				if (queryHostDetail.queryHostDetailFd != fd) {
					continue;
				}
				if (buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					return;
				}
				// Host replies can match more than one entry; the loop goes on and sets authority
				// on each one that matches.
				JSONObject jsonObject = new JSONObject(buf);
				if (jsonObject.has("ret") && jsonObject.getInt("ret") == 0) {
					PT_DeviceDetails details = PT_DeviceDetailsFormatUtils.formatDetailsFromJson(jsonObject.getJSONObject("content"));
					queryHostDetail.host.setAuthority(details.getAuthority());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throttle clock for PTZControl, started while the PTZ panel is open.
	 */
	private Timer tmrPTZInterval;

	/**
	 * When the panel is open, sendPtzCmd is set every 200 ms, starting after 100 ms. When it is
	 * closed, the timer stops and the flag keeps its last value.
	 */
	@Override
	public void setPTZIsOpen(boolean flag) {
		
		if(flag){
			if(tmrPTZInterval != null){
				tmrPTZInterval.cancel();
				tmrPTZInterval = null;
			}
			tmrPTZInterval = new Timer();
			
			tmrPTZInterval.schedule(new TimerTask() {
				
				@Override
				public void run() {
					sendPtzCmd = true;
				}
			},100,200);
		}else {
			if(tmrPTZInterval != null){
				tmrPTZInterval.cancel();
				tmrPTZInterval = null;
			}
		}
		
	}


	/**
	 * Opens the custom stream picker at the slot's stream type.
	 */
	@Override
	public void onClickShowCustomStreamView(int curIndexNum) {
		PlayStatus playStatus = playStatusMap.get(curIndexNum);
		if (playStatus == null) {
			L.e("playStatus == null");
			return;
		}
		videoPlayView.showCustomStream(playStatus.getStreamType());
	}

	/**
	 * Cancels a pending orientation unlock.
	 */
	public void cancelTimer(){
		if (changeOrientationTimer != null) {
			changeOrientationTimer.cancel();
			changeOrientationTimer = null;
		}
	}

	/**
	 * Clears every visible screen, then has the view page the dropped host from its first channel.
	 */
	@Override
	public void onMoveUpHostName(Host host) {
		for (int i = 0; i < videoPlayView.getScreenCount(); i++) {
			onMoveUpDestroy(i);
		}
		videoPlayView.onClickLeftRightScreen(host, 0);
	}
	

	/**
	 * Sets path 4 before leaving, so onPauseEx in builds 5 and 6 keeps current playback.
	 */
	@Override
	public void onClickPTDeviceList() {
		
		Intent intent = new Intent();
		intent.putExtra("FROM", "FROM_VIDEOPLAY");
		FROM_WHERE_SWITCH = 4;
		intent.setClass(context, PT_MfrmDeviceListController.class);
		startActivity(intent);
	
	
	}

	/**
	 * One screen clears the selected screen. Several screens clear each visible slot by the index
	 * stored in its PlayStatus.
	 */
	@Override
	public void OnClickDisconnection() {
		
		int presentScreenNum=videoPlayView.getScreenCount();
		if(videoPlayView.getScreenCount() == 1){
			onMoveUpDestroy(videoPlayView.getCurSelectScreenIndex());
		}else{
			for (int i = 0; i < presentScreenNum; i++) {
				PlayStatus playStatus=playStatusMap.get(i);
				if(playStatus!=null)
					onMoveUpDestroy(playStatus.getIndex());
			}
		}
		videoPlayView.closeDeleteChennalRL();
	}
    
	/**
	 * Records the selection for onResumeEx path 4. One device replaces the ptChannels entry
	 * matching the selected screen's channel, by id and index, at the same position, or is
	 * appended when the screen is empty. Several devices replace the list. An empty list sets
	 * selectDeviceNumber to 0, which aborts the resume path.
	 */
	public void setPtDeviceList(int from, List<PT_Device> list) {
		
		FROM_WHERE_SWITCH=from;
		if(ptChannels == null){
			ptChannels = new ArrayList<Channel>();
		}
		if(list != null && list.size() > 0){
			
			this.selectDeviceNumber = list.size();
			
			if(this.selectDeviceNumber == 1){
				if(playStatusMap.get(videoPlayView.getCurScreenIndex()) != null){
					for (int i = 0; i < ptChannels.size(); i++) {
						Channel ptChannel = ptChannels.get(i);
						Channel channel = playStatusMap.get(videoPlayView.getCurScreenIndex()).getChannel();
						// If no entry matches, selectDeviceIndex keeps its previous value.
						if(ptChannel.getStrId().equals(channel.getStrId()) && ptChannel.getIndex() == channel.getIndex()){
							ptChannels.remove(i);
							PT_Device item = list.get(0);
							Channel channel1 = new Channel();
							channel1.setStrCaption(item.getCaption());
							channel1.setStrId(item.getObjId());
							channel1.setIndex(i);
							selectDeviceIndex=i;
							ptChannels.add(selectDeviceIndex,channel1);
							break;
						}
					}
				}else{
					// Appending uses the list size as both position and index; with 3 entries the
					// new channel gets index 3.
					PT_Device item = list.get(0);
					Channel channel = new Channel();
					channel.setStrCaption(item.getCaption());
					channel.setStrId(item.getObjId());
					channel.setIndex(ptChannels.size());
					selectDeviceIndex=ptChannels.size();
					ptChannels.add(selectDeviceIndex,channel);
				}	
			}else{
				ptChannels.clear();
				ptChannels = PT_LogonFormatUtils.formatDevices(list);
			}	
		}else{
			selectDeviceNumber = 0;
			L.e("list == null");
		}
		
	}

	/**
	 * Builds 5 and 6 check authority 5 on the channel. Others need remote PTZ authority 1 or an IP
	 * camera. The index range check allows 0 to 16.
	 */
	@Override
	public boolean getPTZAuth(int index) {
		boolean flag = false;
		if (playStatusMap == null || index < 0 || index > 16) {
			return flag;
		}
		PlayStatus value = playStatusMap.get(index);
		if (value == null) {
			return flag;
		}
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			if (PT_AuthUtils.isHaveAuthority(value.getChannel(), 5)) {
				flag = true;
			}
		}else{
			if (value.getChannel().getRmtPtzcontrolAuth() == HAVE_AUTHORITY || value.getHost().getiDevTypeId() == DevType.IpCamera.getValue()) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * True while a parameter set is pending; see onClickSaveVideoParamSetting.
	 */
	private boolean isParamSetting;	
	
	/**
	 * Starts talk on a playing slot. Only type 2 on builds other than 5 and 6 passes the channel's
	 * iNum; every other case passes -1. Success, a talkFd above 0, switches to communication audio
	 * with the speaker and opens the slot's sound for IP cameras or type 2. Failure restores the
	 * sound state saved before the attempt.
	 */
	public void startTalkSDK(int index, int type) {
		PlayStatus playStatus = playStatusMap.get(index);
		if (playStatus == null || !playStatus.isPlay()) {
			L.e("playStatus == null || !playStatus.isPlay() ");
			T.showShort(context, R.string.device_videoplay_nostartplay);
			return;
		}
		Host host = playStatus.getHost();
		if (host == null) {
			L.e("host == null");
			return;
		}
		Channel channel = playStatus.getChannel();
		if (channel == null) {
			L.e("channel == null");
			return;
		}
		
		int logonFd = -1;
		if(5 == BuildConfig.app_version_type || 6 == BuildConfig.app_version_type){
			logonFd = fdMaps.get(playStatus.getChannel());
		}else{
			logonFd = LogonController.getInstance().getLogonFd(host.getStrId());
		}	
		if(logonFd == -1){
			L.e("logonFd == -1");
			return;
		}
		int talkChannelNum = -1;
		if (type == 2 && BuildConfig.app_version_type!=5 && BuildConfig.app_version_type!=6) {
			talkChannelNum = channel.getiNum();
		}
		talkFd = sdkStartTalk(logonFd, talkChannelNum);
		// The sound state is saved before the attempt so the failure branch can restore it.
		soundState=isOpenSound;
		
		if (talkFd > 0) {
			L.e("talkFd > 0");
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			audioManager.setSpeakerphoneOn(true);
			setTalkViewState(true);
			playStatus.setTalk(true);
			if(host.getiDevTypeId() == DevType.IpCamera.getValue() || type == 2) {
				soundState=isOpenSound;
				onClickSound(true, index);
				isOpenSound=true;
			}	
			else{
				onClickSound(false, index);
				isOpenSound=false;
			}
		} else {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(false);
			onClickSound(soundState, index);
			isOpenSound=soundState;
			setTalkViewState(false);
			playStatus.setTalk(false);
		}
	}

	/**
	 * Type 2 needs front talk authority 1 and type 1 needs talk authority 1; other types start
	 * without a check.
	 */
	@Override
	public void onClickTalkType(int index, int type) {
		Channel channel = playStatusMap.get(index).getChannel();
		if (type == 2) {
			if (channel.getRmtFrontTalkAuth() != HAVE_AUTHORITY) {
				T.showShort(getActivity(), R.string.device_not_support);
				return;
			}
		} else if (type == 1){
			if (channel.getRmtTalkAuth() != HAVE_AUTHORITY) {
				T.showShort(getActivity(), R.string.device_not_support);
				return;
			}	
		}
		startTalkSDK(index, type);
	}
	
	
	 /**
	  * Requests the channel's picture parameters (config 48) on SDK channel iNum + 1 and shows a
	  * progress view, which MessageNotify hides when the reply arrives. A previous get is stopped
	  * first so only one reply is expected.
	  */
	 @Override
	 public void getVideoParam(int index)
	 {
		 PlayStatus playStatus = playStatusMap.get(index);
		 if (playStatus == null) {
			 L.e("playStatus == null");
			 return;
		 }

		 Channel channel = playStatus.getChannel();
		 if (channel == null) {
			 L.e("channel == null");
			 return;
		 }
		 if(videoParamGettingfd!=-1)
		 {
			 BusinessController.getInstance().stopTask(videoParamGettingfd);
			 videoParamGettingfd=-1;
		 }
        
		VideoParam videoParam = new VideoParam();
		Host host = playStatus.getHost();
		if (host == null) {
			L.e("host == null");
			return;
		}
		int logonFd=-1;
		if(BuildConfig.app_version_type==5 || BuildConfig.app_version_type==6){
			logonFd = fdMaps.get(playStatus.getChannel());
		}else{
			logonFd = LogonController.getInstance().getLogonFd(host.getStrId());
		}
		if (logonFd == -1) {
			L.e("logonFd == -1");
			return;
		}
		// An fd of -1 hides the progress view at once and shows the failure toast.
		videoParamGettingfd=BusinessController.getInstance().sdkGetConfigEx(logonFd,channel.getiNum() + 1,48,videoParam,messageCallBack);
		videoPlayView.setVideoParamCircleProgressBarViews(true);
		if(videoParamGettingfd==-1)
		{
			videoPlayView.setVideoParamCircleProgressBarViews(false);
			T.showLong(context, getString(R.string.device_vodeoplay_videoparamget_fail));
		}else{
			int ret=BusinessController.getInstance().startTask(videoParamGettingfd);
			if(ret !=0)
			{
				L.e("videoParamfd != 0");
			}
		}
	 }
	/**
	 * Fd of the pending parameter get, -1 when none; matched in MessageNotify.
	 */
	private int videoParamGettingfd=-1;
	
	/**
	 * Tears down all 16 slots, which stops SDK streams and logs off PT channels, then cancels the
	 * status, flow, reconnect, init and orientation timers and releases the shutter sound.
	 */
	@Override
    public void onDestroyView() {
		super.onDestroyView();
		
		for (int i = 0; i < 16; i++) {
			onMoveUpDestroy(i);
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerFlow != null) {
			timerFlow.cancel();
			timerFlow = null;
		}
		if(resetStartPlayAllVideoTimer!=null)
		{
			resetStartPlayAllVideoTimer.cancel();
			resetStartPlayAllVideoTimer=null;
		}
		if (initHostTimer != null) {
			initHostTimer.cancel();
			initHostTimer = null;
		}
		if (changeOrientationTimer != null) {
			changeOrientationTimer.cancel();
			changeOrientationTimer = null;
		}
		if (mediaAudioPlayer != null) {
			mediaAudioPlayer.release();
			mediaAudioPlayer = null;
		}
	
	}
	
	
	/**
	 * Switches the view to the landscape layout and sets the fullscreen window flag.
	 */
	@Override
	public void toLand() {
		videoPlayView.setHorView();
		videoPlayView.toLand();
		videoPlayView.hideTalkTypeView();
		toggleFullscreen(true);
	}

	/**
	 * Switches to the portrait layout, closes the trolley and talk-type popups, and clears the
	 * fullscreen flag.
	 */
	@Override
	public void toPort() {
		videoPlayView.setNomalView();
		videoPlayView.toPort();
		videoPlayView.hidePopWindowTrolley();
		videoPlayView.hideTalkTypeView();
		toggleFullscreen(false);
	}

	/**
	 * True while the slot holds a play fd.
	 */
	@Override
	public boolean keepOnLine(int index) {
		int playFd = getPlayFd(index);
		if (playFd == -1) {
			L.e("playFd == -1");
			return false;
		}
		return true;
	}

	/**
	 * Handles SDK events in which fd is a play fd, looked up in playStatusMap; an fd with no slot
	 * is ignored. Other commands act on the whole screen or on the talk session.
	 */
	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
		switch (cmd) {
	
		case 40:
			// video started playing
			PlayStatus playStatus = getPlayStatus(fd);
			if (playStatus != null) {
				playStatus.setPlay(true);
				videoPlayView.setPlayStatus(playStatus.getIndex(), 2, "");
				setFlowValue();
				// Only the selected screen gets audio at once; other slots just get the flag set,
				// so onClickScreenView opens their sound when they are selected.
				if(playStatus.getIndex()==videoPlayView.getCurScreenIndex())
					onClickSound(true, videoPlayView.getCurScreenIndex());
				else
					playStatus.setOpenSound(true);
			}
			break;
		case 14:
			// video failed to play
			 playStatus = getPlayStatus(fd);
			if (playStatus != null) {
				playStatus.setPlay(false);
				videoPlayView.setPlayStatus(playStatus.getIndex(), 3, getResources().getString(R.string.device_videoplay_play_video_failed));
			}
			break;
		case 21:
			// no video signal
			playStatus = getPlayStatus(fd);
			if (playStatus != null) {
				playStatus.setPlay(false);
				videoPlayView.setPlayStatus(playStatus.getIndex(), 3, getResources().getString(R.string.device_videoplay_no_video_signal));
			}
			
			break;
			
		case 22:
			// no more connections allowed
			T.showShort(context, getResources().getString(R.string.device_remoteplay_connect_full));
			
			break;
			
		// Passes 1 and 1 to the talk control of the current talkFd.
		case 17:
			BusinessController.getInstance().sdkTalkControl(talkFd, 1, 1);
			
			break;

		case 44:
			// PTZ is held by a user of a higher level
			if(!isHaveHigherLevelUser){
				T.showShort(context, getResources().getString(R.string.device_videoplay_ptz_lower));
				isHaveHigherLevelUser = true;
			}
			break;
			
		case 18:
			// talk failed
			T.showShort(context, getResources().getString(R.string.device_videoplay_talk_failed));
			startTalkFailed();
			break;
		default:
			break;
		}
	}

	/**
	 * Restarts the shared flow timer: the first tick is immediate, then every 2000 ms, each tick
	 * posting HANDLE_GET_FLOW.
	 */
	private void setFlowValue() {
		
		if (timerFlow != null) {
			timerFlow.cancel();
			timerFlow = null;
			timerFlow = new Timer();
		} else {
			timerFlow = new Timer();
		}
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = HANDLE_GET_FLOW;
				handler.sendMessage(msg);
			}
		};
		timerFlow.schedule(timerTask, 0, 2000);
	}
	
	/**
	 * Polls every TIMER ms after 1 s. In mode 1 it waits for priviewHost to come online with
	 * channels. In modes -1 and 3 it waits for a first online host with channels. Tries run at 1,
	 * 3, 5, 7 and 9 s, and the give-up comes on the tick at 11 s. Other modes make the ticks do
	 * nothing until the timer is cancelled.
	 */
	private void initDefaultHostChannelTimer() {
		if (initHostTimer != null) {
			initHostTimer.cancel();
			initHostTimer = null;
		}
		initHostTimer = new Timer();
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				hosts = LogonController.getInstance().getOnlineHostList();
				// Success and give-up both post the preview message; giving up nulls priviewHost,
				// so the handler only logs.
				if (FROM_WHERE_SWITCH == 1) {

					if (initHostTryCount < 5) {
						initHostTryCount++;
						
						if (isHavePriViewHost(hosts)) {
							if (initHostTimer != null) {
								initHostTimer.cancel();
								initHostTimer = null;
							}
							Message msg = new Message();
							msg.what = HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL;
							handler.sendMessage(msg);
							initHostTryCount = 0;
							FROM_WHERE_SWITCH =-1;
						}
					} else if (initHostTryCount >= 5) {
						if (initHostTimer != null) {
							initHostTimer.cancel();
							initHostTimer = null;
						}
						priviewHost = null;
						Message msg = new Message();
						msg.what = HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL;
						handler.sendMessage(msg);
						initHostTryCount = 0;
						FROM_WHERE_SWITCH =-1;
					}
				}
					
				else if (FROM_WHERE_SWITCH == -1||FROM_WHERE_SWITCH == SWITCH_FROM_ONPAUSE) {
					// In these modes success does not reset FROM_WHERE_SWITCH; giving up clears
					// the host list in the view.
					if (initHostTryCount < 5) {
						initHostTryCount++;
						if (hosts != null && hosts.size() > 0 && hosts.get(0) != null && hosts.get(0).getChannels().size() > 0) {
							
							if (initHostTimer != null) {
								initHostTimer.cancel();
								initHostTimer = null;
							}
							L.i("HANDLE_INIT_DEFAULT_HOST_CHANNEL start");
							Message msg = new Message();
							msg.what = HANDLE_INIT_DEFAULT_HOST_CHANNEL;
							handler.sendMessage(msg);
							initHostTryCount = 0;
						}
					} else if (initHostTryCount >= 5) {
						if (initHostTimer != null) {
							initHostTimer.cancel();
							initHostTimer = null;
						}
						initHostTryCount = 0;
						Message msg = new Message();
						msg.what = HANDLE_CLEAR_HOST_CHANNEL;
						handler.sendMessage(msg);
					
					}
				} 
			}
		};
		// TIMER is 2000 ms, so the 5 tries take about 10 s.
		initHostTimer.schedule(timerTask, 1000, TIMER);
	}
	
	/**
	 * Replaces priviewHost with the online instance that has the same id and at least one channel,
	 * so the handler plays the live channel list.
	 */
	private boolean isHavePriViewHost(List<Host> hosts) {
		for (Host host : hosts) {
			if (host.getStrId().equals(priviewHost.getStrId())) {
				if(host.getChannels().size() > 0){
					priviewHost = host;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * flag true selects decoder 0 and false selects 1. The slot restarts only when the type
	 * changes: the SDK stream is stopped without clearing the slot, and startPlay reuses the
	 * entry.
	 */
	@Override
	public void onClickHardwareDecode(int index, SurfaceView surfaceView,boolean flag) {
		int decoderType;
		if(flag)
			decoderType = 0;
		else 
			decoderType = 1;
		PlayStatus playStatus = playStatusMap.get(index);
		Host host = null;
		Channel channel = null;
		if (playStatus != null) {
			host = playStatus.getHost();
			channel = playStatus.getChannel();
		}

		if ((host == null || channel == null)) {
			return;
		}
		if (host != null && channel != null && decoderType != playStatus.getDecoderType()) {
			sdkRealplayStop(playStatus.getPlayFd());
			startPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), playStatus.getStreamType(), decoderType);
			// The decoder type is stored after startPlay, because startPlay does not record it.
			playStatus.setDecoderType(decoderType);			
		}
	}


}
