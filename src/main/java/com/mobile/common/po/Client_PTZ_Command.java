/*
 * All fields default to 0, and cmd 0 is PTZ_CMD_STOP.
 */
package com.mobile.common.po;

/**
 * 云台命令（SDKMacro.PTZ_CMD_*）与速度。
 */
public class Client_PTZ_Command {
	public int cmd;
	public int speed;
	public int param;
}
