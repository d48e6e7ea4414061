/*
 * Builds the add-device form and turns its fields into a Host for the delegate, which is the
 * controller. A save or preview click validates all four fields and classifies the address as a
 * 22-digit P2P ID or an IP or host with a port for DDNS. Only on success does it call
 * onClickSaveBtn or onClickPreViewBtn with the new host. The arrow button opens a
 * DeviceSearchListView under the address row and asks the delegate to start LAN discovery; results
 * come back through updataDeviceSelfDiscoveryListView, and picking an entry copies it into the
 * fields. getDDNSInfo leaves the parsed address and port in fields that getAddDeviceInfo reads
 * right after.
 */
package com.mobile.device.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.macro.Enum;
import com.mobile.common.util.CheckInput;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;

import java.util.List;
import java.util.UUID;

public class MfrmAddDeviceView extends BaseView implements
		DeviceSearchListView.DeviceSearchListViewDelegate {
	/**
	 * Default username that setID fills in.
	 */
	private final String ADMIN = "admin";

	public MfrmAddDeviceView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	private TextView titleTxt;
	private RelativeLayout productIdRL;
	private EditText productIdEditTxt;
	private EditText deviceCaptionEditTxt;
	private EditText deviceUsernameEditTxt;
	private EditText devicePasswordEditTxt;
	private ImageView backImg;
	private Button addDeviceSaveBtn;
	private Button addDevicePreviewBtn;
	private LinearLayout deviceSaveLL;
	private ImageView saveImgBtn;
	private LinearLayout devicePreviewLL;
	private ImageView previewImgBtn;
	private ImageButton qrcodeBtn;

	private ImageView imgbtnSync;

	private ImageView iviporport;

	private DeviceSearchListView deviceSearchListView;
	/**
	 * Built by the last successful getAddDeviceInfo and passed to the delegate; a list pick also
	 * sets it, but save and preview rebuild it from the fields.
	 */
	private Host host;

	/**
	 * A P2P ID is exactly 22 digits; setID also takes this many characters from a scanned code.
	 */
	private int P2P_ID_LENGTH = 22;

	/**
	 * Written by getDDNSInfo; only meaningful after it returned the DDNS type.
	 */
	private String DDNSAddress;
	private int DDNSPort;
	/**
	 * Exclusive bounds, so ports 0 and 65535 are both rejected.
	 */
	private int DDNSPortMax = 65535;
	private int DDNSPortMin = 0;

	@Override
	protected void setInflate() {
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_device_add, this);
	}

	@Override
	public void initData(Object... data) {

	}

	@Override
	protected void initViews() {
		titleTxt = (TextView) findViewById(R.id.txt_title);
		titleTxt.setText(R.string.device_add);
		productIdRL = (RelativeLayout) findViewById(R.id.rl__device_productid);
		productIdEditTxt = (EditText) findViewById(R.id.edittxt_device_add_productid);
		deviceCaptionEditTxt = (EditText) findViewById(R.id.edittxt_device_add_caption);
		deviceUsernameEditTxt = (EditText) findViewById(R.id.edittxt_device_add_username);
		devicePasswordEditTxt = (EditText) findViewById(R.id.edittxt_device_add_password);
		backImg = (ImageView) findViewById(R.id.img_back);
		addDeviceSaveBtn = (Button) findViewById(R.id.btn_deviceadd_save);
		addDevicePreviewBtn = (Button) findViewById(R.id.btn_deviceadd_preview);
		deviceSaveLL = (LinearLayout) findViewById(R.id.linearlayout_device_save);
		saveImgBtn = (ImageView) findViewById(R.id.img_deviceadd_save);
		devicePreviewLL = (LinearLayout) findViewById(R.id.linearlayout_device_preview);
		previewImgBtn = (ImageView) findViewById(R.id.img_deviceadd_preview);
		qrcodeBtn = (ImageButton) findViewById(R.id.imgbtn_qrcode);
		iviporport = (ImageView) findViewById(R.id.device_device_arrow_down);

		// Created in code rather than taken from the layout; it is shown anchored to the address
		// row.
		deviceSearchListView = new DeviceSearchListView(context);

		imgbtnSync = (ImageView) findViewById(R.id.imgbtn_sync);
	}

	@Override
	protected void addListener() {
		backImg.setOnClickListener(this);
		deviceSaveLL.setOnClickListener(this);
		saveImgBtn.setOnClickListener(this);
		devicePreviewLL.setOnClickListener(this);
		addDeviceSaveBtn.setOnClickListener(this);
		addDevicePreviewBtn.setOnClickListener(this);
		previewImgBtn.setOnClickListener(this);
		qrcodeBtn.setOnClickListener(this);
		iviporport.setOnClickListener(this);
		deviceSearchListView.setDelegate(this);
		imgbtnSync.setOnClickListener(this);
	}

	/**
	 * Codes shorter than 22 characters are ignored; a 30-character code fills ID and caption with
	 * its first 22 characters and the username with "admin", leaving the password empty.
	 */
	public void setID(String code) {
		if (code != null && code.length() >= P2P_ID_LENGTH) {
			String ID = code.substring(0, P2P_ID_LENGTH);
			productIdEditTxt.setText(ID);
			deviceCaptionEditTxt.setText(ID);
			deviceUsernameEditTxt.setText(ADMIN);
		}
	}

	/**
	 * Fills the form from scanned JSON; the password is left for the user to type.
	 */
	public void setText(String address, String caption, String username) {
		productIdEditTxt.setText(address);
		deviceUsernameEditTxt.setText(username);
		deviceCaptionEditTxt.setText(caption);
	}

	@Override
	protected void onClickListener(View v) {
		switch (v.getId()) {
		// Opening the list also starts discovery; the controller's flag keeps repeated clicks from
		// restarting it.
		case R.id.device_device_arrow_down:
			deviceSearchListView.showIpOrPortList(productIdRL);
			if (delegate instanceof MfrmAddDeviceViewDelegate) {
				((MfrmAddDeviceViewDelegate) delegate)
						.onClickDeviceSelfDiscoveryStart();
			}
			break;
		case R.id.imgbtn_qrcode:
			if (delegate instanceof MfrmAddDeviceViewDelegate) {
				((MfrmAddDeviceViewDelegate) delegate).onClickQrCodeBtn();
			}
			break;
		// Three views share the save action; if validation fails, its toast has already been shown
		// and the delegate is not called.
		case R.id.linearlayout_device_save:
		case R.id.img_deviceadd_save:
		case R.id.btn_deviceadd_save:
			if (getAddDeviceInfo()) {
				if (delegate instanceof MfrmAddDeviceViewDelegate) {
					((MfrmAddDeviceViewDelegate) delegate).onClickSaveBtn(host);
				}
			}
			break;
		case R.id.linearlayout_device_preview:
		case R.id.img_deviceadd_preview:
		case R.id.btn_deviceadd_preview:
			if (getAddDeviceInfo()) {
				if (delegate instanceof MfrmAddDeviceViewDelegate) {
					((MfrmAddDeviceViewDelegate) delegate)
							.onClickPreViewBtn(host);
				}
			}
			break;
		// Hides the keyboard for every field before leaving, since any of them may hold focus.
		case R.id.img_back:
			closeSoftKeyBoard(deviceCaptionEditTxt);
			closeSoftKeyBoard(devicePasswordEditTxt);
			closeSoftKeyBoard(deviceUsernameEditTxt);
			closeSoftKeyBoard(productIdEditTxt);

			if (delegate instanceof MfrmAddDeviceViewDelegate) {
				((MfrmAddDeviceViewDelegate) delegate).onClickBackBtn();
			}
			break;
		case R.id.imgbtn_sync:
			if (delegate instanceof MfrmAddDeviceViewDelegate) {
				((MfrmAddDeviceViewDelegate) delegate).onClickSync();
			}
			break;
		default:
			break;
		}
	}

	public void closeSoftKeyBoard(EditText ediView) {
		InputMethodManager mInputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(
				ediView.getWindowToken(), 0);
	}

	/**
	 * Returns true and sets host only when every check passes. The checks run in this order:
	 * non-empty fields, address, username, password. The first failure shows its toast and ends
	 * the method.
	 */
	private boolean getAddDeviceInfo() {
		boolean result = false;
		String productId = productIdEditTxt.getText().toString().trim();
		String deviceCaption = deviceCaptionEditTxt.getText().toString().trim();
		String deviceUsername = deviceUsernameEditTxt.getText().toString()
				.trim();
		String devicePassword = devicePasswordEditTxt.getText().toString()
				.trim();
		if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(deviceCaption)
				&& !TextUtils.isEmpty(deviceUsername)
				&& !TextUtils.isEmpty(devicePassword)) {
			// For a DDNS address this call also stores DDNSAddress and DDNSPort, which are read
			// below.
			int connType = checkDeviceAddress(productId);

			if (connType == 2) { // 判断非法性
				T.showShort(context, R.string.device_address_input_is_error);
			} else if (!CheckInput.InputName(deviceUsername)) {
				T.showShort(
						context,
						context.getResources().getString(
								R.string.device_remotesetting_edittext_username));
			} else if (!CheckInput.CheckPassword(devicePassword)) {
				T.showShort(
						context,
						context.getResources().getString(
								R.string.device_remotesetting_edittext_password));
			} else {
				host = new Host();
				if (connType == Enum.ConnType.P2P.getValue()) { // P2P
					host.setStrId(productId);
					host.setStrCaption(deviceCaption);
					host.setStrProductId(productId);
					host.setPassword(devicePassword);
					host.setUsername(deviceUsername);
					host.setStrOwnerId(AppMacro.APP_DEVICE_ID);
					host.setiConnType(connType);
					host.setStrDevTypeCaption(Enum.ConnType.P2P.getName());
				} else if (connType == Enum.ConnType.DDNS.getValue()) { // DDNS
					// Each attempt gets a fresh 32-character hex ID, a UUID without dashes, so the
					// controller's saved-ID check practically never matches a DDNS host;
					// duplicates show up through the add result codes instead.
					String strId = UUID.randomUUID().toString().replace("-", "");
					host.setStrId(strId);
					host.setStrCaption(deviceCaption);

					host.setAddress(DDNSAddress);
					host.setiPort(DDNSPort);

					host.setPassword(devicePassword);
					host.setUsername(deviceUsername);
					host.setiConnType(connType);
					host.setiSubConnType(Enum.SubConnType.IPDOMAIN.getValue());
					host.setStrDevTypeCaption(Enum.ConnType.DDNS.getName());
				}
				result = true;
			}
		} else {
			T.showShort(context, R.string.device_input_can_not_be_empty);
		}
		return result;
	}

	// 返回值: 0 为 P2P, 1 为 DDNS, 2 为非法地址
	private int checkDeviceAddress(String productId) {
		// A 22-digit string is always P2P and never reaches DDNS parsing.
		if (TextUtils.isDigitsOnly(productId)
				&& productId.length() == P2P_ID_LENGTH) {
			return Enum.ConnType.P2P.getValue();
		}
		return getDDNSInfo(productId);
	}

	private int getDDNSInfo(String productId) {
		int ConnTypeValue = 2;
		String PortStr = null;
		if (!productId.contains(":")) {
			if (!CheckInput.CheckIP(productId)) {
				return ConnTypeValue;
			}
			productId += ":3000";
		}
		// Splits at the last colon, so "cam.example.org:8080" gives address "cam.example.org" and
		// port 8080; DDNSAddress is written even if the port is then rejected.
		DDNSAddress = productId.substring(0, productId.lastIndexOf(":"));
		PortStr = productId.substring(productId.lastIndexOf(":") + 1);
		if (!TextUtils.isEmpty(DDNSAddress) && !TextUtils.isEmpty(PortStr)
				&& TextUtils.isDigitsOnly(PortStr) && PortStr.length() < 6 && DDNSPortMin < Integer.valueOf(PortStr) && Integer.valueOf(PortStr) < DDNSPortMax) {
			DDNSPort = Integer.valueOf(PortStr);
			ConnTypeValue = Enum.ConnType.DDNS.getValue();
		}
		return ConnTypeValue;
	}

	public void updataDeviceSelfDiscoveryListView(List<Host> hostlist) {
		deviceSearchListView.updateHostlist(hostlist);
	}

	@Override
	public void onClickDeviceSearchListItem(Host host) {
		if (host == null) {
			L.e("host == null");
		}
		// Fills the form from the picked entry; save and preview rebuild the host from these
		// fields anyway.
		this.host = host;
		productIdEditTxt.setText(host.getStrProductId());
		deviceCaptionEditTxt.setText(host.getStrCaption());
		deviceUsernameEditTxt.setText(host.getUsername());
		devicePasswordEditTxt.setText(host.getPassword());
	}

	@Override
	public void setDelegate(Object delegate) {
		// A delegate that does not implement the interface throws ClassCastException here.
		this.delegate = (MfrmAddDeviceViewDelegate) delegate;
	}

	public void setSyncBtnState(boolean isShow) {
		if (!isShow) {
			imgbtnSync.setVisibility(View.GONE);
		}else {
			imgbtnSync.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Implemented by the controller; every callback is fired from onClickListener, and the two
	 * that take a host fire only after validation.
	 */
	public interface MfrmAddDeviceViewDelegate {

		public void onClickBackBtn();

		public void onClickSaveBtn(Host host);

		public void onClickPreViewBtn(Host host);

		public void onClickDeviceSelfDiscoveryStart();

		public void onClickQrCodeBtn();

		public void onClickSync();

	}
}
