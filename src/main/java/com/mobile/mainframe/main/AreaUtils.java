/*
 * Keeps the user's area and related flags in the private "AREA" SharedPreferences file, and can
 * also detect the area from the network. Detection resolves a publish host name and the three
 * regional host names, then checks which regional address equals the publish address. getArea and
 * setArea hold the area code under "CODE". shouldNotice, closeNotice and openNotice toggle
 * "NOTICE", and startUpTimes with startUpTimesAdd keep a launch counter under "TIMES".
 * getNameCNByAreaCode turns a code into a display string from resources.
 */
package com.mobile.mainframe.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.EasyLive.R;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AreaUtils {
	
	public static final int AREA_CHINA = 1;
	
	public static final int AREA_AMARICA = 2;
	
	/**
	 * Area codes are 1, 2 and 4.
	 */
	public static final int AREA_EUROPE = 4;
	
	public static final String SERVER_ADDRESS_PUBLISH = "publish.area-service.example";
	
	public static final String SERVER_ADDRESS_CHINA = "cn.area-service.example";
	
	public static final String SERVER_ADDRESS_AMARICA = "us.area-service.example";
	
	public static final String SERVER_ADDRESS_EUROPE = "eu.area-service.example";
	
	public static final int MSG_WHAT_NOTICE = 21;
	
	public static final int MSG_WHAT_FINISH = 22;
	
	public static int getArea(Context context){
		SharedPreferences p = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
		// Gives -1 when no area has been stored yet, the same value getAreaByNet returns when
		// detection finds nothing.
		return p.getInt("CODE", -1);
	}
	
	public static boolean setArea(Context context, int area){
		boolean isSuc = false;
		// Any non-negative value is written, not only the three area constants; a negative value
		// writes nothing and makes the method return false.
		if(area >=0){
			SharedPreferences p = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = p.edit();
	        editor.putInt("CODE", area);
	        editor.commit();
	        isSuc = true;
		}
        return isSuc;
	}
	
	// 比对发布域名与各区域服务器域名解析出的地址来判断所在区域
	public static int getAreaByNet(Context context){
		int area = -1;
		// Each getInetAddress call does a blocking DNS lookup; a name that fails to resolve yields
		// an empty string, so an unresolved regional host can never match.
		String add_publish = getInetAddress(SERVER_ADDRESS_PUBLISH).trim();
		String add_china = getInetAddress(SERVER_ADDRESS_CHINA).trim();
		String add_amarica = getInetAddress(SERVER_ADDRESS_AMARICA).trim();
		String add_europe = getInetAddress(SERVER_ADDRESS_EUROPE).trim();
		// Regions are tried in the order America, Europe, China, and the first match wins. If the
		// publish host resolves to the same address as the eu host, the result is AREA_EUROPE (4);
		// with no match, or no publish address, the result stays -1.
		if(!"".equals(add_publish)){
			if(add_publish.equals(add_amarica)){
				area = AREA_AMARICA;
			}else if(add_publish.equals(add_europe)){
				area = AREA_EUROPE;
			}else if(add_publish.equals(add_china)){
				area = AREA_CHINA;
			}
		}
		return area;
	}
	
	public static String getInetAddress(String host){
		String address = "";
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			// Only the single address that getByName returns is compared, in its textual form.
			address = inetAddress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			address = "";
		}
		return address;
	}
	
	public static boolean shouldNotice(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
		int notice = prefs.getInt("NOTICE", -1);
		// Stays true until closeNotice stores 0; openNotice stores -1 again to re-enable the
		// notice.
		return notice == -1;
	}
	
	public static void closeNotice(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NOTICE", 0);
        editor.commit();
	}
	
	public static void openNotice(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NOTICE", -1);
        editor.commit();
	}
	
	public static String getNameCNByAreaCode(Context context, int area){
		String areaName = "";
		switch (area) {
		case AREA_CHINA:
			areaName = context.getResources().getString(R.string.area_notice_area_china);
			break;
			
		case AREA_AMARICA:
			areaName = context.getResources().getString(R.string.area_notice_area_amarica);
			break;
			
		case AREA_EUROPE:
			areaName = context.getResources().getString(R.string.area_notice_area_europe);
			break;
			
		default:
			// Unknown codes, including the -1 "no area" value, give an empty name.
			break;
		}
		return areaName;
	}
	
	public static int startUpTimes(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
		return prefs.getInt("TIMES", 0);
	}
	
	public static void startUpTimesAdd(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AREA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Read-then-write increment: a stored 2 becomes 3, and with nothing stored it counts from
        // 0 and writes 1.
        editor.putInt("TIMES", startUpTimes(context)+1);
        editor.commit();
	}
}
