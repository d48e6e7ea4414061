/*
 * Wraps start-up of the shared BusinessController. init checks three paths, derives a device
 * identifier and starts the business and logon layers. It then posts a main-looper message that
 * sets push tags from each host's product id and turns alarm push on or off. checkAreaSet runs on
 * a worker thread, picks a country area from a time-limited network lookup and the saved setting,
 * calls init with it and reports to the caller's Handler. Because init creates the handler field
 * that registJPushHostsTags sends through, init must run before that method is called on its own.
 */
package com.mobile.wiget.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.mobile.common.macro.AppMacro;
import com.mobile.common.util.CommonUtil;
import com.mobile.common.util.L;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.SystemConfig;
import com.mobile.init.InitApplication;
import com.mobile.init.JPushRegister;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.pt.po.PT_Device;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@SuppressLint("UseSparseArrays")
public class BusinessControllerEx {
	
	/**
	 * Created lazily in getInstance without locking.
	 */
	private static BusinessControllerEx uniqueInstance = null;
	private Handler handler = null;
	
	public static BusinessControllerEx getInstance()
	{
	    if(uniqueInstance==null)
	    {
	        uniqueInstance = new BusinessControllerEx();
	    }
	    return uniqueInstance;
	}

	/**
	 * Each of the three paths must be non-null and non-empty, or -1 is returned before anything
	 * starts; national_code is not read, and the values passed on come from AppMacro. Otherwise it
	 * returns BusinessController's init result.
	 */
	public int init(String db_path, String rec_path, String dump_path, int national_code) {
		if (db_path == null || db_path.equals("")) {
			L.e("db_path == null || db_path.equals('')");
			return -1;
		}

		if (rec_path == null || rec_path.equals("")) {
			L.e("rec_path == null || rec_path.equals('')");
			return -1;
		}

		if (dump_path == null || dump_path.equals("")) {
			L.e("dump_path == null || dump_path.equals('')");
			return -1;
		}

		int ret = -1;
		String imei = null;
		TelephonyManager tm = (TelephonyManager) InitApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// Uses the TelephonyManager device id with any "IMEI:" text removed; with no service or no
		// id, a random UUID with its hyphens stripped (32 characters) is used instead.
		if (tm != null && tm.getDeviceId() != null) {
			if (tm.getDeviceId().contains("IMEI:")) {
				imei = tm.getDeviceId().replace("IMEI:", "");
			} else {
				imei = tm.getDeviceId();
			}
		} else {
			imei = CommonUtil.getUUID().replace("-", "");
		}

		ret = BusinessController.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, imei, AppMacro.COUNTRY_AREA_VERSION);
		LogonController.getInstance().startUp();
		 // Bound to the main looper, so the push-tag registration below runs on the UI thread; it
		 // must exist before registJPushHostsTags sends to it.
		 handler = new MyHandler(Looper.getMainLooper());
		registJPushHostsTags();
		return ret;
	}

	private class MyHandler extends Handler {

		public MyHandler(Looper looper) 
		{
			super(looper);
		}
		

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Product ids go into a LinkedHashSet, so duplicates across hosts collapse and
			// first-seen order is kept; with no hosts an empty set is registered.
			if (msg.what == MESSAGE_REGIST_JPUSH) {
				JPushRegister jpush = new JPushRegister();
				List<Host> list = BusinessController.getInstance().getAllHosts();
				if (list != null && list.size() > 0) {
					Set<String> set = new LinkedHashSet<String>();

					for (Host host : list) {
						String strproductid = host.getStrProductId();
						set.add(strproductid);
					}

					jpush.setJPushHostsTags(InitApplication.getInstance().getApplicationContext(), set);
				} else {
					L.i("jpush ProductId=null");
					Set<String> set = new LinkedHashSet<String>();
					jpush.setJPushHostsTags(InitApplication.getInstance().getApplicationContext(), set);
				}
				// Runs after the tags are set in both branches.
				checkAlarmPushIsOpen(InitApplication.getInstance().getApplicationContext());
			}
		}

	}
	
	/**
	 * 开启一个区域set的线程
	 */
	public void checkAreaSet(final Context context,final Handler handler){
		new Thread(){
			public void run(){
				//获取国家码，最多等待1秒
				ExecutorService executor=Executors.newSingleThreadExecutor();
				// The lookup runs on its own single-thread executor so get can wait at most 1000
				// ms; a timeout or any exception cancels it and leaves netCode at -1, which is
				// treated as no network.
				Future<Integer> future=executor.submit(new Callable<Integer>(){

					@Override
					public Integer call() throws Exception {
						return AreaUtils.getAreaByNet(context);
					}
					
				});
				// Outcomes: no network and no saved area saves and uses AREA_CHINA; no network
				// with a saved area uses it; with network and no saved area, the network code is
				// saved and used; a matching saved area is used; a differing one either sends
				// MSG_WHAT_NOTICE, when shouldNotice is true, or keeps the saved area.
				int netCode =-1;
				try {
					netCode = future.get(1000, TimeUnit.MILLISECONDS);
				} catch (Exception e) {
					future.cancel(true);
				}
				executor.shutdown();
				//代表没网络
				if(netCode==-1){
					//之前没设置过地区
					if(AreaUtils.getArea(context)<0){
						AppMacro.COUNTRY_AREA_VERSION = AreaUtils.AREA_CHINA;
						AreaUtils.setArea(context, AppMacro.COUNTRY_AREA_VERSION);
						BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db",AppMacro.APP_PATH,
								AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
						sendToFinishView(handler);
					}
					//之前设置过地区，则沿用
					else{
						AppMacro.COUNTRY_AREA_VERSION = AreaUtils.getArea(context);
						BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db",AppMacro.APP_PATH,
								AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
						sendToFinishView(handler);
					}
					
				}
				//代表有网络
				else{
					//之前没设置过地区
					if(AreaUtils.getArea(context)<0){
						AppMacro.COUNTRY_AREA_VERSION = netCode;
						AreaUtils.setArea(context, netCode);
						BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db",AppMacro.APP_PATH,
								AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
						sendToFinishView(handler);
					}
					//之前设置过地区
					else{
						//网络地区与设置地区不相等
						if(AreaUtils.getArea(context)!=netCode){
							//还没提示过区域差异
							if(AreaUtils.shouldNotice(context)){
								//使用handler提示是否切换区域
								Message msg =Message.obtain();
								// This branch neither calls init nor sends MSG_WHAT_FINISH; arg1 carries the
								// network area.
								msg.what=AreaUtils.MSG_WHAT_NOTICE;
								msg.arg1=netCode;
								handler.sendMessage(msg);
							}else{
								AppMacro.COUNTRY_AREA_VERSION = AreaUtils.getArea(context);
								BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db",AppMacro.APP_PATH,
										AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
								sendToFinishView(handler);
							}
						}
						//网络地区与设置地区相等
						else{
							AppMacro.COUNTRY_AREA_VERSION = AreaUtils.getArea(context);
							BusinessControllerEx.getInstance().init(AppMacro.DATABASE_PATH+"easycloud.db",AppMacro.APP_PATH,
									AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, AppMacro.COUNTRY_AREA_VERSION);
							sendToFinishView(handler);
						}
					}
				}
				
			}
			
			// Sends through the handler passed to checkAreaSet, not through the handler field.
			public void sendToFinishView(Handler handler){
				Message msg =Message.obtain();
				// MSG_WHAT_FINISH reports that init has been called with the chosen area.
				msg.what=AreaUtils.MSG_WHAT_FINISH;
				handler.sendMessage(msg);
			}
		}.start();
	}

	// alarm_push == 1 开启推送，否则关闭推送
	private void checkAlarmPushIsOpen(Context context) {
		// Push is resumed only when alarm_push is exactly 1 and stopped for any other value; a
		// missing config leaves push as it was.
		SystemConfig config = BusinessController.getInstance().getSystemConfig();
		if (config != null) {
			if (config.getAlarm_push() == 1) {
				JPushInterface.resumePush(context);

			} else {
				JPushInterface.stopPush(context);
			}
		} else {
			L.e("sysConfig == null");
		}
	}
	private static final int MESSAGE_REGIST_JPUSH = 2;
	
	/**
	 * 注册Jpush的标签
	 */
	public void registJPushHostsTags() {
		// handler is null until init runs, so calling this earlier throws.
		Message msg = new Message();
		msg.what = MESSAGE_REGIST_JPUSH;
		handler.sendMessage(msg);
	}

	/**
	 * Stored as given: getDeviceList returns the same reference, or null before setDeviceList is
	 * called.
	 */
	private List<PT_Device> devices;
	public List<PT_Device> getDeviceList() {
		return devices;
	}

	public void setDeviceList(List<PT_Device> list) {
		this.devices = list;
	}
}
