/*
 * Stores one string under the key "msg" in the private "SaveMessage" file; each save replaces the
 * last one, and commit writes synchronously.
 */
package com.mobile.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存一条标记信息（如区域是否已选择）。
 */
public class SaveMessage {
	private SharedPreferences preferences;

	public SaveMessage(Context context) {
		preferences = context.getSharedPreferences("SaveMessage", Context.MODE_PRIVATE);
	}

	public void saveMsg(String msg) {
		preferences.edit().putString("msg", msg).commit();
	}
}
