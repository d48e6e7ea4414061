/*
 * Tests BusinessController's rules directly: task fds with start, stop and a single reply on the
 * main thread, the codes for duplicate hosts and favourite groups, record file searches and
 * cleanup, and system configuration storage. Before each test the database file is deleted and the
 * shared controller is initialised on it, so every test starts with empty tables. Replies reach
 * the test through cb, which records each one as the fd, a space and the text. Tests poll with
 * waitReplies while idling the main looper so the posted callbacks get to run.
 */
package com.mobile.wiget.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.mainframe.main.AreaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The rules the jobs rest on: task fds and cancel, the database's codes for duplicates, the record
 * file searches, the system configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessRulesTest {
	private final BusinessController bc = BusinessController.getInstance();
	private final List<String> replies = new ArrayList<String>();
	private final MessageCallBackController cb = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
		@Override
		public void MessageNotify(int fd, String buf, int len, int user) {
			// A reply off the main looper thread fails this assertion.
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			replies.add(fd + " " + buf);
		}
	});

	@Before
	public void init() {
		// a fresh database file, as after the app's data was cleared
		new File(AppMacro.DATABASE_PATH + "rules.db").delete();
		// init returns 0 on success and sets the device id to the one passed.
		assertEquals(0, bc.init(AppMacro.DATABASE_PATH + "rules.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, "me", AreaUtils.AREA_CHINA));
		assertEquals("me", AppMacro.APP_DEVICE_ID);
	}

	private void waitReplies(int n) throws Exception {
		// At most 500 rounds of 20 ms, about 10 s, each idling the main looper. On timeout it
		// returns quietly, so callers assert the count themselves.
		for (int i = 0; i < 500 && replies.size() < n; i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void tasksReplyOnceOnTheMainThreadUnlessStopped() throws Exception {
		int first = bc.getMaintenance(cb);
		int second = bc.getLastestVersion(3, cb);
		// Each task gets a larger fd; a null callback gets -1 and no task.
		assertTrue(first > 0 && second > first);
		assertEquals(-1, bc.getMaintenance(null));
		// An unknown fd and a second start of the same task both give -1. second is stopped after
		// starting, so only first may reply.
		assertEquals(-1, bc.startTask(second + 100));
		assertEquals(0, bc.startTask(first));
		assertEquals(-1, bc.startTask(first));
		assertEquals(0, bc.startTask(second));
		assertEquals(0, bc.stopTask(second));
		waitReplies(1);
		// The extra 200 ms and idle give a stray second reply time to show up.
		Thread.sleep(200);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, replies.size());
		assertTrue(replies.get(0).startsWith(first + " {\"status\":"));
		// a delivered or stopped task is gone; a new one gets a new fd
		assertEquals(-1, bc.stopTask(first));
		assertEquals(-1, bc.startTask(second));
		assertTrue(bc.addFeedback("thanks", cb) > second);
		// 301 characters of feedback are rejected with -1 and no task.
		assertEquals(-1, bc.addFeedback(new String(new char[301]), cb));
	}

	@Test
	public void duplicatesGetTheirCodes() throws Exception {
		assertTrue(bc.getAllHosts().isEmpty());
		assertNull(bc.getHostById(null));
		// A P2P host with a repeated id gets -32, and one with a repeated caption gets -30.
		assertEquals(0, bc.addLocalP2PHost(LogonStartUpTest.host("1234567890123456789012", "Shop", "")));
		assertEquals(-32, bc.addLocalP2PHost(LogonStartUpTest.host("1234567890123456789012", "Other", "")));
		assertEquals(-30, bc.addLocalP2PHost(LogonStartUpTest.host("1234567890123456789099", "Shop", "")));
		Host ddns = LogonStartUpTest.host("uuid1", "Office", "");
		ddns.setStrProductId(null);
		ddns.setiConnType(1);
		ddns.setAddress("127.0.0.1");
		ddns.setiPort(3000);
		ddns.setiChannelCount(2);
		// addDDNSHost returns an fd, and its result comes as a JSON reply. The second host changes
		// only its id and caption and gets -31.
		bc.startTask(bc.addDDNSHost(ddns, cb));
		waitReplies(1);
		ddns.setStrId("uuid2");
		ddns.setStrCaption("Office 2");
		bc.startTask(bc.addDDNSHost(ddns, cb));
		waitReplies(2);
		assertTrue(replies.get(0).endsWith("{\"ret\":0}"));
		assertTrue(replies.get(1).endsWith("{\"ret\":-31}"));
		assertEquals(2, bc.getAllHosts().size());
		// Channel ids are the host id, an underscore and the zero-based index.
		assertEquals("uuid1_1", bc.getHostById("uuid1").getChannels().get(1).getStrId());

		// A repeated group name gives -30. The Ex form takes the captions and ids as JSON, and the
		// same channel added twice to a group also gives -30.
		assertEquals(0, bc.addFavoriteGroup("Front", "uuid1_0"));
		assertEquals(-30, bc.addFavoriteGroup("Front", "uuid1_1"));
		assertEquals(0, bc.addFavoriteGroupEx("Platform", "{\"channel_captions\":[\"Gate\"],\"channel_ids\":[\"pc1\"]}"));
		List<FavouriteGroup> groups = bc.getAllFavoriteGroup();
		assertEquals(2, groups.size());
		String front = groups.get(0).getGroupId();
		assertEquals(0, bc.addFavoriteGroupChannel(front, "uuid1_1"));
		assertEquals(-30, bc.addFavoriteGroupChannel(front, "uuid1_1"));
		groups = bc.getAllFavoriteGroupEx();
		// In the Ex listing, channel index 1 of uuid1 is captioned CH2.
		assertEquals("CH2", groups.get(0).getChannels().get(1).getStrCaption());
		assertEquals("Gate", groups.get(1).getChannels().get(0).getStrCaption());
		// deleting a host takes its channels out of the groups
		assertEquals(0, bc.deleteHost("uuid1"));
		assertEquals(-1, bc.deleteHost("uuid1"));
		assertTrue(bc.getAllFavoriteGroup().get(0).getChannels().isEmpty());
	}

	private static Client_DVR_TIME time(String s) {
		return new Client_DVR_TIME(s);
	}

	@Test
	public void recordFilesAreFoundByWordTimeAndHost() throws Exception {
		// Only the video is a real file, so its removal on delete can be checked.
		File video = new File(AppMacro.RECORDFILE_PATH + "h1-c1-20261201080000.sdv");
		video.getParentFile().mkdirs();
		assertTrue(video.createNewFile());
		bc.addRecordFile("Shop-Door(08:00:00)", video.getPath(), time("2026-12-01 08:00:00"), time("2026-12-01 08:01:00"), 100, "h1_0", 0, "");
		bc.addRecordFile("Shop-Till(09:00:00)", "/x/h1-c2-20261202090000.jpg", time("2026-12-02 09:00:00"), time("2026-12-02 09:00:00"), 10, "h1_1", 1, "");
		bc.addRecordFile("Shopfront-Door(10:00:00)", "/x/h2-c1-20261203100000.jpg", time("2026-12-03 10:00:00"), time("2026-12-03 10:00:00"), 10, "h2_0", 1, "");
		List<RecodeFile> all = bc.getAllRecordFiles();
		assertEquals(3, all.size());
		// The newest record comes first, so index 2 is the video added first.
		assertEquals("2026-12-03 10:00:00", all.get(0).getStrStartTime());
		// door matches both Door captions regardless of case; h1-c2 matches only the till
		// picture's path.
		assertEquals(2, bc.getOrdinarySearchRecordFiles("door").size());
		assertEquals(1, bc.getOrdinarySearchRecordFiles("h1-c2").size());
		// host captions match the caption's host part only; the time range includes its ends
		assertEquals(2, bc.getSeniorSearch("2026-12-01 00:00:00", "2026-12-03 23:59:59", new String[] { "Shop" }).size());
		assertEquals(1, bc.getSeniorSearch("2026-12-02 00:00:00", "2026-12-03 23:59:59", new String[] { "Shop" }).size());
		assertEquals(2, bc.getSeniorSearch("2026-12-02 09:00:00", "2026-12-03 10:00:00", new String[] { "Shop", "Shopfront" }).size());
		String videoId = all.get(2).getStrId();
		// The first delete returns 0 and removes the file; a second gives -1.
		assertEquals(0, bc.deleteRecordFile(Integer.parseInt(videoId)));
		assertFalse(video.exists());
		assertEquals(-1, bc.deleteRecordFile(Integer.parseInt(videoId)));
		assertEquals(2, bc.getAllRecordFiles().size());
	}

	@Test
	public void recordFilesGoWhenFreeSpaceIsBelowTheReserve() throws Exception {
		bc.addRecordFile("Shop-Door(08:00:00)", "/x/a.jpg", time("2026-12-01 08:00:00"), time("2026-12-01 08:00:00"), 10, "h1_0", 1, "");
		File storage = new File(AppMacro.APP_PATH).getParentFile();
		// the host's storage has 8 GB free: nothing goes
		bc.checkFileSize();
		assertEquals(1, bc.getAllRecordFiles().size());
		// 100 MB free, below the reserve of 200 MB
		ShadowStatFs.registerStats(storage, 4 << 20, 25600, 25600);
		bc.checkFileSize();
		assertEquals(0, bc.getAllRecordFiles().size());
	}

	@Test
	public void systemConfigHasADefaultAndIsStored() {
		// The defaults are one screenshot, alarm push on and a non-zero disk reserve.
		SystemConfig config = bc.getSystemConfig();
		assertEquals(1, config.getScreenshots_number());
		assertEquals(1, config.getAlarm_push());
		assertNotEquals(0, config.getDisk_reserved_space());
		config.setScreenshots_number(3);
		config.setSplit_snap(1);
		config.setAlarm_push(0);
		// A stored config reads back with its changes; null gives -1.
		assertEquals(0, bc.setSystemConfig(config));
		assertEquals(-1, bc.setSystemConfig(null));
		SystemConfig read = bc.getSystemConfig();
		assertEquals(3, read.getScreenshots_number());
		assertEquals(1, read.split_snap);
		assertEquals(0, read.getAlarm_push());
	}
}
