/*
 * Holds mutable static UI flags that screens share, plus two string markers for whether a password
 * is set.
 */
package com.mobile.common.macro;

/**
 * 界面共用的状态与常量。
 */
public class UIMacro {
	/*本次运行是否可提示新版本*/
	public static boolean IS_FIRST_ENTER = true;
	/*侧滑菜单是否拦截触摸，引导图显示时为false*/
	public static boolean IS_INTERCEPT_TOUCH = true;
	/*手机当前网络类型，见NetUtils.getAPNType*/
	public static int PHONE_NET_STATE = 0;

	public static final String HAS_PASSWORD = "HAS_PASSWORD";
	public static final String NO_PASSWORD = "NO_PASSWORD";
}
