/*
 * Builds a PT_DeviceDetails from the content object of a device-details reply. Only objId is
 * required and throws JSONException when it is missing. The other fields fall back to an empty
 * string or 0.
 */
package com.mobile.pt.device;

import com.mobile.pt.po.PT_DeviceDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台回复的设备详情（ptGetItemById的content）转换为PT_DeviceDetails。
 */
public class PT_DeviceDetailsFormatUtils {

	public static PT_DeviceDetails formatDetailsFromJson(JSONObject content) throws JSONException {
		PT_DeviceDetails details = new PT_DeviceDetails();
		details.setObjId(content.getString("objId"));
		details.setCaption(content.optString("caption"));
		details.setObjTypeId(content.optInt("objTypeId"));
		details.setSupId(content.optString("supId"));
		details.setAuthority(content.optString("authority"));
		return details;
	}
}
