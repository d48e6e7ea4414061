/*
 * Shows no UI of its own: on creation it picks a welcome screen from the build's app_version_type,
 * starts it and finishes itself. It uses PT_MfrmWelcomeController when the value is 5 or 6 and
 * MfrmWelcome otherwise.
 */
package com.mobile.mainframe.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.pt.welcome.PT_MfrmWelcomeController;

public class GuiderEmptyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		if(BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
			intent.setClass(this, PT_MfrmWelcomeController.class);
		} else {
			intent.setClass(this, MfrmWelcome.class);
		}
		startActivity(intent);
		// Finishing right after startActivity keeps this activity out of the back stack, so Back
		// from the welcome screen does not return here.
		finish();
	}
}
