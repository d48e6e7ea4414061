package com.mobile.pt.utils;

import android.content.Context;

import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.vo.Channel;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.po.PT_Device;
import com.mobile.pt.po.PT_DeviceDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * PT平台设备数据与登录参数的转换。
 * TODO(issue 10): the conversions.
 */
public class PT_LogonFormatUtils {

	public static void setContext(Context context) {
	}

	public static List<Channel> formatDetailsToChannels(Context context, List<PT_DeviceDetails> details) {
		return new ArrayList<Channel>();
	}

	public static List<Channel> formatDevices(List<PT_Device> devices) {
		return new ArrayList<Channel>();
	}

	public static Channel formatDetailToChannel(Context context, PT_DeviceDetails details) {
		return null;
	}

	public static LogonParaMsInfo formatParaMsFromDetailsList(PTUser user, Channel channel) {
		return new LogonParaMsInfo();
	}
}
