package com.mobile.pt.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.mobile.EasyLive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PT_MfrmLoginTest {

	static void type(Activity a, String ip, String port, String user, String pwd) {
		((EditText) a.findViewById(R.id.edit_ip)).setText(ip);
		((EditText) a.findViewById(R.id.edit_port)).setText(port);
		((EditText) a.findViewById(R.id.edit_user_name)).setText(user);
		((EditText) a.findViewById(R.id.edit_password)).setText(pwd);
		a.findViewById(R.id.btn_login).performClick();
	}

	private static void check(Activity a, String ip, String port, String user, String pwd, int toast) {
		type(a, ip, port, user, pwd);
		assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fieldRulesInOrder() {
		Activity a = Robolectric.buildActivity(PT_MfrmLoginController.class).setup().get();
		check(a, " ", "", "", "", R.string.pt_uesr_login_ptip_not_empty);
		check(a, "127.0.0.1", "", "", "", R.string.pt_uesr_login_ptport_not_empty);
		check(a, "127.0.0.1", "0", " ", "", R.string.pt_uesr_login_username_empty);
		check(a, "127.0.0.1", "0", "u", " ", R.string.pt_uesr_login_password_empty);
		check(a, "127.0.0.1", "0", "u", "p", R.string.pt_user_login_Port_error);
		check(a, "127.0.0.1", "65536", "u", "p", R.string.pt_user_login_Port_error);
	}
}
