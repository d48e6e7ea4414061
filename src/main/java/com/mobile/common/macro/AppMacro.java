/*
 * Builds every storage path under an EasyLive folder at the external storage root. Each path ends
 * in a slash so that file names can be appended directly. The class also holds two run-time
 * settings that other code changes.
 */
package com.mobile.common.macro;

import android.os.Environment;

/**
 * 应用的目录与全局参数。每个目录以"/"结尾，且是前一个目录的直接子目录（InitApplication逐级mkdir）。
 */
public class AppMacro {
	/**
	 * The path is computed once when the class loads, so a later change of storage location during
	 * the same run is not seen.
	 */
	public static final String APP_PATH = Environment.getExternalStorageDirectory().getPath() + "/EasyLive/";
	public static final String DATABASE_PATH = APP_PATH + "database/";
	public static final String RECORDFILE_PATH = APP_PATH + "record/";
	public static final String PICTURE_PATH = APP_PATH + "picture/";
	public static final String IMAGE_PATH = APP_PATH + "image/";
	public static final String QRCODE_IMAGE_PATH = APP_PATH + "qrcode/";
	public static final String LOG_MESSAGE_PATH = APP_PATH + "log/";
	/**
	 * The crash folders nest inside log/, so each parent must exist before its child can be
	 * created.
	 */
	public static final String CRASH_MESSAGE_PATH = LOG_MESSAGE_PATH + "crash/";
	public static final String CRASH_MESSAGE_BUSSINESS_PATH = CRASH_MESSAGE_PATH + "business/";
	public static final String CRASH_MESSAGE_SWDECODE_PATH = CRASH_MESSAGE_PATH + "swdecode/";
	public static final String CRASH_MESSAGE_HWDECODE_PATH = CRASH_MESSAGE_PATH + "hwdecode/";

	/*本机标识，BusinessController.init时设置*/
	public static String APP_DEVICE_ID = "";
	/*区域：1中国，2美洲，4欧洲*/
	public static int COUNTRY_AREA_VERSION = 1;
}
