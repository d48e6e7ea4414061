/*
 * Converts platform objects into the app's Channel and Host values for playback and builds the
 * logon parameters for a platform channel. formatDetailToChannel reads the saved user and the
 * device list that the device list screen stores in BusinessControllerEx, so host captions are
 * filled only after that list has been loaded. A static Context set through setContext serves
 * callers that pass none.
 */
package com.mobile.pt.utils;

import android.content.Context;

import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.Host;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.po.PT_Device;
import com.mobile.pt.po.PT_DeviceDetails;
import com.mobile.wiget.business.BusinessControllerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * PT平台设备数据与登录参数的转换。列表转换出的通道，index为它在列表中的位置。
 */
public class PT_LogonFormatUtils {
	/**
	 * Fallback for formatDetailToChannel when its own context argument is null.
	 */
	private static Context context;

	/**
	 * 转换时没有传入Context就用这个。
	 */
	public static void setContext(Context c) {
		context = c;
	}

	/**
	 * Details that cannot be converted are skipped without leaving a gap: for [a, detail without
	 * objId, b] the result is a at index 0 and b at index 1.
	 */
	public static List<Channel> formatDetailsToChannels(Context context, List<PT_DeviceDetails> details) {
		List<Channel> channels = new ArrayList<Channel>();
		for (PT_DeviceDetails detail : details) {
			Channel channel = formatDetailToChannel(context, detail);
			if (channel != null) {
				channel.setIndex(channels.size());
				channels.add(channel);
			}
		}
		return channels;
	}

	public static List<Channel> formatDevices(List<PT_Device> devices) {
		List<Channel> channels = new ArrayList<Channel>();
		// Only id, caption and index are set; no Host is attached.
		for (PT_Device device : devices) {
			Channel channel = new Channel();
			channel.setStrId(device.getObjId());
			channel.setStrCaption(device.getCaption());
			channel.setIndex(channels.size());
			channels.add(channel);
		}
		return channels;
	}

	/**
	 * 通道详情转换为带所属设备（Host）的通道：设备以当前平台用户登录，名称取自已加载的平台设备列表。
	 */
	public static Channel formatDetailToChannel(Context context, PT_DeviceDetails details) {
		// A detail without objId cannot be played, so the callers skip it.
		if (details == null || details.getObjId() == null) {
			return null;
		}
		Channel channel = new Channel();
		channel.setStrId(details.getObjId());
		channel.setStrCaption(details.getCaption());
		channel.setStrHostId(details.getSupId());
		channel.setDevSupId(details.getSupId());
		channel.setAuthority(details.getAuthority());
		Host host = new Host();
		host.setStrId(details.getSupId());
		// Stays as set here when no loaded device has the parent's id.
		host.setStrCaption("");
		// With both contexts null the user is not read.
		PTUser user = PT_LoginUtils.getUserInfo(context != null ? context : PT_LogonFormatUtils.context);
		if (user != null) {
			host.setUsername(user.getUserName());
		}
		List<PT_Device> devices = BusinessControllerEx.getInstance().getDeviceList();
		if (devices != null) {
			// Linear scan over the loaded devices; if several share the id, the last one's caption
			// wins.
			for (PT_Device device : devices) {
				if (device.getObjId().equals(details.getSupId())) {
					host.setStrCaption(device.getCaption());
				}
			}
		}
		// Linked both ways: the host lists the channel and the channel points back to the host.
		host.getChannels().add(channel);
		channel.setHost(host);
		return channel;
	}

	/**
	 * 登录参数：通道id、平台用户和平台地址；调用者再设置module_s和res_type。
	 */
	public static LogonParaMsInfo formatParaMsFromChannel(PTUser user, Channel channel) {
		LogonParaMsInfo para = new LogonParaMsInfo();
		para.dev_id = channel.getStrId();
		// Without a user only dev_id is filled.
		if (user != null) {
			para.user_id = user.getUserId();
			para.pt_ip = user.getPtIp();
			para.pt_port = user.getPtPort();
		}
		return para;
	}
}
