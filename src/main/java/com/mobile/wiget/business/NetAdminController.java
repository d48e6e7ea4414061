package com.mobile.wiget.business;

/**
 * 局域网设备搜索（单例）。
 * TODO(issue 3): LAN discovery through the SDK.
 */
public class NetAdminController {

	public interface NetAdminControllerDelegate {
		void FindServerNotifyFun(String ip, String mac, String mask, String gateway, String dns, int chanNum,
				int serverPort, int clientPort, int deviceType, int httpPort, int productModel, String factoryID,
				String kernelVersion, String ocxVersion);
	}

	private static NetAdminController instance;
	private NetAdminControllerDelegate delegate;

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
		return 0;
	}

	public int NetAdminSetNotify() {
		return 0;
	}

	public int NetAdminSeekServers() {
		return 0;
	}
}
