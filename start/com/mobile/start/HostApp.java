/*
 * Application class under Robolectric that prepares the simulated device, then hands over to
 * InitApplication.onCreate.
 */
package com.mobile.start;

import android.Manifest;
import android.content.pm.PackageInfo;

import com.mobile.common.macro.AppMacro;
import com.mobile.init.InitApplication;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The host's part of the app under Robolectric (the device): it grants the permissions the
 * manifest asks for, provides the external storage the app's directories live in (16 GB, half of it
 * free) and the system's download provider, then starts the app's own InitApplication.
 */
public class HostApp extends InitApplication {

	@Override
	public void onCreate() {
		Shadows.shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO);
		new File(AppMacro.APP_PATH).getParentFile().mkdirs();
		// ShadowStatFs uses 4096-byte blocks: 4<<20 = 4,194,304 blocks × 4096 gives 16 GiB in
		// total, and 2<<20 blocks gives 8 GiB free and available.
		ShadowStatFs.registerStats(new File(AppMacro.APP_PATH).getParentFile(), 4 << 20, 2 << 20, 2 << 20);
		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		Shadows.shadowOf(getPackageManager()).installPackage(downloads);
		// This runs last so the app's own initialisation already sees the permissions, storage
		// stats and download provider.
		super.onCreate();
	}
}
