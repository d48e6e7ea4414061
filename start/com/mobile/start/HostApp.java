package com.mobile.start;

import android.Manifest;

import com.mobile.common.macro.AppMacro;
import com.mobile.init.InitApplication;

import org.robolectric.Shadows;

import java.io.File;

/**
 * The host's part of the app under Robolectric (the device): it grants the permissions the
 * manifest asks for and provides the external storage the app's directories live in, then starts
 * the app's own InitApplication.
 */
public class HostApp extends InitApplication {

	@Override
	public void onCreate() {
		Shadows.shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO);
		new File(AppMacro.APP_PATH).getParentFile().mkdirs();
		super.onCreate();
	}
}
