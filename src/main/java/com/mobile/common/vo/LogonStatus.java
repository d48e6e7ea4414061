/*
 * Holds the login and device-info state for one Host: the network ids of the logon and host-info
 * requests, whether each one succeeded, and whether a password error was seen. Both ids start at
 * -1 and keep that value until their setters store an id.
 */
package com.mobile.common.vo;

public class LogonStatus {

	private Host host;
	
	/*登录id*/
	private int logonFd = -1;
	/*是否登录成功*/
	private boolean isLogon = false;
	
	/*是否获取设备信息*/
	private boolean isGetHostInfoSucess;
	
	/*获取设备信息的网络id*/
	private int getHostInfoFd = -1;
	
	/**
	 * Kept apart from isLogon. It starts false and changes only through setPwdError.
	 */
	private boolean isPwdError = false;
	
	public int getGetHostInfoFd() {
		return getHostInfoFd;
	}
	public void setGetHostInfoFd(int getHostInfoFd) {
		this.getHostInfoFd = getHostInfoFd;
	}
	public Host getHost() {
		return host;
	}
	public void setHost(Host host) {
		this.host = host;
	}
	public int getLogonFd() {
		return logonFd;
	}
	public void setLogonFd(int logonFd) {
		this.logonFd = logonFd;
	}
	public boolean isLogon() {
		return isLogon;
	}
	public void setLogon(boolean isLogon) {
		this.isLogon = isLogon;
	}
	public boolean isGetHostInfoSucess() {
		return isGetHostInfoSucess;
	}
	public void setGetHostInfoSucess(boolean isGetHostInfoSucess) {
		this.isGetHostInfoSucess = isGetHostInfoSucess;
	}
	public boolean isPwdError() {
		return isPwdError;
	}
	public void setPwdError(boolean isPwdError) {
		this.isPwdError = isPwdError;
	}
	
	
	
}
