package com.mobile.jni;

/**
 * Stand-in for the native video-surveillance SDK (its library can't be had): it plays the devices
 * and the platform server from a world file (system property "easylive.world", default
 * stubs/world.json).
 * TODO(issue 3): the world and the calls.
 */
public class BusinessJNIAPI {
	private static BusinessJNIAPI instance;

	public static synchronized BusinessJNIAPI GetInstance() {
		if (instance == null) {
			instance = new BusinessJNIAPI();
		}
		return instance;
	}

	public int buss_sdk_realplay_get_rx_bytes_per_sec(int playFd) {
		return -1;
	}

	public String buss_get_host_info_by_qrcode(String qrcode) {
		return null;
	}
}
