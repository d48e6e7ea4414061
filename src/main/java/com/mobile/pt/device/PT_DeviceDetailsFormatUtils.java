package com.mobile.pt.device;

import com.mobile.pt.po.PT_DeviceDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台回复的设备详情转换为PT_DeviceDetails。
 * TODO(issue 10): the fields.
 */
public class PT_DeviceDetailsFormatUtils {

	public static PT_DeviceDetails formatDetailsFromJson(JSONObject content) throws JSONException {
		return new PT_DeviceDetails();
	}
}
