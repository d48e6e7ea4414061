/*
 * Checks under Robolectric that a connectivity broadcast with no active network shows the expected
 * toast and stores NetUtils.NO_NET in UIMacro.PHONE_NET_STATE. It also checks that a second
 * broadcast in the same state adds no toast.
 */
package com.mobile.common.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.mobile.common.macro.UIMacro;
import com.mobile.common.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetStateChangeReceiverTest {

	@Test
	public void aLostNetworkIsToldOnceAndRemembered() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the broadcast describes a lost connection.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the broadcast to its receiver before the assertions run.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
		assertEquals(NetUtils.NO_NET, UIMacro.PHONE_NET_STATE);
		// the same state again shows nothing more
		int shown = ShadowToast.shownToastCount();
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
