package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush push service's Android SDK, which is not served: it keeps whether push is
 * stopped and the tags and alias it is given, and delivers nothing by itself. Its intent actions
 * and extras are the names the app's receiver is registered for.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean stopped = false;
	private static Set<String> tags = new LinkedHashSet<String>();
	private static String alias = "";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * This does nothing in this stub, unlike JPush, whose init starts the push service and its
	 * registration, so no registration broadcast ever follows.
	 */
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void setTags(Context context, Set<String> newTags) {
		tags = new LinkedHashSet<String>(newTags);
	}

	public static Set<String> getTags(Context context) {
		return new LinkedHashSet<String>(tags);
	}

	public static void setAlias(Context context, String newAlias) {
		alias = newAlias;
	}

	public static String getAlias(Context context) {
		return alias;
	}
}
