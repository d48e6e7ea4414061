/*
 * Lists the PTZ command codes used as Client_PTZ_Command.cmd: 0 stops, 1 to 8 move in four
 * straight and four diagonal directions, and 9 to 12 zoom and focus.
 */
package com.mobile.common.macro;

/**
 * SDK的云台命令号。
 */
public class SDKMacro {
	public static final int PTZ_CMD_STOP = 0;
	public static final int PTZ_CMD_MOVE_UP = 1;
	public static final int PTZ_CMD_MOVE_DOWN = 2;
	public static final int PTZ_CMD_MOVE_LEFT = 3;
	public static final int PTZ_CMD_MOVE_RIGHT = 4;
	public static final int PTZ_CMD_MOVE_UPLEFT = 5;
	public static final int PTZ_CMD_MOVE_UPRIGHT = 6;
	public static final int PTZ_CMD_MOVE_DOWNLEFT = 7;
	public static final int PTZ_CMD_MOVE_DOWNRIGHT = 8;
	public static final int PTZ_CMD_ZOOM_IN = 9;
	public static final int PTZ_CMD_ZOOM_OUT = 10;
	public static final int PTZ_CMD_FOCUS_ON = 11;
	public static final int PTZ_CMD_FOCUS_OUT = 12;
}
