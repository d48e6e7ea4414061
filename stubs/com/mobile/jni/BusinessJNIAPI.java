package com.mobile.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mobile.common.macro.SDKMacro;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the native video-surveillance SDK (its library can't be had): it plays the devices
 * and the platform server from a world file (system property "easylive.world", default
 * stubs/world.json, relative to the working directory), read again by buss_init when its content
 * changed (which also ends every session of the previous world). Every answer is computed from the
 * world and the call's input; what a run changes (read marks, deleted alarms, image parameters,
 * stream bit rates, feedback) lasts until the world is read again.
 *
 * The world file (JSON; every key but a device's id is optional):
 * <pre>
 * {"devices": [{                        a device: "p2p" (22 digits) or "address" + "port" (3000)
 *     "p2p": "1234567890123456789012", "address": "127.0.0.1", "port": 3000,
 *     "caption": "Shop", "user": "admin", "password": "", "online": true,
 *     "type": 0,                          Enum.DevType: 0 NetVideoServer, 1 IpCamera
 *     "talk": true, "lan": false,         talk enabled; seen by LAN discovery
 *     "maxLinks": 8,                      streams at once, more get "too many connections" (22)
 *     "channels": [{"caption": "Door", "status": 1,     status 0: no video signal (21)
 *         "realplay": 1, "ptz": 1, "talk": 1, "frontTalk": 1,   rights, 1 = allowed
 *         "ptzHeldBy": 0}]}],             a user of this level holds the PTZ: lower levels get 44
 *  "cloud": [{"device": "&lt;p2p&gt;", "channels": [1, 0]}],   the cloud account's P2P devices,
 *                                         each with its channels shown (1) or not (0)
 *  "versions": {"3": {"version": "2.0.0.2", "filePath": "http://localhost/x.apk", "param": "notes"}},
 *                                         latest version per app type (getLastestVersion)
 *  "maintenance": {"status": 3, "title": "", "info": ""},
 *  "alarms": [{"sid": "a1", "device": "&lt;p2p&gt;", "channel": 0, "typeId": 1, "type": "motion",
 *     "time": "2026-12-01 10:00:00", "description": "", "read": 0}],
 *  "platform": {"caption": "Platform", "port": 0,   port 0: any port reaches it
 *     "users": [{"name": "pt", "password": "pt", "id": "u1", "platformId": "p1", "level": 1}],
 *     "devices": [{"id": "pd1", "caption": "Gate", "device": "&lt;world device id&gt;", "authority": "4,5,11",
 *         "channels": [{"id": "pc1", "caption": "Gate 1", "num": 0, "authority": "4,5,11"}]}],
 *     "logs": [{"id": "l1", "obj": "pc1", "time": "2026-12-01 10:00:00", "description": "",
 *         "typeId": 11, "typeCaption": "motion"}]}}
 * </pre>
 * A device's id is its "p2p" id, else "address:port". fds (logon, play, talk) start at 1001.
 */
public class BusinessJNIAPI {

	/** Device events (play 40/14/21/22, talk 17/18, PTZ 44), called from the SDK's thread. */
	public interface NotifyCallback {
		void onNotify(int fd, int cmd, String buf);
	}

	private static BusinessJNIAPI instance;

	private String worldText;
	private JSONObject world = new JSONObject();
	private NotifyCallback notifyCallback;
	private int nextFd = 1001;
	private final Map<Integer, Session> sessions = new HashMap<Integer, Session>();
	private final Map<Integer, Play> plays = new HashMap<Integer, Play>();
	private final Map<Integer, Session> talks = new HashMap<Integer, Session>();
	private final Set<String> readAlarms = new HashSet<String>();
	private final Set<String> deletedAlarms = new HashSet<String>();
	private final Map<String, int[]> videoParams = new HashMap<String, int[]>();
	private final Map<String, Integer> bitRates = new HashMap<String, Integer>();
	/* where each channel's camera points: pan, tilt, zoom, focus, moved by the PTZ commands it took */
	private final Map<String, int[]> ptzPositions = new HashMap<String, int[]>();
	private final List<String> feedbacks = new ArrayList<String>();
	private int sipRegistrations;
	private ScheduledExecutorService timer;

	private static class Session {
		JSONObject dev;
		/* PT: the platform channel's number on the device, else -1 */
		int channel = -1;
	}

	private static class Play {
		Session session;
		int channel;
		int stream;
		int state;
		boolean sound;
		long[] chunks = new long[5];
		int tick;
		OutputStream record;
	}

	public static synchronized BusinessJNIAPI GetInstance() {
		if (instance == null) {
			instance = new BusinessJNIAPI();
		}
		return instance;
	}

	/**
	 * Reads the world file; a changed world ends the previous world's sessions and run state.
	 * Returns -1 when the file is missing or not JSON (the world is then empty).
	 */
	public synchronized int buss_init(String appPath) {
		String path = System.getProperty("easylive.world", "stubs/world.json");
		String text;
		try {
			text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			text = "{}";
		}
		if (text.equals(worldText)) {
			return world.length() > 0 ? 0 : -1;
		}
		worldText = text;
		for (Play play : plays.values()) {
			closeRecord(play);
		}
		sessions.clear();
		plays.clear();
		talks.clear();
		readAlarms.clear();
		deletedAlarms.clear();
		videoParams.clear();
		bitRates.clear();
		ptzPositions.clear();
		feedbacks.clear();
		try {
			world = new JSONObject(text);
		} catch (JSONException e) {
			world = new JSONObject();
		}
		return world.length() > 0 ? 0 : -1;
	}

	public synchronized void buss_set_notify_callback(NotifyCallback callback) {
		this.notifyCallback = callback;
	}

	// ------------------------------------------------------------------ devices

	private JSONArray devices() {
		return arr(world, "devices");
	}

	private static JSONArray arr(JSONObject o, String key) {
		JSONArray a = o == null ? null : o.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	private static String devId(JSONObject d) {
		String p2p = d.optString("p2p");
		return p2p.length() > 0 ? p2p : d.optString("address") + ":" + d.optInt("port", 3000);
	}

	/** The device with that P2P id or "address:port" (an address alone means port 3000). */
	private JSONObject findDevice(String id) {
		if (id == null) {
			return null;
		}
		String key = id.contains(":") || id.matches("\\d{22}") ? id : id + ":3000";
		for (int i = 0; i < devices().length(); i++) {
			JSONObject d = devices().optJSONObject(i);
			if (d != null && devId(d).equals(key)) {
				return d;
			}
		}
		return null;
	}

	private static JSONObject channel(JSONObject dev, int num) {
		return arr(dev, "channels").optJSONObject(num);
	}

	/**
	 * Logs in to a device: a fd, -1 when the device is unknown or offline, -2 for a wrong user name
	 * or password.
	 */
	public synchronized int buss_sdk_logon(String id, String user, String password) {
		JSONObject dev = findDevice(id);
		if (dev == null || !dev.optBoolean("online", true)) {
			return -1;
		}
		if (!dev.optString("user", "admin").equals(user) || !dev.optString("password").equals(password == null ? "" : password)) {
			return -2;
		}
		Session s = new Session();
		s.dev = dev;
		sessions.put(nextFd, s);
		return nextFd++;
	}

	/** Logs in to a platform device or channel for a platform user: a fd, or -1. */
	public synchronized int buss_sdk_logon_pt(String itemId, String userId) {
		JSONObject item = ptItem(itemId);
		if (item == null || ptUser(userId) == null) {
			return -1;
		}
		boolean isChannel = item.has("num");
		JSONObject dev = findDevice((isChannel ? ptItem(item.optString("supId")) : item).optString("device"));
		if (dev == null || !dev.optBoolean("online", true)) {
			return -1;
		}
		Session s = new Session();
		s.dev = dev;
		s.channel = isChannel ? item.optInt("num") : -1;
		sessions.put(nextFd, s);
		return nextFd++;
	}

	public synchronized int buss_sdk_logoff(int logonFd) {
		if (sessions.remove(logonFd) == null) {
			return -1;
		}
		for (Integer fd : new ArrayList<Integer>(plays.keySet())) {
			if (!sessions.containsValue(plays.get(fd).session)) {
				buss_sdk_realplay_stop(fd);
			}
		}
		return 0;
	}

	/**
	 * The logged-in device: {"devType","talkEnable","channelCount","channels":[{"caption","status",
	 * "realplay","ptz","talk","frontTalk"}]}, or null for an unknown fd.
	 */
	public synchronized String buss_sdk_get_device_info(int logonFd) {
		Session s = sessions.get(logonFd);
		if (s == null) {
			return null;
		}
		try {
			JSONArray channels = new JSONArray();
			for (int i = 0; i < arr(s.dev, "channels").length(); i++) {
				JSONObject c = channel(s.dev, i);
				channels.put(new JSONObject().put("caption", c.optString("caption", "CH" + (i + 1)))
						.put("status", c.optInt("status", 1)).put("realplay", c.optInt("realplay", 1))
						.put("ptz", c.optInt("ptz", 1)).put("talk", c.optInt("talk", 1))
						.put("frontTalk", c.optInt("frontTalk", 1)));
			}
			return new JSONObject().put("devType", s.dev.optInt("type")).put("talkEnable", s.dev.optBoolean("talk", true))
					.put("channelCount", channels.length()).put("caption", s.dev.optString("caption"))
					.put("channels", channels).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/** Fills out[i] with channel i's status (1 = video). 0, or -1 for an unknown fd. */
	public synchronized int buss_sdk_get_channel_status(int logonFd, int[] out) {
		Session s = sessions.get(logonFd);
		if (s == null) {
			return -1;
		}
		for (int i = 0; i < out.length; i++) {
			JSONObject c = channel(s.dev, i);
			out[i] = c == null ? 0 : c.optInt("status", 1);
		}
		return 0;
	}

	// ------------------------------------------------------------------ streams

	/**
	 * Opens a stream of channel (1-based; a PT channel's session plays its own channel), stream 0
	 * main / 1 sub: a play fd or -1. 100 ms later the device reports 40 (playing), 21 (no video
	 * signal), 22 (too many connections) or 14 (the logon was gone).
	 */
	public synchronized int buss_sdk_realplay_start(int logonFd, int channel, int stream) {
		Session s = sessions.get(logonFd);
		int num = s == null ? -1 : s.channel >= 0 ? s.channel : channel - 1;
		if (s == null || channel(s.dev, num) == null) {
			return -1;
		}
		final Play play = new Play();
		play.session = s;
		play.channel = num;
		play.stream = stream;
		final int fd = nextFd++;
		plays.put(fd, play);
		timer().schedule(new Runnable() {
			@Override
			public void run() {
				report(fd, play);
			}
		}, 100, TimeUnit.MILLISECONDS);
		return fd;
	}

	private void report(int fd, Play play) {
		NotifyCallback callback;
		synchronized (this) {
			if (plays.get(fd) != play) {
				return;
			}
			int links = 0;
			for (Play p : plays.values()) {
				links += p.session.dev == play.session.dev && p.state == 40 ? 1 : 0;
			}
			if (!sessions.containsValue(play.session)) {
				play.state = 14;
			} else if (channel(play.session.dev, play.channel).optInt("status", 1) != 1) {
				play.state = 21;
			} else if (links >= play.session.dev.optInt("maxLinks", 8)) {
				play.state = 22;
			} else {
				play.state = 40;
			}
			callback = notifyCallback;
		}
		if (callback != null) {
			callback.onNotify(fd, play.state, "");
		}
	}

	private synchronized ScheduledExecutorService timer() {
		if (timer == null) {
			timer = Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "sdk");
				t.setDaemon(true);
				return t;
			});
			timer.scheduleAtFixedRate(this::tick, 200, 200, TimeUnit.MILLISECONDS);
		}
		return timer;
	}

	/** Every 200 ms each playing stream receives a fifth of a second at its bit rate. */
	private synchronized void tick() {
		for (Play play : plays.values()) {
			int bytes = play.state == 40 ? bitRate(play) * 1000 / 8 / 5 : 0;
			play.chunks[play.tick++ % play.chunks.length] = bytes;
			if (play.record != null && bytes > 0) {
				try {
					byte[] frame = new byte[bytes];
					Arrays.fill(frame, (byte) play.tick);
					play.record.write(frame);
					play.record.flush();
				} catch (IOException e) {
					closeRecord(play);
				}
			}
		}
	}

	/** kbit/s: as set with buss_sdk_set_video_quality, else 1024 main / 256 sub. */
	private int bitRate(Play play) {
		Integer rate = bitRates.get(devId(play.session.dev) + "/" + play.channel + "/" + play.stream);
		return rate != null ? rate : play.stream == 0 ? 1024 : 256;
	}

	public synchronized int buss_sdk_realplay_stop(int playFd) {
		Play play = plays.remove(playFd);
		if (play == null) {
			return -1;
		}
		closeRecord(play);
		return 0;
	}

	/** Bytes received in the last second, or -1 for an unknown fd. */
	public synchronized int buss_sdk_realplay_get_rx_bytes_per_sec(int playFd) {
		Play play = plays.get(playFd);
		if (play == null) {
			return -1;
		}
		long sum = 0;
		for (long c : play.chunks) {
			sum += c;
		}
		return (int) sum;
	}

	public synchronized int buss_sdk_realplay_sound(int playFd, boolean open) {
		Play play = plays.get(playFd);
		if (play == null || play.state != 40) {
			return -1;
		}
		play.sound = open;
		return 0;
	}

	/** Writes the playing channel's current frame as a JPEG to path: 0, or -1. */
	public synchronized int buss_sdk_realplay_capture_pic(int playFd, String path) {
		Play play = plays.get(playFd);
		if (play == null || play.state != 40) {
			return -1;
		}
		return writeFrame(play.session.dev, play.channel, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), path);
	}

	private static int writeFrame(JSONObject dev, int num, String time, String path) {
		if (path == null || channel(dev, num) == null) {
			return -1;
		}
		Bitmap frame = Bitmap.createBitmap(352, 288, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.HSVToColor(new float[] { Math.abs((devId(dev) + num).hashCode()) % 360, 0.6f, 0.8f }));
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);
		Canvas canvas = new Canvas(frame);
		canvas.drawText(channel(dev, num).optString("caption", "CH" + (num + 1)), 10, 30, paint);
		canvas.drawText(time, 10, 270, paint);
		try (OutputStream out = new FileOutputStream(path)) {
			return frame.compress(Bitmap.CompressFormat.JPEG, 80, out) ? 0 : -1;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Records the stream to path; the file grows with the bytes received. 0, or -1. */
	public synchronized int buss_sdk_start_record(int playFd, String path) {
		Play play = plays.get(playFd);
		if (play == null || play.record != null || path == null) {
			return -1;
		}
		try {
			play.record = new FileOutputStream(path);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	public synchronized int buss_sdk_stop_record(int playFd) {
		Play play = plays.get(playFd);
		if (play == null || play.record == null) {
			return -1;
		}
		closeRecord(play);
		return 0;
	}

	private static void closeRecord(Play play) {
		try {
			if (play.record != null) {
				play.record.close();
			}
		} catch (IOException e) {
			// the file keeps what was written
		}
		play.record = null;
	}

	/**
	 * PTZ command at the user's level: 0; -1 without the channel's PTZ right, or (with event 44)
	 * when a user of a higher level holds the PTZ.
	 */
	public int buss_sdk_ptz_control(int playFd, int cmd, int speed, int level) {
		NotifyCallback callback;
		synchronized (this) {
			Play play = plays.get(playFd);
			if (play == null || channel(play.session.dev, play.channel).optInt("ptz", 1) != 1) {
				return -1;
			}
			if (level >= channel(play.session.dev, play.channel).optInt("ptzHeldBy", 0)) {
				String key = devId(play.session.dev) + "/" + play.channel;
				if (!ptzPositions.containsKey(key)) {
					ptzPositions.put(key, new int[4]);
				}
				movePtz(ptzPositions.get(key), cmd, speed);
				return 0;
			}
			callback = notifyCallback;
		}
		if (callback != null) {
			callback.onNotify(playFd, 44, "");
		}
		return -1;
	}

	/** A move command turns the camera by its speed; STOP and unknown commands leave it. */
	private static void movePtz(int[] position, int cmd, int speed) {
		int pan = 0, tilt = 0;
		if (cmd == SDKMacro.PTZ_CMD_MOVE_LEFT || cmd == SDKMacro.PTZ_CMD_MOVE_UPLEFT || cmd == SDKMacro.PTZ_CMD_MOVE_DOWNLEFT) {
			pan = -1;
		} else if (cmd == SDKMacro.PTZ_CMD_MOVE_RIGHT || cmd == SDKMacro.PTZ_CMD_MOVE_UPRIGHT || cmd == SDKMacro.PTZ_CMD_MOVE_DOWNRIGHT) {
			pan = 1;
		}
		if (cmd == SDKMacro.PTZ_CMD_MOVE_UP || cmd == SDKMacro.PTZ_CMD_MOVE_UPLEFT || cmd == SDKMacro.PTZ_CMD_MOVE_UPRIGHT) {
			tilt = 1;
		} else if (cmd == SDKMacro.PTZ_CMD_MOVE_DOWN || cmd == SDKMacro.PTZ_CMD_MOVE_DOWNLEFT || cmd == SDKMacro.PTZ_CMD_MOVE_DOWNRIGHT) {
			tilt = -1;
		}
		position[0] += pan * speed;
		position[1] += tilt * speed;
		position[2] += cmd == SDKMacro.PTZ_CMD_ZOOM_IN ? speed : cmd == SDKMacro.PTZ_CMD_ZOOM_OUT ? -speed : 0;
		position[3] += cmd == SDKMacro.PTZ_CMD_FOCUS_ON ? speed : cmd == SDKMacro.PTZ_CMD_FOCUS_OUT ? -speed : 0;
	}

	/** Where a channel's camera points: {"pan","tilt","zoom","focus"}, all 0 until it is moved. */
	public synchronized String buss_sdk_ptz_position(String deviceId, int channel) {
		int[] p = ptzPositions.containsKey(deviceId + "/" + channel) ? ptzPositions.get(deviceId + "/" + channel) : new int[4];
		try {
			return new JSONObject().put("pan", p[0]).put("tilt", p[1]).put("zoom", p[2]).put("focus", p[3]).toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Opens talk with the device (channel -1) or a channel (0-based): a talk fd or -1; 100 ms
	 * later 17 (ready) or 18 (the device has no talk, or the channel no talk right).
	 */
	public synchronized int buss_sdk_start_talk(int logonFd, int channel) {
		final Session s = sessions.get(logonFd);
		if (s == null) {
			return -1;
		}
		int num = s.channel >= 0 ? s.channel : channel;
		final boolean ok = s.dev.optBoolean("talk", true)
				&& (num < 0 || (channel(s.dev, num) != null && channel(s.dev, num).optInt("talk", 1) == 1));
		final int fd = nextFd++;
		talks.put(fd, s);
		timer().schedule(new Runnable() {
			@Override
			public void run() {
				NotifyCallback callback;
				synchronized (BusinessJNIAPI.this) {
					if (talks.get(fd) != s) {
						return;
					}
					callback = notifyCallback;
				}
				if (callback != null) {
					callback.onNotify(fd, ok ? 17 : 18, "");
				}
			}
		}, 100, TimeUnit.MILLISECONDS);
		return fd;
	}

	public synchronized int buss_sdk_talk_control(int talkFd, int capture, int play) {
		return talks.containsKey(talkFd) ? 0 : -1;
	}

	public synchronized int buss_sdk_stop_talk(int talkFd) {
		return talks.remove(talkFd) == null ? -1 : 0;
	}

	/** {"ret":0,"content":{"brightness","chroma","contrast","saturability"}} of channel (1-based). */
	public synchronized String buss_sdk_get_video_param(int logonFd, int channel) {
		int[] p = videoParam(logonFd, channel);
		try {
			return p == null ? "{\"ret\":-1}" : new JSONObject().put("ret", 0).put("content", new JSONObject()
					.put("brightness", p[0]).put("chroma", p[1]).put("contrast", p[2]).put("saturability", p[3])).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	/** Sets the four image parameters (0-100) of channel (1-based): {"ret":0} or {"ret":-1}. */
	public synchronized String buss_sdk_set_video_param(int logonFd, int channel, int brightness, int chroma, int contrast, int saturability) {
		int[] p = videoParam(logonFd, channel);
		int[] v = { brightness, chroma, contrast, saturability };
		for (int x : v) {
			if (x < 0 || x > 100) {
				return "{\"ret\":-1}";
			}
		}
		if (p == null) {
			return "{\"ret\":-1}";
		}
		System.arraycopy(v, 0, p, 0, 4);
		return "{\"ret\":0}";
	}

	private int[] videoParam(int logonFd, int channel) {
		Session s = sessions.get(logonFd);
		int num = s == null ? -1 : s.channel >= 0 ? s.channel : channel - 1;
		if (s == null || channel(s.dev, num) == null) {
			return null;
		}
		String key = devId(s.dev) + "/" + num;
		if (!videoParams.containsKey(key)) {
			videoParams.put(key, new int[] { 50, 50, 50, 50 });
		}
		return videoParams.get(key);
	}

	/** Sets a stream's bit rate (kbit/s, 32-8192) of channel (1-based): 0, or -1. */
	public synchronized int buss_sdk_set_video_quality(int logonFd, int channel, int stream, int resolution, int frameRate, int bitRate) {
		Session s = sessions.get(logonFd);
		int num = s == null ? -1 : s.channel >= 0 ? s.channel : channel - 1;
		if (s == null || channel(s.dev, num) == null || bitRate < 32 || bitRate > 8192 || frameRate <= 0) {
			return -1;
		}
		bitRates.put(devId(s.dev) + "/" + num + "/" + stream, bitRate);
		return 0;
	}

	/**
	 * Downloads the picture of an alarm of device hostId's channel (1-based) to savePath:
	 * {"ret":0,"content":{"pic_path":savePath}}; ret -1 when the device is unknown or offline.
	 */
	public synchronized String buss_sdk_get_picture(String savePath, String hostId, int channel, int alarmTypeId, String time) {
		JSONObject dev = findDevice(hostId);
		int ret = dev == null || !dev.optBoolean("online", true) ? -1 : writeFrame(dev, channel - 1, time, savePath);
		try {
			return new JSONObject().put("ret", ret).put("content", new JSONObject().put("pic_path", ret == 0 ? savePath : "")).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	/** {"channel_count":n} for a device the world knows by that P2P id, else null. */
	public synchronized String buss_get_host_info_by_qrcode(String qrcode) {
		String id = qrcode == null ? "" : qrcode.trim();
		JSONObject dev = id.length() >= 22 ? findDevice(id.substring(0, 22)) : null;
		return dev == null ? null : "{\"channel_count\":" + arr(dev, "channels").length() + "}";
	}

	/** The channels of the device that the cloud account shows (1 = visible), or null. */
	public synchronized int[] buss_get_host_cloud_channels(String productId) {
		JSONArray cloud = arr(world, "cloud");
		for (int i = 0; i < cloud.length(); i++) {
			JSONObject d = cloud.optJSONObject(i);
			if (d != null && d.optString("device").equals(productId)) {
				JSONArray c = arr(d, "channels");
				int[] enable = new int[c.length()];
				for (int j = 0; j < enable.length; j++) {
					enable[j] = c.optInt(j);
				}
				return enable;
			}
		}
		return null;
	}

	/**
	 * The cloud account's devices: {"ret":0,"content":[{"productId","caption","username",
	 * "password","channelCount","channelsEnable":[...]}]} (devices the world lacks are left out).
	 */
	public synchronized String buss_get_cloud_devices() {
		JSONArray cloud = arr(world, "cloud");
		JSONArray content = new JSONArray();
		try {
			for (int i = 0; i < cloud.length(); i++) {
				JSONObject dev = cloud.optJSONObject(i) == null ? null : findDevice(cloud.optJSONObject(i).optString("device"));
				if (dev != null) {
					content.put(new JSONObject().put("productId", devId(dev)).put("caption", dev.optString("caption"))
							.put("username", dev.optString("user", "admin")).put("password", dev.optString("password"))
							.put("channelCount", arr(dev, "channels").length()).put("channelsEnable", arr(cloud.optJSONObject(i), "channels")));
				}
			}
			return new JSONObject().put("ret", 0).put("content", content).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	/** Writes a QR code of content as a 24-bit BMP to path: 0, or -1. */
	public int buss_make_qrcode_picture(String content, String path) {
		if (content == null || content.length() == 0 || path == null) {
			return -1;
		}
		try (OutputStream out = new FileOutputStream(path)) {
			BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
			int w = m.getWidth(), h = m.getHeight(), row = (w * 3 + 3) / 4 * 4;
			byte[] bmp = new byte[54 + row * h];
			int[] header = { 0, 0x4d42, 2, 54 + row * h, 10, 54, 14, 40, 18, w, 22, h, 26, 1, 28, 24, 34, row * h };
			for (int i = 0; i < header.length; i += 2) {
				for (int b = 0; b < (header[i] == 0 || header[i] == 26 || header[i] == 28 ? 2 : 4); b++) {
					bmp[header[i] + b] = (byte) (header[i + 1] >> (8 * b));
				}
			}
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					byte v = m.get(x, h - 1 - y) ? 0 : (byte) 255;
					Arrays.fill(bmp, 54 + y * row + x * 3, 54 + y * row + x * 3 + 3, v);
				}
			}
			out.write(bmp);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * LAN discovery: the LAN-visible devices as [{"ip","mac","mask","gateway","dns","chanNum",
	 * "serverPort","clientPort","deviceType" (4 NetVideoServer, 12 IpCamera),"httpPort",
	 * "productModel","factoryID" ("ID"+P2P id),"kernelVersion","ocxVersion"}].
	 */
	public synchronized String buss_netadmin_seek_servers() {
		JSONArray found = new JSONArray();
		for (int i = 0; i < devices().length(); i++) {
			JSONObject d = devices().optJSONObject(i);
			if (d == null || !d.optBoolean("lan") || !d.optBoolean("online", true)) {
				continue;
			}
			try {
				found.put(new JSONObject().put("ip", d.optString("address", "127.0.0.1")).put("mac", String.format(Locale.US, "00:0A:%02X:00:00:%02X", i, arr(d, "channels").length()))
						.put("mask", "255.255.255.0").put("gateway", "127.0.0.1").put("dns", "127.0.0.1")
						.put("chanNum", arr(d, "channels").length()).put("serverPort", d.optInt("port", 3000)).put("clientPort", 0)
						.put("deviceType", d.optInt("type") == 1 ? 12 : 4).put("httpPort", 80).put("productModel", d.optInt("type"))
						.put("factoryID", "ID" + d.optString("p2p")).put("kernelVersion", "").put("ocxVersion", ""));
			} catch (JSONException e) {
				// not reached: the keys are fixed
			}
		}
		return found.toString();
	}

	/** Re-registers with the SIP server after a network change: the number of registrations. */
	public synchronized int buss_sip_re_reg_timer() {
		return ++sipRegistrations;
	}

	// ------------------------------------------------------------------ platform

	/** {"status","title","info"}; status 0 without a maintenance notice. */
	public synchronized String buss_get_maintenance() {
		JSONObject m = world.optJSONObject("maintenance");
		return m != null ? m.toString() : "{\"status\":0,\"title\":\"\",\"info\":\"\"}";
	}

	/** {"ret":0,"content":"{\"version\",\"filePath\",\"param\"}"}, content "null" when none. */
	public synchronized String buss_get_lastest_version(int appType) {
		JSONObject versions = world.optJSONObject("versions");
		JSONObject v = versions == null ? null : versions.optJSONObject(String.valueOf(appType));
		try {
			return new JSONObject().put("ret", 0).put("content", v == null ? "null" : v.toString()).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	public synchronized String buss_add_feedback(String content) {
		if (content == null || content.trim().length() == 0) {
			return "{\"ret\":-1}";
		}
		feedbacks.add(content);
		return "{\"ret\":0}";
	}

	/**
	 * The alarms of the devices hostIds (comma-separated), newest first, skipping deleted ones:
	 * count from start, as {"ret":0,"content":[...]} with the keys MfrmAlarmManageController reads.
	 */
	public synchronized String buss_get_alarms(String hostIds, int start, int count) {
		List<String> ids = Arrays.asList((hostIds == null ? "" : hostIds).split(","));
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray alarms = arr(world, "alarms");
		for (int i = 0; i < alarms.length(); i++) {
			JSONObject a = alarms.optJSONObject(i);
			if (a != null && ids.contains(a.optString("device")) && !deletedAlarms.contains(a.optString("sid"))) {
				list.add(a);
			}
		}
		Collections.sort(list, (a, b) -> b.optString("time").compareTo(a.optString("time")));
		JSONArray content = new JSONArray();
		try {
			for (int i = Math.max(start, 0); i < list.size() && i < start + count; i++) {
				JSONObject a = list.get(i);
				JSONObject dev = findDevice(a.optString("device"));
				JSONObject ch = dev == null ? null : channel(dev, a.optInt("channel"));
				String sid = a.optString("sid");
				content.put(new JSONObject().put("alarmStatus", 1).put("sid", sid).put("id", a.optString("id", sid))
						.put("hostId", a.optString("device")).put("haveRead", readAlarms.contains(sid) ? 1 : a.optInt("read"))
						.put("alarmType", a.optString("type")).put("alarmTypeId", a.optInt("typeId"))
						.put("description", a.optString("description")).put("param", a.optString("param"))
						.put("channel", a.optInt("channel")).put("retryTime", 0).put("dtTime", a.optString("time"))
						.put("channelCaption", ch == null ? "" : ch.optString("caption"))
						.put("channelId", a.optString("device") + "_" + a.optInt("channel"))
						.put("hostCaption", dev == null ? "" : dev.optString("caption")));
			}
			return new JSONObject().put("ret", 0).put("content", content).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	/** Marks the alarm sid read: {"ret":0}, -1 for an unknown sid. */
	public synchronized String buss_sign_alarm_read(String sid) {
		for (JSONObject a : alarmsWhere(null, sid)) {
			readAlarms.add(a.optString("sid"));
			return "{\"ret\":0}";
		}
		return "{\"ret\":-1}";
	}

	/** Marks every alarm of the devices (comma-separated; null = all) read. */
	public synchronized String buss_sign_all_alarms_read(String hostIds) {
		for (JSONObject a : alarmsWhere(hostIds, null)) {
			readAlarms.add(a.optString("sid"));
		}
		return "{\"ret\":0}";
	}

	/** Deletes the alarms sids (comma-separated): {"ret":0}, -1 when none of them exists. */
	public synchronized String buss_delete_alarms(String sids) {
		List<JSONObject> found = alarmsWhere(null, sids);
		for (JSONObject a : found) {
			deletedAlarms.add(a.optString("sid"));
		}
		return found.isEmpty() ? "{\"ret\":-1}" : "{\"ret\":0}";
	}

	private List<JSONObject> alarmsWhere(String devices, String sids) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray alarms = arr(world, "alarms");
		for (int i = 0; i < alarms.length(); i++) {
			JSONObject a = alarms.optJSONObject(i);
			if (a != null && !deletedAlarms.contains(a.optString("sid"))
					&& (devices == null || Arrays.asList(devices.split(",")).contains(a.optString("device")))
					&& (sids == null || Arrays.asList(sids.split(",")).contains(a.optString("sid")))) {
				list.add(a);
			}
		}
		return list;
	}

	private JSONObject platform() {
		JSONObject p = world.optJSONObject("platform");
		return p == null ? new JSONObject() : p;
	}

	private JSONObject ptUser(String userId) {
		JSONArray users = arr(platform(), "users");
		for (int i = 0; i < users.length(); i++) {
			if (users.optJSONObject(i) != null && users.optJSONObject(i).optString("id").equals(userId)) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	/** A platform device, or a platform channel with "supId" (its device's id) added. */
	private JSONObject ptItem(String id) {
		JSONArray devs = arr(platform(), "devices");
		for (int i = 0; i < devs.length(); i++) {
			JSONObject d = devs.optJSONObject(i);
			if (d == null) {
				continue;
			}
			if (d.optString("id").equals(id)) {
				return d;
			}
			for (int j = 0; j < arr(d, "channels").length(); j++) {
				JSONObject c = arr(d, "channels").optJSONObject(j);
				if (c != null && c.optString("id").equals(id)) {
					try {
						return new JSONObject(c.toString()).put("supId", d.optString("id"));
					} catch (JSONException e) {
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Platform login; the user name comes URL-encoded twice. {"ret":0,"content":userId,
	 * "platformId"?}, -11 unknown user, -12 wrong password, -1 when the port doesn't reach the
	 * platform.
	 */
	public synchronized String buss_pt_login(String userName, String password, String ip, int port) {
		int want = platform().optInt("port");
		if (want != 0 && want != port) {
			return "{\"ret\":-1}";
		}
		String name;
		try {
			name = URLDecoder.decode(URLDecoder.decode(userName == null ? "" : userName, "UTF-8"), "UTF-8");
		} catch (Exception e) {
			name = userName;
		}
		JSONArray users = arr(platform(), "users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.optJSONObject(i);
			if (u != null && u.optString("name").equals(name)) {
				if (!u.optString("password").equals(password)) {
					return "{\"ret\":-12}";
				}
				try {
					JSONObject reply = new JSONObject().put("ret", 0).put("content", u.optString("id"));
					return (u.optString("platformId").length() > 0 ? reply.put("platformId", u.optString("platformId")) : reply).toString();
				} catch (JSONException e) {
					return "{\"ret\":-1}";
				}
			}
		}
		return "{\"ret\":-11}";
	}

	/** {"ret":0,"level":n,"content":{"id","name","platformId","level"}}, ret -1 for unknown users. */
	public synchronized String buss_pt_get_user_info(String userId, String queryUserId) {
		JSONObject u = ptUser(queryUserId);
		if (ptUser(userId) == null || u == null) {
			return "{\"ret\":-1}";
		}
		try {
			return new JSONObject().put("ret", 0).put("level", u.optInt("level")).put("content", new JSONObject()
					.put("id", u.optString("id")).put("name", u.optString("name"))
					.put("platformId", u.optString("platformId")).put("level", u.optInt("level"))).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	/**
	 * An item of the platform for the user: {"ret":0,"content":{"objId","caption","objTypeId",
	 * "supId","authority","status","num"?,"children":[...]}}. The user's platformId gives the
	 * platform (objTypeId 0) with its devices as children; a device (objTypeId 1) has its channels
	 * as children; a channel (objTypeId 5) has its number "num" on the device. status 1 = online.
	 * ret -1 for an unknown user or item.
	 */
	public synchronized String buss_pt_get_item(String userId, String itemId) {
		JSONObject u = ptUser(userId);
		if (u == null || itemId == null) {
			return "{\"ret\":-1}";
		}
		try {
			JSONObject content;
			if (itemId.equals(u.optString("platformId"))) {
				content = new JSONObject().put("objId", itemId).put("caption", platform().optString("caption")).put("objTypeId", 0)
						.put("supId", "").put("authority", "").put("status", 1);
				JSONArray children = new JSONArray();
				for (int i = 0; i < arr(platform(), "devices").length(); i++) {
					children.put(ptContent(arr(platform(), "devices").optJSONObject(i), itemId));
				}
				content.put("children", children);
			} else {
				JSONObject item = ptItem(itemId);
				if (item == null) {
					return "{\"ret\":-1}";
				}
				content = ptContent(item, u.optString("platformId"));
			}
			return new JSONObject().put("ret", 0).put("content", content).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}

	private JSONObject ptContent(JSONObject item, String platformId) throws JSONException {
		boolean isChannel = item.has("num");
		JSONObject devItem = isChannel ? ptItem(item.optString("supId")) : item;
		JSONObject dev = findDevice(devItem.optString("device"));
		boolean online = dev != null && dev.optBoolean("online", true)
				&& (!isChannel || (channel(dev, item.optInt("num")) != null && channel(dev, item.optInt("num")).optInt("status", 1) == 1));
		JSONObject content = new JSONObject().put("objId", item.optString("id")).put("caption", item.optString("caption"))
				.put("objTypeId", isChannel ? 5 : 1).put("supId", isChannel ? item.optString("supId") : platformId == null ? "" : platformId)
				.put("authority", item.optString("authority")).put("status", online ? 1 : 0);
		if (isChannel) {
			return content.put("num", item.optInt("num"));
		}
		JSONArray children = new JSONArray();
		for (int j = 0; j < arr(item, "channels").length(); j++) {
			children.put(ptContent(ptItem(arr(item, "channels").optJSONObject(j).optString("id")), null));
		}
		return content.put("children", children);
	}

	/**
	 * The platform's logs for the user, newest first, time between start and end (empty = no
	 * bound), page pageNum (1-based) of pageSize: {"ret":0,"content":[{"id","objId","objCaption",
	 * "time","description","logTypeId","logTypeCaption","objTypeId"}]}.
	 */
	public synchronized String buss_pt_query_logs(String userId, String start, String end, int pageSize, int pageNum) {
		if (ptUser(userId) == null) {
			return "{\"ret\":-1}";
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray logs = arr(platform(), "logs");
		for (int i = 0; i < logs.length(); i++) {
			JSONObject l = logs.optJSONObject(i);
			String t = l == null ? "" : l.optString("time");
			if (l != null && (start == null || start.length() == 0 || t.compareTo(start) >= 0)
					&& (end == null || end.length() == 0 || t.compareTo(end) <= 0)) {
				list.add(l);
			}
		}
		Collections.sort(list, (a, b) -> b.optString("time").compareTo(a.optString("time")));
		JSONArray content = new JSONArray();
		try {
			for (int i = Math.max(pageNum - 1, 0) * pageSize; i < list.size() && i < pageNum * pageSize; i++) {
				JSONObject l = list.get(i);
				JSONObject obj = ptItem(l.optString("obj"));
				content.put(new JSONObject().put("id", l.optString("id")).put("objId", l.optString("obj"))
						.put("objCaption", obj == null ? "" : obj.optString("caption")).put("time", l.optString("time"))
						.put("description", l.optString("description")).put("logTypeId", l.optInt("typeId"))
						.put("logTypeCaption", l.optString("typeCaption"))
						.put("objTypeId", obj == null ? 0 : obj.has("num") ? 5 : 1));
			}
			return new JSONObject().put("ret", 0).put("content", content).toString();
		} catch (JSONException e) {
			return "{\"ret\":-1}";
		}
	}
}
