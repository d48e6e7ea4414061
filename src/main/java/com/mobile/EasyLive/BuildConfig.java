package com.mobile.EasyLive;

import com.mobile.common.macro.Enum.AppVersionType;

/**
 * The build's settings. app_version_type is the brand of this build (Enum.AppVersionType; 5 and 6
 * are the PT builds); the system property "app_version_type" chooses another one at run time.
 */
public final class BuildConfig {
	public static final Integer app_version_type = Integer.getInteger("app_version_type",
			AppVersionType.AppTypeEasyLive.getValue());
}
