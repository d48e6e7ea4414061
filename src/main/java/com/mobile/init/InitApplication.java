/*
 * Runs once per process at startup. It stores itself as a static instance and configures JPush one
 * way for build types 5 and 6 and another way for all other builds. It then installs the crash
 * handler, creates the app's directories, copies the bundled database into place on first run, and
 * records the current network type. The directory and database steps run before the type 5/6
 * business initialization, which is passed the database file and app paths they prepare.
 */
package com.mobile.init;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.NetUtils;
import com.mobile.pt.jpush.PT_JPushController;
import com.mobile.wiget.business.BusinessController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/*
 * 初始化BEEN类里面部分资源在类初始化的时候就应该初始化完成
 * */
public class InitApplication extends Application {
	private static final String TAG = "JPush";

	/**
	 * Returns null until onCreate has run.
	 */
	public static InitApplication getInstance(){
		return instance;
	}

	@Override
	public void onCreate() {
		Log.d(TAG, "[InitApplication] onCreate");
		super.onCreate();

		// This must come before the JPush block, which reaches the context through getInstance.
		instance = this;

		// 初始化极光推送服务
		JPushInterface.setDebugMode(false); 	// 关闭调试日志
		JPushInterface.init(this);     			// 初始化 JPush

		if(5 != BuildConfig.app_version_type && 6 != BuildConfig.app_version_type){
			// 设置推送标签
			Set<String> set = new LinkedHashSet<String>();
			JPushRegister jpushRegister = new JPushRegister();
			jpushRegister.setJPushHostsTags(getInstance().getApplicationContext(), set);

			// 判断推送是否停止
			if(!JPushInterface.isPushStopped(getInstance().getApplicationContext())){
				// 停止推送
				JPushInterface.stopPush(getInstance().getApplicationContext());
			}
		}else{
			// Builds 5 and 6 unregister through the platform push controller instead.
			PT_JPushController.getInstance(this).unregisterJPush();
		}

		//初始化LOG信息打印AppMacro.CRASH_MESSAGE_PATH
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

		// Failures are only logged, and startup continues either way.
		if(!FilePathInit())	Log.e(TAG, "!FilePathInit()");
		if(!DBInit())	Log.e(TAG, "!DBInit()");

		if(BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6){
			BusinessController.getInstance().ptInit(
					AppMacro.DATABASE_PATH+"easycloud.db",
					AppMacro.APP_PATH,
					AppMacro.CRASH_MESSAGE_BUSSINESS_PATH);
		}

		//初始化用户手机当前APN网络状态
		UIMacro.PHONE_NET_STATE = NetUtils.getAPNType(this); 
	}

	/**
	 * mkdir creates only the final path segment, so each parent must already exist. Only a thrown
	 * exception yields false; mkdir signals failure through its return value, which is not
	 * examined here.
	 */
	public boolean FilePathInit(){
		try {
			File appDir = new File(AppMacro.APP_PATH);
			if(!appDir.exists())
			{
				appDir.mkdir();
			}

			File record = new File(AppMacro.RECORDFILE_PATH);
			if(!record.exists())
			{
				record.mkdir();
			}

			File picture = new File(AppMacro.PICTURE_PATH);
			if(!picture.exists())
			{
				picture.mkdir();
			}

			File image = new File(AppMacro.IMAGE_PATH);
			if(!image.exists())
			{
				image.mkdir();
			}

			File qrcode = new File(AppMacro.QRCODE_IMAGE_PATH);
			if(!qrcode.exists())
			{
				qrcode.mkdir();
			}
			
			File log = new File(AppMacro.LOG_MESSAGE_PATH);
			if(!log.exists())
			{
				log.mkdir();
			}

			File logCrash = new File(AppMacro.CRASH_MESSAGE_PATH);
			if(!logCrash.exists())
			{
				logCrash.mkdir();
			}


			File logCrashBussiness = new File(AppMacro.CRASH_MESSAGE_BUSSINESS_PATH);
			if(!logCrashBussiness.exists())
			{
				logCrashBussiness.mkdir();
			}

			File logCrashSwdecode = new File(AppMacro.CRASH_MESSAGE_SWDECODE_PATH);
			if(!logCrashSwdecode.exists())
			{
				logCrashSwdecode.mkdir();
			}

			File logCrashHwdecode = new File(AppMacro.CRASH_MESSAGE_HWDECODE_PATH);
			if(!logCrashHwdecode.exists())
			{
				logCrashHwdecode.mkdir();
			}

		}
		catch (Exception e) {
			Log.e(TAG,"error " + e.getMessage());
			e.printStackTrace();
			return false;
		}
		return true;
	}


	/**
	 * Copies the raw easycloud resource to the database path only when no file is there, so an
	 * existing database is never overwritten. The copy moves up to 2048 bytes at a time: a
	 * 5000-byte resource is written as 2048, 2048 and 904 bytes before read returns -1.
	 */
	private boolean DBInit() {
		dbPath = AppMacro.DATABASE_PATH + "easycloud.db";
		File file = new File(dbPath);
		if (!file.exists())// 判断文件是否存在，不存在则插入
		{
			File parentFile = new File(AppMacro.DATABASE_PATH);
			parentFile.mkdir();
			InputStream in = getResources().openRawResource(R.raw.easycloud);
			OutputStream out = null;
			byte[] buffer = new byte[2048];
			int length = -1;
			try {
				out = new FileOutputStream(dbPath);
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy is removed, so the next start copies again.
				file.delete();
				return false;
			} finally {
				try {
					// 输出流可能未能创建
					if (out != null) {
						// A return in this finally block replaces any earlier result, so a close
						// that throws yields false even after a complete copy.
						out.flush();
						out.close();
					}
					in.close();
				} catch (IOException ex) {
					return false;
				}
			}

		}
		return true;
	}

	private static InitApplication instance;
	/**
	 * Full database file path, assigned by DBInit.
	 */
	private String dbPath = null;
}
