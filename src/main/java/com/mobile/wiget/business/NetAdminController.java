/*
 * Keeps one shared LAN-search object whose two flags gate the search. NetAdminStartup must run
 * first, and NetAdminSetNotify copies that state into the notify flag. NetAdminSeekServers then
 * parses the native call's JSON array on a new thread named netadmin and hands each entry's fields
 * to the delegate on that thread, not the main thread. Calls return 0 on success and -1 when
 * startup has not run.
 */
package com.mobile.wiget.business;

import com.mobile.common.util.L;
import com.mobile.jni.BusinessJNIAPI;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 局域网设备搜索（单例）：NetAdminSeekServers在工作线程里把找到的每台设备交给FindServerNotifyFun。
 */
public class NetAdminController {

	public interface NetAdminControllerDelegate {
		void FindServerNotifyFun(String ip, String mac, String mask, String gateway, String dns, int chanNum,
				int serverPort, int clientPort, int deviceType, int httpPort, int productModel, String factoryID,
				String kernelVersion, String ocxVersion);
	}

	private static NetAdminController instance;
	private NetAdminControllerDelegate delegate;
	private boolean started;
	private boolean notify;

	public static synchronized NetAdminController GetInstance() {
		if (instance == null) {
			instance = new NetAdminController();
		}
		return instance;
	}

	public void setDelegate(NetAdminControllerDelegate delegate) {
		this.delegate = delegate;
	}

	public int NetAdminStartup() {
		started = true;
		return 0;
	}

	/** The found devices go to the delegate from now on. */
	public int NetAdminSetNotify() {
		// Calling this before startup leaves notify false, so later searches still run but report
		// no device.
		notify = started;
		return started ? 0 : -1;
	}

	/** Searches the LAN; -1 before NetAdminStartup. */
	public int NetAdminSeekServers() {
		if (!started) {
			return -1;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray found = new JSONArray(BusinessJNIAPI.GetInstance().buss_netadmin_seek_servers());
					for (int i = 0; i < found.length(); i++) {
						JSONObject d = found.getJSONObject(i);
						// The delegate is read once per entry into a local, so a setDelegate made
						// meanwhile cannot change it between the null check and the call.
						NetAdminControllerDelegate target = delegate;
						if (notify && target != null) {
							target.FindServerNotifyFun(d.getString("ip"), d.getString("mac"), d.getString("mask"), d.getString("gateway"),
									d.getString("dns"), d.getInt("chanNum"), d.getInt("serverPort"), d.getInt("clientPort"),
									d.getInt("deviceType"), d.getInt("httpPort"), d.getInt("productModel"), d.getString("factoryID"),
									d.getString("kernelVersion"), d.getString("ocxVersion"));
						}
					}
				} catch (Exception e) {
					// A missing key or bad JSON stops the loop at that entry, and entries already
					// handed on stay delivered. The caller has already received 0.
					L.e("NetAdminSeekServers " + e);
				}
			}
		}, "netadmin").start();
		return 0;
	}
}
