package com.mobile.mainframe.setting;

import android.app.Activity;

import com.mobile.common.vo.Channel;

import java.util.List;

/**
 * 编辑收藏夹的通道。
 * TODO(issue 8): this screen.
 */
public class MfrmEditFGChannelController extends Activity {

	public static void setDevicesForEasyLive(List<Channel> channels) {
	}
}
