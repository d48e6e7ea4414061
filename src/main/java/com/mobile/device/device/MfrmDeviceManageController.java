/*
 * Fragment that lists the hosts saved through BusinessController and lets the user add, edit,
 * delete, inspect or share them. For each row action, the list adapter calls back into this class
 * through DeviceManagerAdapterDelegate. The add button opens MfrmAddDeviceController for a result.
 * Every path that changes hosts ends in refreshHostList, which reloads all hosts from
 * BusinessController and redraws the list. onResume reloads as well, so the list is current
 * whenever the user comes back from another screen.
 */
package com.mobile.device.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseFragmentController;
import com.mobile.common.macro.Enum.ConnType;
import com.mobile.common.util.CheckInput;
import com.mobile.common.util.T;
import com.mobile.common.vo.Host;
import com.mobile.wiget.business.BusinessController;

/**
 * 设备管理：列出本地保存的设备，可添加、修改、删除、查看信息，长按二维码分享。
 */
public class MfrmDeviceManageController extends BaseFragmentController implements
		DeviceManagerAdapter.DeviceManagerAdapterDelegate, View.OnClickListener {

	/**
	 * Request code for the add-device screen. onActivityResult does not check it and decides only
	 * on the result code.
	 */
	private static final int ADD_DEVICE_REQUEST_CODE = 1;
	/**
	 * Result code 10 means hosts were added. MfrmDeviceSyncController sets the same value when it
	 * finishes successfully.
	 */
	private static final int ACTIVITY_RESULT_SUCCESS = 10;
	private DeviceManagerAdapter deviceManagerAdapter;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected View onCreateViewFunc(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_devicemanage_controller, null);
		view.findViewById(R.id.img_devicemanage_add).setOnClickListener(this);
		deviceManagerAdapter = new DeviceManagerAdapter(getActivity());
		// The adapter sends delete, edit, info and QR long-press actions back to this class.
		deviceManagerAdapter.setDelegate(this);
		((ListView) view.findViewById(R.id.listView)).setAdapter(deviceManagerAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here also covers returns from screens that changed hosts without sending
		// result 10.
		refreshHostList();
	}

	private void refreshHostList() {
		// Gives the adapter a freshly loaded list each time instead of editing rows in place.
		deviceManagerAdapter.setList(BusinessController.getInstance().getAllHosts());
		deviceManagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The add image is the only view this listener is registered on, so the clicked view is
		// not checked.
		startActivityForResult(new Intent(getActivity(), MfrmAddDeviceController.class), ADD_DEVICE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, including a cancel, leaves the list unchanged until the next
		// onResume.
		if (resultCode == ACTIVITY_RESULT_SUCCESS) {
			refreshHostList();
		}
	}

	@Override
	public void onDeleteHost(int position, final Host host) {
		new AlertDialog.Builder(getActivity()).setTitle(R.string.device_delete_dialog_title)
				.setMessage(R.string.device_delete_dialog_message)
				.setPositiveButton(R.string.device_delete_dialog_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// deleteHost returns 0 on success. Any other value shows a toast. The list
						// is reloaded in both cases so it matches what is stored.
						if (BusinessController.getInstance().deleteHost(host.getStrId()) != 0) {
							T.showShort(getActivity(), R.string.device_delete_failed);
						}
						refreshHostList();
					}
				}).setNegativeButton(R.string.device_delete_dialog_cancel, null).show();
	}

	/**
	 * 修改设备名称、用户名和密码，检查规则与添加设备相同。
	 */
	@Override
	public void onEditHost(int position, final Host host) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_device_modify, null);
		final EditText captionEditTxt = (EditText) view.findViewById(R.id.edittxt_device_add_caption);
		final EditText usernameEditTxt = (EditText) view.findViewById(R.id.edittxt_device_add_username);
		final EditText passwordEditTxt = (EditText) view.findViewById(R.id.edittxt_device_add_password);
		captionEditTxt.setText(host.getStrCaption());
		usernameEditTxt.setText(host.getUsername());
		passwordEditTxt.setText(host.getPassword());
		new AlertDialog.Builder(getActivity()).setTitle(R.string.device_modify_device).setView(view)
				.setPositiveButton(R.string.device_save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The trimmed input is written into the passed Host before the checks
						// below run. A rejected value therefore stays in this object until
						// refreshHostList reloads the list from BusinessController.
						host.setStrCaption(captionEditTxt.getText().toString().trim());
						host.setUsername(usernameEditTxt.getText().toString().trim());
						host.setPassword(passwordEditTxt.getText().toString().trim());
						// Checks run in this order: caption, then username, then password. The
						// first failure shows its toast, and modifyHost is not called.
						if (TextUtils.isEmpty(host.getStrCaption())) {
							T.showShort(getActivity(), R.string.device_input_can_not_be_empty);
						} else if (!CheckInput.InputName(host.getUsername())) {
							T.showShort(getActivity(), R.string.device_remotesetting_edittext_username);
						} else if (!CheckInput.CheckPassword(host.getPassword())) {
							T.showShort(getActivity(), R.string.device_remotesetting_edittext_password);
						} else {
							int ret = BusinessController.getInstance().modifyHost(host);
							if (ret != 0) {
								// A return of -30 from modifyHost is shown as "name already
								// exists". Every other non-zero value shows the generic modify
								// failure.
								T.showShort(getActivity(), ret == -30 ? R.string.device_name_is_already_exist : R.string.device_modify_failed);
							}
						}
						refreshHostList();
					}
				}).setNegativeButton(R.string.device_delete_dialog_cancel, null).show();
	}

	@Override
	public void onShowHostInfo(int position, Host host) {
		// P2P hosts show their product id. Every other connection type shows address:port.
		String address = host.getiConnType() == ConnType.P2P.getValue() ? getString(R.string.device_product_id) + ":" + host.getStrProductId()
				: getString(R.string.device_ip_name) + ":" + host.getAddress() + ":" + host.getiPort();
		// The device type text comes from the adapter, so the dialog matches the list row.
		String info = getString(R.string.device_name) + ":" + host.getStrCaption() + "\n"
				+ getString(R.string.device_type) + ":" + deviceManagerAdapter.getDeviceType(host) + "\n"
				+ address + "\n"
				+ getString(R.string.device_username) + ":" + host.getUsername() + "\n"
				+ getString(R.string.device_number) + ":" + host.getiChannelCount();
		new AlertDialog.Builder(getActivity()).setTitle(R.string.device_details).setMessage(info)
				.setPositiveButton(R.string.device_delete_dialog_sure, null).show();
	}

	@Override
	public void onLongClickHostQRCode(int position, Host host, String codePathStr) {
		// The QR image path comes from the adapter. If that file does not exist, show() only logs
		// and no chooser opens.
		MDlgShareToOtherApplicationView shareView = new MDlgShareToOtherApplicationView(getActivity());
		shareView.setShareFilePath(codePathStr);
		shareView.show();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}
}
