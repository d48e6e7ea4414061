/*
 * Groups the app's enums; each constant pairs with the integer that is stored or sent for it, and
 * ConnType also carries a display name.
 */
package com.mobile.common.macro;

/**
 * 应用中用到的枚举。
 */
public class Enum {

	/*应用品牌，值即BuildConfig.app_version_type；5、6为PT版本*/
	public enum AppVersionType {
		/**
		 * No constant here has the values 5 or 6, so code that maps an integer back to
		 * AppVersionType has to handle those values separately.
		 */
		AppTypeTiandy(0), AppTypeOem(1), AppTypeSmart(2), AppTypeEasyLive(3), AppTypeMobileLive(4), AppTypeMaxx_Mini(7);

		private int value;

		private AppVersionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/*设备连接方式*/
	public enum ConnType {
		P2P(0, "P2P"), DDNS(1, "DDNS");

		private int value;
		private String name;

		private ConnType(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}
	}

	/*DDNS连接的子类型*/
	public enum SubConnType {
		IPDOMAIN(1);

		private int value;

		private SubConnType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/*设备类型*/
	public enum DevType {
		NetVideoServer(0), IpCamera(1);

		private int value;

		private DevType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
