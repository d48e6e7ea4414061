/*
 * Static helpers the setting tests share. Robolectric's main looper runs posted work only when
 * idled, so every click here is followed by idle. An activity that a click starts is only recorded
 * by its caller's shadow, so follow builds and sets it up from the recorded intent, and
 * returnResult carries its result back. saveHost and row give tests fixed host and list positions
 * to rely on.
 */
package com.mobile.mainframe.setting;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.AbsListView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.Host;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Reaching the settings screen as a user does, following the activities it starts, and drawing
 * on a LockView.
 */
class SettingTestUtils {

	/**
	 * Without this, posted fragment transactions, toasts and list layouts would not have happened
	 * by the time a test asserts.
	 */
	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app, opens the side menu's local configuration row, returns the main activity. */
	static MainActivity openSettings() throws Exception {
		return openSettings(AppStart.launch(MainActivity.class, 20000));
	}

	static MainActivity openSettings(MainActivity main) {
		main.findViewById(R.id.relativelay_localconfig).performClick();
		idle();
		return main;
	}

	/** Hands the result the child activity set back to the activity that started it. */
	static void returnResult(Activity parent, Activity child) {
		// The child's own intent serves as the request, because follow built the child from the
		// very intent the parent recorded.
		Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
				Shadows.shadowOf(child).getResultIntent());
	}

	/** Clicks the view and brings up the activity that the click started. */
	static <T extends Activity> T clickAndFollow(Activity from, int viewId, Class<T> expected) {
		from.findViewById(viewId).performClick();
		idle();
		return follow(from, expected);
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// Peeking first means a start made for a result is taken from that record, and a plain
		// start is taken otherwise.
		ShadowActivity.IntentForResult next = Shadows.shadowOf(from).peekNextStartedActivityForResult();
		android.content.Intent intent = next != null ? Shadows.shadowOf(from).getNextStartedActivityForResult().intent
				: Shadows.shadowOf(from).getNextStartedActivity();
		// Fails with a message naming what was actually started, null included. The null check
		// runs before getComponent is called.
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getName() + ", started " + intent);
		}
		// setup takes the activity through create, start and resume so its views can be found.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The only saved host (the database outlives a test): P2P, channels CH1..CHn, admin/admin123. */
	static Host saveHost(String id, String caption, int channels) {
		// Deleting every host first makes the new one the only host, so lists show it at position
		// 0.
		for (Host saved : BusinessController.getInstance().getAllHosts()) {
			BusinessController.getInstance().deleteHost(saved.getStrId());
		}
		Host host = new Host();
		host.setStrId(id);
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername("admin");
		host.setPassword("admin123");
		host.setiChannelCount(channels);
		// A nonzero return from addLocalP2PHost is treated as failure.
		if (BusinessController.getInstance().addLocalP2PHost(host) != 0) {
			throw new AssertionError("host not saved");
		}
		// Reading the host back from the store gives the channels as stored.
		return BusinessController.getInstance().getHostById(id);
	}

	/** The row a list shows at the given position, after the list is laid out. */
	static View row(AbsListView list, int position) {
		idle();
		// getChildAt counts only the views on screen, so the first visible position is subtracted.
		// A row that is off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Draws the pattern (nodes 1-9, row by row) with a finger. */
	static void draw(Activity activity, int... nodes) {
		LockView lockView = (LockView) activity.findViewById(R.id.lock_view);
		long time = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < nodes.length; i++) {
			// Node n is child n - 1. The touch point is the centre of that child's bounds, with
			// ACTION_DOWN at the first node, ACTION_MOVE through the rest and ACTION_UP at the
			// last point, all with one timestamp.
			View node = lockView.getChildAt(nodes[i] - 1);
			x = (node.getLeft() + node.getRight()) / 2f;
			y = (node.getTop() + node.getBottom()) / 2f;
			lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
	}
}
