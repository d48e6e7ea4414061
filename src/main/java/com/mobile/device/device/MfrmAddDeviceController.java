/*
 * Drives the add-device screen: its view validates the form and calls back here to save or
 * preview, and this activity stores the host through BusinessController. P2P hosts are added
 * synchronously and the error code is checked at once. DDNS hosts start a task whose result comes
 * back later in MessageNotify, matched by addDDNSFd. Scan results, from the launch extras or from
 * the QR screen, prefill the form and set channelCount, which is copied into the host on save. LAN
 * discovery results arrive in FindServerNotifyFun and are posted to MyHandler, which drops
 * duplicates and refreshes the view's drop-down list.
 */
package com.mobile.device.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;
import com.mobile.wiget.business.NetAdminController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrmAddDeviceController extends BaseController implements
		MfrmAddDeviceView.MfrmAddDeviceViewDelegate,
		NetAdminController.NetAdminControllerDelegate {

	private MfrmAddDeviceView mfrmAddDeviceView;
	/**
	 * Kept free of duplicate product IDs by MyHandler, and emptied on each discovery start and on
	 * stop.
	 */
	private List<Host> hostlist;/* 设备自动搜索显示的主机列表 */
	private Handler handler;
	private Host host;
	/**
	 * Set only by the preview path and read after a successful add: when true, live view opens
	 * instead of the screen just closing; it is reset before leaving.
	 */
	private boolean isFromPriviewBtn = false; /* 是否是从设备添加点击预览f的UI */
	private boolean isFormVideoPlay = false;
	/**
	 * Only ever set to true, so LAN discovery is started at most once per activity instance.
	 */
	private boolean starDeviceSelfDiscoveryService = false;// 启动设备自动发现服务
															// 避免多次启动
	private static final int ACTIVITY_RESULT_SUCCESS = 10;
	/**
	 * Codes returned by addLocalP2PHost and carried in the "ret" field of DDNS add results; 0 is
	 * success.
	 */
	private static final int ACTIVE_RET_OPERATE_ADD_SUCCESS = 0;
	private static final int ACTIVE_RET_OPERATE_ADD_EXIST = -30;
	private static final int ACTIVE_RET_OPERATE_DEVICE_IP_EXIST = -31;
	/**
	 * Handle of the pending DDNS add task, -1 when none; MessageNotify ignores results whose fd
	 * differs, and onDestroy stops the task.
	 */
	private int addDDNSFd = -1;
	private static final int ACTIVE_RET_OPERATE_DEVICE_EXIST = -32;
	private static final int ACTIVE_RET_OPERATE_SYNC_FAILED = -1;

	private static final int SCAN_CODE_REQUEST_CODE = 1;

	private static final int SYNC_JUMP_REQUEST_CODE = 15;
	private static final int BACK_FROM_SYNC_SUCCESS = 10;

	private String scanCode;

	// 添加通道数量 根据扫一扫自动显示
	private int channelCount = 0;

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_device_add_controller);

		mfrmAddDeviceView = (MfrmAddDeviceView) findViewById(R.id.device_device_mfrmadddeviceview);
		mfrmAddDeviceView.setDelegate(this);
		// Registers for discovery callbacks; onDestroy clears this delegate again.
		NetAdminController.GetInstance().setDelegate(this);
		isFromPriviewBtn = false;

		// The handler is created on the thread running onCreateFunc, so discovery results posted
		// to it touch hostlist and the view on that thread.
		handler = new MyHandler();
		hostlist = new ArrayList<Host>();

		// scanCode is the "Code" extra. JSON with address, caption, username and channelCount fills
		// the form. Anything else lands in the catch, including JSON missing one of those keys
		// after setText already ran. There it is treated as a raw QR code.
		if (scanCode != null) {
			try {
				JSONObject json = new JSONObject(scanCode);
				mfrmAddDeviceView.setText(json.getString("address"),
						json.getString("caption"), json.getString("username"));
				channelCount = json.getInt("channelCount");
			} catch (JSONException e) {
				mfrmAddDeviceView.setID(scanCode);
				channelCount = getChannelCountQRcode(scanCode);
			}
		}

		// The sync button is shown only when MainActivity exists and reports cloud sync enabled;
		// without MainActivity the layout's default visibility stays.
		checkSyncState();
	}

	/**
	 * @Description 查看同步状态
	 */
	private void checkSyncState() {
		if (MainActivity.getInstanceActivity()!=null) {
			mfrmAddDeviceView
			.setSyncBtnState(MainActivity.getInstanceActivity().isSyncEasyCloud());
		}
		
	}

	@Override
	protected void getBundleData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			scanCode = bundle.getString("Code");
			isFormVideoPlay = bundle.getBoolean("form");
		}

	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size,
			Object udata) {

	}

	@Override
	public void onClickBackBtn() {
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mobile.device.device.MfrmAddDeviceView.
	 * MfrmAddDeviceViewDelegate#onClickSaveBtn(com.mobile.common.vo.Host)
	 * 
	 * 点击了保存
	 */
	@Override
	public void onClickSaveBtn(Host host) {
		isFromPriviewBtn = false;
		// Rejects a host whose ID matches any saved host; for P2P the ID is the product ID, so a
		// known device stops here before any add is tried.
		List<Host> savedHosts = BusinessController.getInstance().getAllHosts();
		for (Host ht : savedHosts) {
			if (ht.getStrId().equals(host.getStrId())) {
				T.showShort(this, R.string.device_is_already_exist);
				return;
			}
		}
		if (host == null || "".equals(host.getStrId())) {
			L.e("host == null");
		} else {
			this.host = host;
			// channelCount stays 0 unless a scan supplied one.
			this.host.setiChannelCount(channelCount);
			devInfoSave();
		}

	}

	/**
	 * Saves this.host according to its connection type; a host of any other type does nothing.
	 */
	private void devInfoSave() {
		if (host.getiConnType() == Enum.ConnType.P2P.getValue()) {

			int errNo = BusinessController.getInstance().addLocalP2PHost(host); // 增加主机列表
			// For P2P the result is known at once: -30 and -32 both mean the device already
			// exists, any other non-zero code is a generic failure, and the screen stays open for
			// editing.
			if (errNo != ACTIVE_RET_OPERATE_ADD_SUCCESS) {
				if (errNo == ACTIVE_RET_OPERATE_ADD_EXIST) {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_is_already_exist);
				} else if (errNo == ACTIVE_RET_OPERATE_DEVICE_EXIST) {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_is_already_exist);
				} else {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_add_failed);
				}

			} else {
				// Result 10 tells the caller a device was added; after a preview click the host is
				// also handed to video play and MainActivity is opened with
				// SWITCH_FROM_TO_VIDEOPLAY set to 1.
				setResult(ACTIVITY_RESULT_SUCCESS);
				if (isFromPriviewBtn) {
					isFromPriviewBtn = false;
					Intent intent = new Intent(this,
							MainActivity.class);
					MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 1;
					MfrmVideoPlayController.getInstance()
							.setHostInfoFromAddDevideUI(1, host);
					startActivity(intent);
					LogonController.getInstance().setThreadLoopType(1);
				}
				finish();
			}

		} else if (host.getiConnType() == Enum.ConnType.DDNS.getValue()) {

			// Stops any earlier pending DDNS add so only the newest task can match addDDNSFd.
			if (addDDNSFd != -1) {
				BusinessController.getInstance().stopTask(addDDNSFd);
				addDDNSFd = -1;
			}
			addDDNSFd = BusinessController.getInstance().addDDNSHost(host,
					messageCallBack);// 增加主机列表
			if (addDDNSFd != -1) {
				// A non-zero startTask return means the task did not start; the fd is kept and
				// later stopped by onDestroy or the next save.
				if (BusinessController.getInstance().startTask(addDDNSFd) != 0) {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_add_failed);
				}
			} else {
				T.showShort(mfrmAddDeviceView.getContext(),
						R.string.device_add_failed);
			}

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mobile.device.device.MfrmAddDeviceView.
	 * MfrmAddDeviceViewDelegate#onClickPreViewBtn(com.mobile.common.vo.Host)
	 * 点击了预览
	 */
	@Override
	public void onClickPreViewBtn(Host host) {
		// Same path as save except that isFromPriviewBtn is set, so a successful add opens live
		// view for the new host.
		List<Host> savedHosts = BusinessController.getInstance().getAllHosts();
		for (Host ht : savedHosts) {
			if (ht.getStrId().equals(host.getStrId())) {
				T.showShort(this, R.string.device_is_already_exist);
				return;
			}
		}
		isFromPriviewBtn = true;
		if (host == null || "".equals(host.getStrId())) {
			L.e("host == null");
		} else {
			this.host = host;
			this.host.setiChannelCount(channelCount);
			devInfoSave();
		}
	}

	@Override
	public void onClickQrCodeBtn() {
		Intent intent = new Intent(this, MfrmQRCode.class);
		startActivityForResult(intent, SCAN_CODE_REQUEST_CODE);
	}

	@Override
	public void onClickDeviceSelfDiscoveryStart() {
		if (!starDeviceSelfDiscoveryService) {
			starDeviceSelfDiscoveryService = true;
			// Discovery starts from an empty list, and the three calls run in this order: start
			// the service, register the notify callback, then seek servers.
			hostlist.clear();
			NetAdminController.GetInstance().NetAdminStartup();// 启动局它域设备搜索服务
			NetAdminController.GetInstance().NetAdminSetNotify();// 设置它的设备的回调函数
			NetAdminController.GetInstance().NetAdminSeekServers();// 开始搜索设备
		}
	}

	@Override
	public void onClickSync() {
		Intent intent = new Intent();
		intent.setClass(this, MfrmDeviceSyncController.class);
		startActivityForResult(intent, SYNC_JUMP_REQUEST_CODE);
		
	}

	/**
	 * Only clears the list; discovery is not stopped here and the start flag stays set.
	 */
	public void onClickDeviceSelfDiscoveryStop() {
		hostlist.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 10, e.g. from the sync screen, means a device was added elsewhere, so it is
		// passed up and this screen closes. RESULT_OK carries the QR screen's "Code" extra, parsed
		// like the launch extra. requestCode is not checked.
		if (resultCode == ACTIVITY_RESULT_SUCCESS) {
			setResult(ACTIVITY_RESULT_SUCCESS);
			finish();
		} else if (resultCode == RESULT_OK) {
			String returnData = data.getStringExtra("Code");
			try {

				JSONObject json = new JSONObject(returnData);
				mfrmAddDeviceView.setText(json.getString("address"),
						json.getString("caption"), json.getString("username"));
				channelCount = json.getInt("channelCount");
			} catch (JSONException e) {
				mfrmAddDeviceView.setID(returnData);
				channelCount = getChannelCountQRcode(returnData);
			}
		}
	}

	/**
	 * Asks the native layer for the host info of a QR code and reads "channel_count"; returns 0
	 * when the call returns null or the JSON lacks that integer.
	 */
	public int getChannelCountQRcode(String qrcode) {
		int channelCount = 0;
		String strJson = BusinessJNIAPI.GetInstance()
				.buss_get_host_info_by_qrcode(qrcode);
		if (strJson == null) {
			L.e("strJson == null");
		} else {
			try {
				JSONObject jo = new JSONObject(strJson);
				channelCount = jo.getInt("channel_count");
			} catch (JSONException e) {

			}
		}
		return channelCount;
	}
	
	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
		try {
			// Results for other task handles are ignored.
			if (fd == addDDNSFd) {
				JSONObject jo = new JSONObject(buf);
				// Same codes as the P2P path, but here -31 (IP in use) is told apart from -30 and
				// -32 (name in use).
				int errNo = jo.getInt("ret");
				if (errNo == ACTIVE_RET_OPERATE_ADD_SUCCESS) {
					setResult(ACTIVITY_RESULT_SUCCESS);
					if (isFromPriviewBtn) {
						isFromPriviewBtn = false;
						Intent intent = new Intent(
								this,
								MainActivity.class);
						MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 1;
						MfrmVideoPlayController.getInstance()
								.setHostInfoFromAddDevideUI(1, host);
						startActivity(intent);
						LogonController.getInstance().setThreadLoopType(1);
					}
					finish();

				} else if (errNo == ACTIVE_RET_OPERATE_DEVICE_IP_EXIST) {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_ip_is_already_exist);
				} else if (errNo == ACTIVE_RET_OPERATE_ADD_EXIST
						|| errNo == ACTIVE_RET_OPERATE_DEVICE_EXIST) {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_name_is_already_exist);
				} else {
					T.showShort(mfrmAddDeviceView.getContext(),
							R.string.device_add_failed);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void FindServerNotifyFun(String ip, String mac, String mask,
			String gateway, String dns, int chanNum, int serverPort,
			int clientPort, int deviceType, int httpPort, int productModel,
			String factoryID, String kernelVersion, String ocxVersion) {
		Host host = new Host();
		// Removes every "ID" substring from factoryID; for example "ID12345" becomes "12345", used
		// as both caption and product ID.
		String ID = factoryID.replace("ID", "");
		if (!TextUtils.isEmpty(ID)) {
			// Only device types 4 and 12 are offered; a discovered host gets an empty strId and no
			// credentials, so the form must be completed before saving.
			if (deviceType == 4 || deviceType == 12) {
				host.setStrId("");
				host.setStrCaption(ID);
				host.setStrProductId(ID);
				host.setStrOwnerId(AppMacro.APP_DEVICE_ID);
				host.setiConnType(Enum.ConnType.P2P.getValue());
				host.setStrDevTypeCaption(Enum.ConnType.P2P.getName());

				Message msg = new Message();
				msg.obj = host;
				msg.what = 1;
				// Hands the host to MyHandler instead of touching hostlist on the discovery
				// callback's thread.
				handler.sendMessage(msg);
			}
		}
	}

	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				Host host = (Host) msg.obj;
				for (int i = 0; i < hostlist.size(); i++) {
					String productId = hostlist.get(i).getStrProductId();
					// A product ID already in the list is dropped, so repeated replies from one
					// device show once.
					if (host.getStrProductId().equals(productId)) {
						return;
					}
				}
				hostlist.add(host);
				mfrmAddDeviceView.updataDeviceSelfDiscoveryListView(hostlist);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (starDeviceSelfDiscoveryService) {
			onClickDeviceSelfDiscoveryStop();
		}
		// Unregisters so discovery callbacks stop reaching this activity; a pending DDNS add is
		// then stopped with stopTaskEx.
		NetAdminController.GetInstance().setDelegate(null);
		if (addDDNSFd != -1) {
			BusinessController.getInstance().stopTaskEx(addDDNSFd);
			addDDNSFd = -1;
		}
	}

}
