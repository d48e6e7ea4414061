/*
 * Application-wide singleton under the UI for local data and for calls into BusinessJNIAPI. Every
 * database access goes through db(), which returns null when the file was closed, deleted or
 * replaced, so callers then return empty lists, null or -1 instead of using a stale handle.
 * Asynchronous calls go newTask, then startTask, then MessageNotify on the main thread, and an fd
 * counts as live only while it is in the tasks map. Device events from the JNI layer go to the
 * single MainNotifyListener, also on the main thread.
 */
package com.mobile.wiget.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.view.SurfaceView;

import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.po.VideoParam;
import com.mobile.common.util.L;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.CloudAccount;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.LogonStatus;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.jni.BusinessJNIAPI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 业务层入口（单例）。本地数据（设备及通道、收藏夹、录像文件、系统配置）保存在SQLite数据库中；
 * 设备与平台的调用交给BusinessJNIAPI。异步调用先建任务得到fd（-1为失败），startTask后在工作线程执行，
 * 回复的JSON经任务的MessageCallBackController在主线程送达；stopTask/stopTaskEx之后不再回复。
 */
public class BusinessController {

	/**
	 * Receives device events on the main thread; size is the length of buf, and udata is always
	 * null from this class.
	 */
	public interface MainNotifyListener {
		void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata);
	}

	private static BusinessController instance;
	private final BusinessJNIAPI api = BusinessJNIAPI.GetInstance();
	/**
	 * A cached pool gives each started task an idle or new thread, so a slow platform call never
	 * queues behind another; daemon threads don't keep the process alive.
	 */
	private final ExecutorService worker = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "business-task");
		t.setDaemon(true);
		return t;
	});
	/**
	 * Live tasks by fd, present from newTask until delivered or stopped. It is only touched under
	 * this object's lock, including in the posted delivery.
	 */
	private final Map<Integer, Task> tasks = new HashMap<Integer, Task>();
	/*任务fd只增不减，不会重用*/
	private int nextTaskFd = 1;
	/**
	 * Written by callers and read inside posted runnables; volatile makes the latest listener
	 * visible without the lock.
	 */
	private volatile MainNotifyListener mainNotifyListener;
	/**
	 * Opened by openDatabase; use db() instead of this field so that a replaced or deleted file is
	 * detected.
	 */
	private SQLiteDatabase db;
	private String dbPath;
	/**
	 * File-system key of the file when it was opened; db() compares it with the key of the file
	 * now at dbPath.
	 */
	private Object dbFileKey;

	private static class Task {
		Callable<String> job;
		MessageCallBackController callBack;
		/**
		 * Set by startTask so a job can never run twice.
		 */
		boolean started;
	}

	private BusinessController() {
		// The JNI callback may arrive on any thread; each event is posted to the main looper, and
		// the listener is read at delivery time, so a listener set in between still receives it.
		api.buss_set_notify_callback(new BusinessJNIAPI.NotifyCallback() {
			@Override
			public void onNotify(final int fd, final int cmd, final String buf) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						MainNotifyListener listener = mainNotifyListener;
						if (listener != null) {
							listener.MainNotifyFun(fd, cmd, buf, buf == null ? 0 : buf.length(), null);
						}
					}
				});
			}
		});
	}

	public static synchronized BusinessController getInstance() {
		if (instance == null) {
			instance = new BusinessController();
		}
		return instance;
	}

	/**
	 * 可重复调用：打开（或重新打开）数据库并建表，设置本机标识，读入SDK的世界。0成功，-1数据库打不开。
	 */
	public int init(String dbFile, String appPath, String dumpPath, String deviceId, int areaCode) {
		// A null deviceId is stored as an empty id instead of null.
		AppMacro.APP_DEVICE_ID = deviceId == null ? "" : deviceId;
		return ptInit(dbFile, appPath, dumpPath);
	}

	public int ptInit(String dbFile, String appPath, String dumpPath) {
		// The SDK is initialised on every call, before the database check.
		api.buss_init(appPath);
		return openDatabase(dbFile) ? 0 : -1;
	}

	/**
	 * The database is opened again when it was closed, or its file is gone or was replaced.
	 */
	private synchronized boolean openDatabase(String path) {
		if (path == null) {
			return false;
		}
		try {
			// Reopens when there is no handle, the handle is closed, another path is asked for,
			// the file is gone (no key), or a different file sits at the same path (key changed).
			// Otherwise the open handle is kept and only the CREATE statements run again, which
			// change nothing for existing tables.
			if (db == null || !db.isOpen() || !path.equals(dbPath) || fileKey(path) == null || !fileKey(path).equals(dbFileKey)) {
				if (db != null) {
					db.close();
				}
				// Creates the parent folder so openOrCreateDatabase can create the file on a fresh
				// install.
				new File(path).getParentFile().mkdirs();
				db = SQLiteDatabase.openOrCreateDatabase(path, null);
				dbPath = path;
				// Read after opening, so the key is that of the file just created or opened.
				dbFileKey = fileKey(path);
			}
			db.execSQL("CREATE TABLE IF NOT EXISTS host(id TEXT PRIMARY KEY, caption TEXT, product_id TEXT, owner_id TEXT,"
					+ " dev_type_caption TEXT, address TEXT, port INTEGER, username TEXT, password TEXT, conn_type INTEGER,"
					+ " sub_conn_type INTEGER, channel_count INTEGER, dev_type_id INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS channel(id TEXT PRIMARY KEY, host_id TEXT, num INTEGER, caption TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS favourite_group(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
			db.execSQL("CREATE TABLE IF NOT EXISTS favourite_channel(group_id INTEGER, channel_id TEXT, caption TEXT,"
					+ " PRIMARY KEY(group_id, channel_id))");
			db.execSQL("CREATE TABLE IF NOT EXISTS record_file(id INTEGER PRIMARY KEY AUTOINCREMENT, caption TEXT, file_name TEXT,"
					+ " image TEXT, file_type INTEGER, start_time TEXT, end_time TEXT, file_size INTEGER, channel_id TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS system_config(id INTEGER PRIMARY KEY, screenshots_number INTEGER,"
					+ " disk_reserved_space INTEGER, split_snap INTEGER, alarm_push INTEGER, download_picture INTEGER)");
			// 默认配置：抓图1张，预留200MB，不分屏抓图，开启报警推送与图片下载
			db.execSQL("INSERT OR IGNORE INTO system_config VALUES(1, 1, 200, 0, 1, 1)");
			return true;
		} catch (Exception e) {
			L.e("openDatabase " + e.getMessage());
			db = null;
			return false;
		}
	}

	/**
	 * readAttributes throws when the file is missing, so null here means no file; the key itself
	 * may also be null on file systems without one.
	 */
	private static Object fileKey(String path) {
		try {
			return Files.readAttributes(new File(path).toPath(), BasicFileAttributes.class).fileKey();
		} catch (Exception e) {
			return null;
		}
	}

	/** The open database while its file is the one opened, else null. */
	private synchronized SQLiteDatabase db() {
		// Checked on every access, so writes never go to a file that was deleted or replaced
		// behind the handle.
		if (db == null || !db.isOpen() || fileKey(dbPath) == null || !fileKey(dbPath).equals(dbFileKey)) {
			return null;
		}
		return db;
	}

	public void setMainNotifyListener(MainNotifyListener listener) {
		this.mainNotifyListener = listener;
	}

	// ------------------------------------------------------------------ tasks

	private synchronized int newTask(MessageCallBackController callBack, Callable<String> job) {
		// A task without a callback could never report, so none is created, and the caller gets
		// the usual failure value -1.
		if (callBack == null) {
			return -1;
		}
		Task task = new Task();
		task.job = job;
		task.callBack = callBack;
		tasks.put(nextTaskFd, task);
		// Returns the current value, then increments it: with nextTaskFd 7 the task is stored
		// under 7 and the next one gets 8. fds start at 1, so -1 is never a valid task.
		return nextTaskFd++;
	}

	/**
	 * 0 = started; -1 for an unknown, stopped or already started fd.
	 */
	public synchronized int startTask(final int fd) {
		final Task task = tasks.get(fd);
		// Fails for an fd that was never created, was stopped or already delivered (all absent
		// from the map), or is already running.
		if (task == null || task.started) {
			return -1;
		}
		task.started = true;
		// The job runs on a worker thread outside the lock; only the map changes are synchronized.
		worker.execute(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					reply = task.job.call();
				} catch (Exception e) {
					L.e("task " + fd + " " + e);
					reply = null;
				}
				// A null reply or any exception becomes {"ret":-1}, so every callback receives
				// JSON with ret and can parse all outcomes the same way.
				final String buf = reply == null ? "{\"ret\":-1}" : reply;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						synchronized (BusinessController.this) {
							// When stopTask removed the entry, the reply is dropped here, even if
							// the job had already finished; this is what makes a stop final.
							if (tasks.get(fd) != task) {
								return;
							}
							// Removed before notifying, so the callback may start new tasks
							// freely, and stopTask on this fd afterwards returns -1.
							tasks.remove(fd);
						}
						// Called after the lock is released, so UI code never runs while holding
						// it.
						task.callBack.MessageNotify(fd, buf, buf.length(), 0);
					}
				});
			}
		});
		return 0;
	}

	/**
	 * Cancels the task: no reply is delivered after this. 0, or -1 for an unknown fd.
	 */
	public synchronized int stopTask(int fd) {
		// Only removes the entry: a running job is not interrupted, it finishes on its thread and
		// its reply is dropped at delivery.
		return tasks.remove(fd) == null ? -1 : 0;
	}

	public int stopTaskEx(int fd) {
		return stopTask(fd);
	}

	// ------------------------------------------------------------------ hosts

	/**
	 * 所有本地设备（按添加顺序，各带按通道号排列的通道），在线状态来自LogonController；从不返回null。
	 */
	public List<Host> getAllHosts() {
		return queryHosts(null);
	}

	/** null for an unknown or null id. */
	public Host getHostById(String hostId) {
		if (hostId == null) {
			return null;
		}
		List<Host> hosts = queryHosts(hostId);
		return hosts.isEmpty() ? null : hosts.get(0);
	}

	/**
	 * One query for the hosts, then one per host for its channels. The handle is taken once, so
	 * all reads use the same file.
	 */
	private List<Host> queryHosts(String hostId) {
		List<Host> hosts = new ArrayList<Host>();
		SQLiteDatabase db = db();
		if (db == null) {
			return hosts;
		}
		// rowid order is insertion order for these rows.
		Cursor c = hostId == null ? db.rawQuery("SELECT * FROM host ORDER BY rowid", null)
				: db.rawQuery("SELECT * FROM host WHERE id = ?", new String[] { hostId });
		try {
			while (c.moveToNext()) {
				Host host = new Host();
				host.setStrId(c.getString(c.getColumnIndexOrThrow("id")));
				host.setStrCaption(c.getString(c.getColumnIndexOrThrow("caption")));
				host.setStrProductId(c.getString(c.getColumnIndexOrThrow("product_id")));
				host.setStrOwnerId(c.getString(c.getColumnIndexOrThrow("owner_id")));
				host.setStrDevTypeCaption(c.getString(c.getColumnIndexOrThrow("dev_type_caption")));
				host.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
				host.setiPort(c.getInt(c.getColumnIndexOrThrow("port")));
				host.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
				host.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
				host.setiConnType(c.getInt(c.getColumnIndexOrThrow("conn_type")));
				host.setiSubConnType(c.getInt(c.getColumnIndexOrThrow("sub_conn_type")));
				host.setiChannelCount(c.getInt(c.getColumnIndexOrThrow("channel_count")));
				host.setiDevTypeId(c.getInt(c.getColumnIndexOrThrow("dev_type_id")));
				hosts.add(host);
			}
		} finally {
			c.close();
		}
		for (Host host : hosts) {
			// Ordered by num; index is the list position, so gaps in num leave no gaps in index.
			Cursor cc = db.rawQuery("SELECT id, num, caption FROM channel WHERE host_id = ? ORDER BY num", new String[] { host.getStrId() });
			try {
				while (cc.moveToNext()) {
					Channel channel = new Channel();
					channel.setStrId(cc.getString(0));
					channel.setiNum(cc.getInt(1));
					channel.setStrCaption(cc.getString(2));
					channel.setStrHostId(host.getStrId());
					channel.setIndex(host.getChannels().size());
					host.getChannels().add(channel);
				}
			} finally {
				cc.close();
			}
			// Online state and talk support come from LogonController when the list is read; they
			// are never stored.
			LogonStatus status = LogonController.getInstance().getLogonStatus(host.getStrId());
			if (status != null && status.isLogon()) {
				host.setIsOnline(1);
				host.setTalkEnable(status.getHost().isTalkEnable());
			}
		}
		return hosts;
	}

	/**
	 * 0 added; -32 a saved host has the same id or product id (device exists); -30 a saved host has
	 * the same caption (already added); -31 a saved host has the same address and port; -1 failed.
	 */
	private synchronized int addHost(Host host) {
		SQLiteDatabase db = db();
		// An empty or null id cannot be a key, so such a host is refused before any check.
		if (db == null || host == null || host.getStrId() == null || host.getStrId().length() == 0) {
			return -1;
		}
		// Rows with an empty product_id are excluded by the SQL, so only a real product id can
		// collide.
		String product = host.getStrProductId() == null ? "" : host.getStrProductId();
		// The checks run in this order and the first match wins: a host equal in id and in caption
		// to a saved one returns -32.
		if (count(db, "SELECT COUNT(*) FROM host WHERE id = ? OR (product_id = ? AND product_id != '')", host.getStrId(), product) > 0) {
			return -32;
		}
		// Address and port are compared only for conn_type 1 hosts, the kind that deviceId
		// addresses by address:port.
		if (host.getiConnType() == 1 && count(db, "SELECT COUNT(*) FROM host WHERE conn_type = 1 AND address = ? AND port = ?",
				String.valueOf(host.getAddress()), String.valueOf(host.getiPort())) > 0) {
			return -31;
		}
		if (count(db, "SELECT COUNT(*) FROM host WHERE caption = ?", String.valueOf(host.getStrCaption())) > 0) {
			return -30;
		}
		ContentValues v = new ContentValues();
		v.put("id", host.getStrId());
		v.put("caption", host.getStrCaption());
		v.put("product_id", host.getStrProductId());
		v.put("owner_id", host.getStrOwnerId());
		v.put("dev_type_caption", host.getStrDevTypeCaption());
		v.put("address", host.getAddress());
		v.put("port", host.getiPort());
		v.put("username", host.getUsername());
		v.put("password", host.getPassword());
		v.put("conn_type", host.getiConnType());
		v.put("sub_conn_type", host.getiSubConnType());
		// Written as 0 and then set by updateHostChannels together with the channel rows.
		v.put("channel_count", 0);
		v.put("dev_type_id", host.getiDevTypeId());
		if (db.insert("host", null, v) == -1) {
			return -1;
		}
		List<String> captions = new ArrayList<String>();
		for (int i = 0; i < host.getiChannelCount(); i++) {
			// Default captions numbered from 1 while num starts at 0: a count of 4 gives CH1..CH4
			// stored as nums 0..3.
			captions.add("CH" + (i + 1));
		}
		// Calls another synchronized method; the lock is reentrant, so the whole add runs under
		// one lock.
		updateHostChannels(host.getStrId(), host.getiDevTypeId(), captions);
		LogonController.getInstance().setThreadLoopType(1);
		return 0;
	}

	/**
	 * The first column of the first row, or 0 when there are no rows.
	 */
	private static int count(SQLiteDatabase db, String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/**
	 * Sets a host's device type and channels (captions in channel order), as its device reports
	 * them; channel ids are hostId_num.
	 */
	synchronized void updateHostChannels(String hostId, int devType, List<String> captions) {
		SQLiteDatabase db = db();
		if (db == null) {
			return;
		}
		ContentValues v = new ContentValues();
		v.put("channel_count", captions.size());
		v.put("dev_type_id", devType);
		db.update("host", v, "id = ?", new String[] { hostId });
		// Channels at or above the new count are deleted and the rest are rewritten in place:
		// going from 8 captions to 4 deletes nums 4..7 and rewrites 0..3.
		db.delete("channel", "host_id = ? AND num >= ?", new String[] { hostId, String.valueOf(captions.size()) });
		for (int i = 0; i < captions.size(); i++) {
			ContentValues cv = new ContentValues();
			// Ids are derived, hostId_0, hostId_1, and so on, so the same channel keeps its id
			// across updates and favourites keep pointing at it.
			cv.put("id", hostId + "_" + i);
			cv.put("host_id", hostId);
			cv.put("num", i);
			cv.put("caption", captions.get(i));
			// REPLACE on the id key overwrites a channel's caption instead of failing on an
			// existing row.
			db.insertWithOnConflict("channel", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/** 0 added, -30 already added, -32 device exists, other failed. */
	public int addLocalP2PHost(Host host) {
		return addHost(host);
	}

	/** Task replying {"ret":0|-31 address used|-30|-32|-1}. */
	public int addDDNSHost(final Host host, MessageCallBackController cb) {
		if (host == null) {
			return -1;
		}
		// Runs addHost on a worker thread; because addHost is synchronized, it never overlaps
		// other database writes. Returns -1 with no task when host or cb is null.
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return "{\"ret\":" + addHost(host) + "}";
			}
		});
	}

	/**
	 * Deletes a saved host with its channels (and their places in favourite groups): 0, or -1 for an
	 * unknown host.
	 */
	public synchronized int deleteHost(String hostId) {
		SQLiteDatabase db = db();
		// The host row goes first; when nothing was deleted the method returns -1 and nothing else
		// is touched.
		if (db == null || hostId == null || db.delete("host", "id = ?", new String[] { hostId }) == 0) {
			return -1;
		}
		// Must run before the channel rows are deleted, because the subquery finds the favourites
		// through channel.host_id.
		db.execSQL("DELETE FROM favourite_channel WHERE channel_id IN (SELECT id FROM channel WHERE host_id = ?)", new Object[] { hostId });
		db.delete("channel", "host_id = ?", new String[] { hostId });
		LogonController.getInstance().setThreadLoopType(1);
		return 0;
	}

	// ------------------------------------------------------------------ favourites

	/**
	 * 收藏夹分组（按添加顺序），各带其通道（Channel：id、名称及在组中的位置）。
	 */
	public List<FavouriteGroup> getAllFavoriteGroup() {
		List<FavouriteGroup> groups = new ArrayList<FavouriteGroup>();
		SQLiteDatabase db = db();
		if (db == null) {
			return groups;
		}
		Cursor c = db.rawQuery("SELECT id, name FROM favourite_group ORDER BY id", null);
		try {
			while (c.moveToNext()) {
				FavouriteGroup group = new FavouriteGroup();
				// The numeric autoincrement id, carried as text.
				group.setGroupId(c.getString(0));
				group.setGroupName(c.getString(1));
				groups.add(group);
			}
		} finally {
			c.close();
		}
		for (FavouriteGroup group : groups) {
			// The LEFT JOIN keeps favourites whose channel is not a local channel, such as
			// platform channels; their host_id is then null and num reads 0. COALESCE prefers the
			// caption saved with the favourite over the local channel's caption.
			Cursor cc = db.rawQuery("SELECT f.channel_id, COALESCE(f.caption, c.caption), c.host_id, c.num FROM favourite_channel f"
					+ " LEFT JOIN channel c ON c.id = f.channel_id WHERE f.group_id = ? ORDER BY f.rowid", new String[] { group.getGroupId() });
			try {
				while (cc.moveToNext()) {
					Channel channel = new Channel();
					channel.setStrId(cc.getString(0));
					channel.setStrCaption(cc.getString(1));
					channel.setStrHostId(cc.getString(2));
					channel.setiNum(cc.getInt(3));
					channel.setIndex(group.getChannels().size());
					group.getChannels().add(channel);
				}
			} finally {
				cc.close();
			}
		}
		return groups;
	}

	/** The PT form: the same groups, the captions as they were saved. */
	public List<FavouriteGroup> getAllFavoriteGroupEx() {
		return getAllFavoriteGroup();
	}

	/** 0 added, -30 the name exists, -1 failed. */
	public int addFavoriteGroup(String name, String channelId) {
		// One channel; a null channelId creates the group without channels, since null ids are
		// skipped later.
		return addFavoriteGroup(name, new String[] { channelId }, null);
	}

	/**
	 * json: {"channel_ids":[...]} with, in the PT form, "channel_captions":[...]. 0 added, -30 the
	 * name exists, -1 failed.
	 */
	public int addFavoriteGroupEx(String name, String json) {
		// Captions are matched to ids by position, and a missing caption becomes null: ids [a, b]
		// with captions ["x"] give a as x and b without a caption. Any JSON error returns -1.
		try {
			JSONObject o = new JSONObject(json);
			JSONArray ids = o.getJSONArray("channel_ids");
			JSONArray captions = o.optJSONArray("channel_captions");
			String[] idList = new String[ids.length()];
			String[] captionList = captions == null ? null : new String[ids.length()];
			for (int i = 0; i < idList.length; i++) {
				idList[i] = ids.getString(i);
				if (captionList != null) {
					captionList[i] = captions.optString(i, null);
				}
			}
			return addFavoriteGroup(name, idList, captionList);
		} catch (Exception e) {
			return -1;
		}
	}

	private synchronized int addFavoriteGroup(String name, String[] channelIds, String[] captions) {
		SQLiteDatabase db = db();
		// The name is checked trimmed but stored as given, so "A" and "A " are different names.
		if (db == null || name == null || name.trim().length() == 0) {
			return -1;
		}
		// Checked before the insert so a taken name returns -30 instead of failing on the UNIQUE
		// column.
		if (count(db, "SELECT COUNT(*) FROM favourite_group WHERE name = ?", name) > 0) {
			return -30;
		}
		ContentValues v = new ContentValues();
		v.put("name", name);
		long groupId = db.insert("favourite_group", null, v);
		if (groupId == -1) {
			return -1;
		}
		for (int i = 0; i < channelIds.length; i++) {
			if (channelIds[i] != null) {
				// Each channel is added on its own; a channel id repeated in the list is skipped
				// by the key and the group still returns 0.
				addFavoriteGroupChannel(String.valueOf(groupId), channelIds[i], captions == null ? null : captions[i]);
			}
		}
		return 0;
	}

	/** 0 added, -30 already in the group, -1 no such group. */
	public int addFavoriteGroupChannel(String groupId, String channelId) {
		return addFavoriteGroupChannel(groupId, channelId, null);
	}

	public int addFavoriteGroupChannelEx(String groupId, String channelId, String channelCaption) {
		return addFavoriteGroupChannel(groupId, channelId, channelCaption);
	}

	private synchronized int addFavoriteGroupChannel(String groupId, String channelId, String caption) {
		SQLiteDatabase db = db();
		// Adding to a group id that doesn't exist returns -1 instead of leaving an orphan row.
		if (db == null || groupId == null || channelId == null || count(db, "SELECT COUNT(*) FROM favourite_group WHERE id = ?", groupId) == 0) {
			return -1;
		}
		ContentValues v = new ContentValues();
		v.put("group_id", groupId);
		v.put("channel_id", channelId);
		v.put("caption", caption);
		// IGNORE makes insert return -1 when the (group, channel) key already exists, which is
		// reported as -30.
		return db.insertWithOnConflict("favourite_channel", null, v, SQLiteDatabase.CONFLICT_IGNORE) == -1 ? -30 : 0;
	}

	/** Renames a group: 0, -30 the name exists, -1 no such group. */
	public synchronized int modifyFavoriteGroupName(String groupId, String name) {
		SQLiteDatabase db = db();
		if (db == null || groupId == null || name == null || name.trim().length() == 0) {
			return -1;
		}
		// Its own id is excluded, so renaming a group to its current name returns 0.
		if (count(db, "SELECT COUNT(*) FROM favourite_group WHERE name = ? AND id != ?", name, groupId) > 0) {
			return -30;
		}
		ContentValues v = new ContentValues();
		v.put("name", name);
		return db.update("favourite_group", v, "id = ?", new String[] { groupId }) == 1 ? 0 : -1;
	}

	/** Deletes a group with its channels: 0, or -1 no such group. */
	public synchronized int deleteFavoriteGroup(String groupId) {
		SQLiteDatabase db = db();
		if (db == null || groupId == null || db.delete("favourite_group", "id = ?", new String[] { groupId }) == 0) {
			return -1;
		}
		// The group row goes first; its channel rows are removed only when the group existed.
		db.delete("favourite_channel", "group_id = ?", new String[] { groupId });
		return 0;
	}

	/** Takes a channel out of a group: 0, or -1 when it isn't there. */
	public synchronized int deleteFavoriteGroupChannel(String groupId, String channelId) {
		SQLiteDatabase db = db();
		if (db == null || groupId == null || channelId == null) {
			return -1;
		}
		return db.delete("favourite_channel", "group_id = ? AND channel_id = ?", new String[] { groupId, channelId }) == 0 ? -1 : 0;
	}

	// ------------------------------------------------------------------ record files

	static String timeString(Client_DVR_TIME t) {
		// Fixed-width, zero-padded fields make string order the same as time order, which
		// getAllRecordFiles' ORDER BY and getSeniorSearch's range test depend on. Locale.US keeps
		// the digits ASCII.
		return t == null ? "" : String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	/** fileType 0 video, 1 picture. 0 added, -1 failed. */
	public synchronized int addRecordFile(String caption, String filePath, Client_DVR_TIME startTime, Client_DVR_TIME endTime,
			int fileSize, String channelId, int fileType, String imagePath) {
		SQLiteDatabase db = db();
		if (db == null || filePath == null) {
			return -1;
		}
		ContentValues v = new ContentValues();
		v.put("caption", caption);
		v.put("file_name", filePath);
		v.put("image", imagePath);
		v.put("file_type", fileType);
		v.put("start_time", timeString(startTime));
		v.put("end_time", timeString(endTime));
		v.put("file_size", fileSize);
		v.put("channel_id", channelId);
		// Times are stored as timeString text, so they sort and compare correctly as strings.
		return db.insert("record_file", null, v) == -1 ? -1 : 0;
	}

	/** All record files, newest first. */
	public ArrayList<RecodeFile> getAllRecordFiles() {
		ArrayList<RecodeFile> files = new ArrayList<RecodeFile>();
		SQLiteDatabase db = db();
		if (db == null) {
			return files;
		}
		Cursor c = db.rawQuery("SELECT id, caption, file_name, image, file_type, start_time, end_time, file_size, channel_id"
				+ " FROM record_file ORDER BY start_time DESC, id DESC", null);
		try {
			while (c.moveToNext()) {
				RecodeFile file = new RecodeFile();
				file.setStrId(c.getString(0));
				file.setStrCaption(c.getString(1));
				file.setStrFileName(c.getString(2));
				file.setStrImage(c.getString(3));
				file.setiFileType(c.getInt(4));
				file.setStrStartTime(c.getString(5));
				file.setStrEndTime(c.getString(6));
				file.setiFileSize(c.getInt(7));
				file.setStrChannelId(c.getString(8));
				files.add(file);
			}
		} finally {
			c.close();
		}
		return files;
	}

	/** The files whose caption or file name contains the keyword (any case). */
	public ArrayList<RecodeFile> getOrdinarySearchRecordFiles(String keyword) {
		ArrayList<RecodeFile> found = new ArrayList<RecodeFile>();
		// Case-insensitive, because both sides are lowercased with Locale.ROOT; a null or empty
		// keyword matches every file. Only the last part of the path is searched, not its folders.
		String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
		for (RecodeFile file : getAllRecordFiles()) {
			String name = file.getStrFileName() == null ? "" : new File(file.getStrFileName()).getName();
			if (String.valueOf(file.getStrCaption()).toLowerCase(Locale.ROOT).contains(key) || name.toLowerCase(Locale.ROOT).contains(key)) {
				found.add(file);
			}
		}
		return found;
	}

	/**
	 * The files started between startTime and endTime ("yyyy-MM-dd HH:mm:ss") of the hosts with these
	 * captions (a record's caption is "hostCaption-channelCaption(...)").
	 */
	public ArrayList<RecodeFile> getSeniorSearch(String startTime, String endTime, String[] hostCaptions) {
		ArrayList<RecodeFile> found = new ArrayList<RecodeFile>();
		if (startTime == null || endTime == null || hostCaptions == null) {
			return found;
		}
		for (RecodeFile file : getAllRecordFiles()) {
			String start = file.getStrStartTime();
			// Inclusive bounds compared as text on the fixed format: a file that starts exactly at
			// endTime is kept.
			if (start.compareTo(startTime) < 0 || start.compareTo(endTime) > 0) {
				continue;
			}
			for (String caption : hostCaptions) {
				// The dash is part of the prefix, so host caption "Cam" does not match a record of
				// host "Cam2".
				if (caption != null && String.valueOf(file.getStrCaption()).startsWith(caption + "-")) {
					found.add(file);
					// Stops at the first matching caption, so a file is added only once.
					break;
				}
			}
		}
		return found;
	}

	/** Deletes the record and its files: 0, or -1 for an unknown id. */
	public synchronized int deleteRecordFile(int id) {
		SQLiteDatabase db = db();
		if (db == null) {
			return -1;
		}
		Cursor c = db.rawQuery("SELECT file_name, image FROM record_file WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			if (!c.moveToFirst()) {
				return -1;
			}
			// Columns 0 and 1 are file_name and image; both files are deleted before the row, and
			// a failed file delete does not stop the row delete.
			for (int i = 0; i < 2; i++) {
				if (c.getString(i) != null && c.getString(i).length() > 0) {
					new File(c.getString(i)).delete();
				}
			}
		} finally {
			c.close();
		}
		db.delete("record_file", "id = ?", new String[] { String.valueOf(id) });
		return 0;
	}

	/**
	 * 存储空间不足预留空间（disk_reserved_space MB）时，从最早的录像文件删起，直到够了或删完。
	 */
	public void checkFileSize() {
		SystemConfig config = getSystemConfig();
		if (config == null) {
			return;
		}
		// Reserved megabytes to bytes: 200 gives 209,715,200.
		long reserve = config.getDisk_reserved_space() * 1024L * 1024L;
		ArrayList<RecodeFile> files = getAllRecordFiles();
		// files is newest first, so walking from the end deletes the oldest first. StatFs is
		// rebuilt on each pass so the space freed by each deletion is seen, and the loop stops
		// once enough is free or no files are left.
		for (int i = files.size() - 1; i >= 0 && new StatFs(AppMacro.APP_PATH).getAvailableBytes() < reserve; i--) {
			deleteRecordFile(Integer.parseInt(files.get(i).getStrId()));
		}
	}

	// ------------------------------------------------------------------ system config

	/** The stored configuration, null when the database is not open. */
	public SystemConfig getSystemConfig() {
		SQLiteDatabase db = db();
		if (db == null) {
			return null;
		}
		Cursor c = db.rawQuery("SELECT screenshots_number, disk_reserved_space, split_snap, alarm_push, download_picture"
				+ " FROM system_config WHERE id = 1", null);
		try {
			// Row 1 is created by openDatabase; a missing row also gives null.
			if (!c.moveToFirst()) {
				return null;
			}
			SystemConfig config = new SystemConfig();
			config.setScreenshots_number(c.getInt(0));
			config.setDisk_reserved_space(c.getInt(1));
			config.setSplit_snap(c.getInt(2));
			config.setAlarm_push(c.getInt(3));
			config.setDownload_picture(c.getInt(4));
			return config;
		} finally {
			c.close();
		}
	}

	/** 0 saved, -1 failed. */
	public int setSystemConfig(SystemConfig config) {
		SQLiteDatabase db = db();
		if (db == null || config == null) {
			return -1;
		}
		ContentValues v = new ContentValues();
		v.put("screenshots_number", config.getScreenshots_number());
		v.put("disk_reserved_space", config.getDisk_reserved_space());
		v.put("split_snap", config.getSplit_snap());
		v.put("alarm_push", config.getAlarm_push());
		v.put("download_picture", config.getDownload_picture());
		// Only row 1 is ever updated; 0 means it was found and written.
		return db.update("system_config", v, "id = 1", null) == 1 ? 0 : -1;
	}

	// ------------------------------------------------------------------ platform

	/** Task replying {"status","title","info"}. */
	public int getMaintenance(MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_get_maintenance();
			}
		});
	}

	/** Task replying {"ret":0,"content":"{\"version\",\"filePath\",\"param\"}" or "null"}. */
	public int getLastestVersion(final int appType, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_get_lastest_version(appType);
			}
		});
	}

	/** Task replying {"ret":0}; -1 for content over 300 characters. */
	public int addFeedback(final String content, MessageCallBackController cb) {
		// Refused without creating a task; exactly 300 characters is still accepted.
		if (content == null || content.length() > 300) {
			return -1;
		}
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_add_feedback(content);
			}
		});
	}

	private static String productIds(List<Host> hosts) {
		StringBuilder ids = new StringBuilder();
		for (Host host : hosts) {
			// Comma-separated with no leading or trailing comma: hosts with product ids P1 and P2
			// give "P1,P2".
			ids.append(ids.length() > 0 ? "," : "").append(host.getStrProductId());
		}
		return ids.toString();
	}

	/** Task replying the alarms of these hosts, count from startIndex, newest first. */
	public int getAlarmInfoByHostList(List<Host> hosts, final int startIndex, final int count, MessageCallBackController cb) {
		if (hosts == null) {
			return -1;
		}
		// Built on the caller's thread, so later changes to the hosts list don't affect the task.
		final String ids = productIds(hosts);
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_get_alarms(ids, startIndex, count);
			}
		});
	}

	public int signAlarmsAsReaded(final String alarmSid, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_sign_alarm_read(alarmSid);
			}
		});
	}

	/** productIds: comma-separated; null marks every alarm read. */
	public int signAllAlarmsAsReaded(final String productIds, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_sign_all_alarms_read(productIds);
			}
		});
	}

	public int deleteAlarms(final String sids, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_delete_alarms(sids);
			}
		});
	}

	/** Task: the alarm's picture from the device (channel 1-based) to savePath, {"ret","content":{"pic_path"}}. */
	public int sdkGetPicture(final String savePath, final String hostId, final int channel, final int alarmTypeId,
			final Client_DVR_TIME alarmTime, int timeout, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				// The alarm time is formatted when the job runs, with the same fixed format used
				// for record files.
				return api.buss_sdk_get_picture(savePath, hostId, channel, alarmTypeId, timeString(alarmTime));
			}
		});
	}

	/** Task replying {"ret":0,"content":userId,"platformId"?}, -11 unknown user, -12 wrong password. */
	public int ptLogin(final String userName, final String password, String role, int a, int b, int c, String sysType,
			String userMac, String computerName, final String ip, final int port, String packageType, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_pt_login(userName, password, ip, port);
			}
		});
	}

	/** Task replying {"ret":0,"level":n,"content":{...}}. */
	public int ptGetUserInfoByUserId(final String userId, final String queryUserId, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_pt_get_user_info(userId, queryUserId);
			}
		});
	}

	/** Task replying {"ret":0,"content":{...}} for a platform, device or channel id (see BusinessJNIAPI). */
	public int ptGetItemById(final String userId, final String itemId, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_pt_get_item(userId, itemId);
			}
		});
	}

	/** Task replying a page (pageNum from 1) of the platform's logs; empty times mean no bound. */
	public int ptQueryLogBySourceObj(final String userId, final String startTime, final String endTime, final int pageSize,
			final int pageNum, MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_pt_query_logs(userId, startTime, endTime, pageSize, pageNum);
			}
		});
	}

	/** The channels the cloud account shows for this device, or null without a cloud account. */
	public CloudAccount getHostCloudInfo(String productId) {
		// A synchronous JNI call on the calling thread, unlike the task methods.
		int[] channels = api.buss_get_host_cloud_channels(productId);
		if (channels == null) {
			return null;
		}
		CloudAccount account = new CloudAccount();
		account.setStrProductId(productId);
		account.setChannelsEnable(channels);
		return account;
	}

	/**
	 * Task replying the cloud account's devices: {"ret":0,"content":[{"productId","caption",
	 * "username","password","channelCount","channelsEnable":[...]}]}.
	 */
	public int getCloudDeviceList(MessageCallBackController cb) {
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_get_cloud_devices();
			}
		});
	}

	public int sipReRegTimer() {
		api.buss_sip_re_reg_timer();
		return 0;
	}

	/** Writes a QR code of content to imagePath: 0, or -1. */
	public int sdkMakeQrcodePicture(String content, String imagePath) {
		return api.buss_make_qrcode_picture(content, imagePath);
	}

	// ------------------------------------------------------------------ devices

	/**
	 * type 2: a platform device or channel for the platform user para.user_id; otherwise devId is a
	 * saved host's id. A logon fd, or -1.
	 */
	public int sdkLogonHostByType(String devId, int type, LogonParaMsInfo para) {
		if (type == 2) {
			// The platform path needs no local host; a null para sends a null user id.
			return api.buss_sdk_logon_pt(devId, para == null ? null : para.user_id);
		}
		Host host = getHostById(devId);
		// An unknown local host returns -1 without calling the SDK.
		return host == null ? -1 : sdkLogonHost(host, host.getUsername(), host.getPassword());
	}

	/** Logs in to a saved host's device with the given user name and password: a logon fd, or -1. */
	public int sdkLogonHost(Host host, String user, String password) {
		// Every negative SDK result is turned into -1, so callers test one failure value: -5
		// becomes -1 and 3 stays 3.
		return Math.max(api.buss_sdk_logon(deviceId(host), user, password), -1);
	}

	/** The device's id in the SDK: its P2P id, or address:port. */
	static String deviceId(Host host) {
		// conn_type 1 hosts are addressed as address:port, and all others by product id.
		return host.getiConnType() == 1 ? host.getAddress() + ":" + host.getiPort() : host.getStrProductId();
	}

	public int sdkLogoffHost(int fd) {
		return api.buss_sdk_logoff(fd);
	}

	/** A play fd, or -1; the device then reports 40 playing (or 14, 21, 22) to the main listener. */
	public int sdkRealplayStart(int logonFd, RealPlayInfo info, SurfaceView surface) {
		// A null info returns -1 without calling the SDK.
		return info == null ? -1 : api.buss_sdk_realplay_start(logonFd, info.m_iChannel, info.m_iStream_type);
	}

	public int sdkRealplayStop(int playFd) {
		return api.buss_sdk_realplay_stop(playFd);
	}

	public int sdkRealplayOpenSound(int playFd) {
		return api.buss_sdk_realplay_sound(playFd, true);
	}

	public int sdkRealplayCloseSound(int playFd) {
		return api.buss_sdk_realplay_sound(playFd, false);
	}

	public int sdkRealplayCapturePic(int playFd, int type, String path) {
		return api.buss_sdk_realplay_capture_pic(playFd, path);
	}

	public int sdkStartRecord(int playFd, String filePath) {
		return api.buss_sdk_start_record(playFd, filePath);
	}

	public int sdkStopRecord(int playFd) {
		return api.buss_sdk_stop_record(playFd);
	}

	public int sdkPTZControlEx2(int playFd, Client_PTZ_Command command, int level) {
		// A null command returns -1 without calling the SDK.
		return command == null ? -1 : api.buss_sdk_ptz_control(playFd, command.cmd, command.speed, level);
	}

	/** Talk with the device: a talk fd, then 17 ready or 18 failed to the main listener. */
	public int sdkStartTalk(int logonFd, TalkInfo info, int type, Object udata) {
		// Always talks to the whole device, channel -1.
		return api.buss_sdk_start_talk(logonFd, -1);
	}

	/** channel: -1 the device, else the channel (0-based). */
	public int sdkStartTalkByType(int logonFd, int channel, TalkInfo info, int type, Object udata) {
		return api.buss_sdk_start_talk(logonFd, channel);
	}

	public int sdkStopTalk(int talkFd) {
		return api.buss_sdk_stop_talk(talkFd);
	}

	public int sdkTalkControl(int talkFd, int capture, int play) {
		return api.buss_sdk_talk_control(talkFd, capture, play);
	}

	/** cmd 30: fills a ChannelStatus. 0, or -1. */
	public int sdkGetConfig(int logonFd, int channel, int cmd, Object out) {
		// Only cmd 30 with a ChannelStatus is handled; anything else returns -1 without calling
		// the SDK.
		if (cmd != 30 || !(out instanceof ChannelStatus)) {
			return -1;
		}
		return api.buss_sdk_get_channel_status(logonFd, ((ChannelStatus) out).getChnState());
	}

	/** cmd 48: task replying the channel's (1-based) VideoParam as {"ret":0,"content":{...}}. */
	public int sdkGetConfigEx(final int logonFd, final int channel, int cmd, Object param, MessageCallBackController cb) {
		if (cmd != 48) {
			return -1;
		}
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_sdk_get_video_param(logonFd, channel);
			}
		});
	}

	/** cmd 29: task setting the channel's (1-based) VideoParam, replying {"ret":int}. */
	public int sdkSetconfigEx(final int logonFd, final int channel, int cmd, Object param, MessageCallBackController cb) {
		if (cmd != 29 || !(param instanceof VideoParam)) {
			return -1;
		}
		// The VideoParam object is captured, not its values: the job reads the four values when it
		// runs, so changes made before then are sent.
		final VideoParam p = (VideoParam) param;
		return newTask(cb, new Callable<String>() {
			@Override
			public String call() {
				return api.buss_sdk_set_video_param(logonFd, channel, p.getiVideoBrightness(), p.getiVideoChroma(),
						p.getiVideoConrtas(), p.getiVideoSaturability());
			}
		});
	}

	/** Sets a stream's resolution, frame rate and bit rate (kbit/s) on the channel (1-based): 0, or -1. */
	public int setVideoQualityEx(int logonFd, int channel, int streamType, int a, int resolution, int frameRate,
			int bitRate, int iFrameInterval) {
		return api.buss_sdk_set_video_quality(logonFd, channel, streamType, resolution, frameRate, bitRate);
	}

	/**
	 * Saves a host's new caption, user name and password: 0; -30 another host has the caption; -1
	 * for an unknown host.
	 */
	public synchronized int modifyHost(Host host) {
		SQLiteDatabase db = db();
		if (db == null || host == null || host.getStrId() == null) {
			return -1;
		}
		// Its own id is excluded, so keeping the caption unchanged is allowed.
		if (count(db, "SELECT COUNT(*) FROM host WHERE caption = ? AND id != ?", String.valueOf(host.getStrCaption()), host.getStrId()) > 0) {
			return -30;
		}
		ContentValues v = new ContentValues();
		v.put("caption", host.getStrCaption());
		v.put("username", host.getUsername());
		v.put("password", host.getPassword());
		// No row updated means the id is unknown; LogonController is then not told about the
		// change.
		if (db.update("host", v, "id = ?", new String[] { host.getStrId() }) == 0) {
			return -1;
		}
		LogonController.getInstance().setThreadLoopType(1);
		return 0;
	}
}
