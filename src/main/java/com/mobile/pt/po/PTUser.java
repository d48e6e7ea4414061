/*
 * Serializable holder of the platform login. PT_LoginUtils fills it from and saves it to
 * SharedPreferences, the welcome screen passes it to the login screen as an Intent extra and
 * updates it after an automatic login, and the device list reads userId and platformId from it.
 */
package com.mobile.pt.po;

import java.io.Serializable;

/**
 * PT平台的登录用户。
 */
public class PTUser implements Serializable {
	/**
	 * Fixed so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private String ptIp;
	private String ptTrueIp;
	private int ptPort;
	/**
	 * Written by the welcome screen as yyyy-MM-dd HH:mm:ss after a successful login.
	 */
	private String lastLoginTime;
	/**
	 * Taken from the "content" of the login reply; used as the user in platform item queries and
	 * as the push alias.
	 */
	private String userId;
	/**
	 * True means no automatic login at start. PT_LoginUtils reads true when the key is missing,
	 * and the welcome screen sets false after a successful login.
	 */
	private boolean logOut;
	/**
	 * Root of the device tree and the push tag; the welcome screen overwrites it only when the
	 * login reply contains platformId.
	 */
	private String platformId;
	private String cmsId;
	private int cmsPort;
	private int platformVersion;
	private int level;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPtIp() {
		return ptIp;
	}
	public void setPtIp(String ptIp) {
		this.ptIp = ptIp;
	}
	public String getPtTrueIp() {
		return ptTrueIp;
	}
	public void setPtTrueIp(String ptTrueIp) {
		this.ptTrueIp = ptTrueIp;
	}
	public int getPtPort() {
		return ptPort;
	}
	public void setPtPort(int ptPort) {
		this.ptPort = ptPort;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public boolean isLogOut() {
		return logOut;
	}
	public void setLogOut(boolean logOut) {
		this.logOut = logOut;
	}
	public String getPlatformId() {
		return platformId;
	}
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	public String getCmsId() {
		return cmsId;
	}
	public void setCmsId(String cmsId) {
		this.cmsId = cmsId;
	}
	public int getCmsPort() {
		return cmsPort;
	}
	public void setCmsPort(int cmsPort) {
		this.cmsPort = cmsPort;
	}
	public int getPlatformVersion() {
		return platformVersion;
	}
	public void setPlatformVersion(int platformVersion) {
		this.platformVersion = platformVersion;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
}
