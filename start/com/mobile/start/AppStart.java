package com.mobile.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.mainframe.main.GuiderEmptyActivity;
import com.mobile.mainframe.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The app's start under Robolectric: it launches GuiderEmptyActivity as the launcher does, follows
 * each activity the app starts until MainActivity is up, and prints what the screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity main = launch(MainActivity.class, 20000);
		// the logon thread and the screen's timers settle for a few seconds
		for (int i = 0; i < 40; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("==== " + main.getClass().getName());
		print(main.getWindow().getDecorView(), "");
	}

	/**
	 * Starts GuiderEmptyActivity and then each activity that the current one starts, running the
	 * main looper meanwhile, until an activity of the given class is up or the time runs out.
	 */
	public static <T extends Activity> T launch(Class<T> target, long timeoutMs) throws Exception {
		Activity current = Robolectric.buildActivity(GuiderEmptyActivity.class).setup().get();
		long end = System.currentTimeMillis() + timeoutMs;
		while (!target.isInstance(current)) {
			Intent next = Shadows.shadowOf(current).getNextStartedActivity();
			if (next != null) {
				System.out.println("---- " + next.getComponent().getClassName());
				current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				continue;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no activity started after " + current.getClass().getName());
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return target.cast(current);
	}

	/**
	 * Prints the visible views, one a line, indented by depth, with the text of text views.
	 */
	public static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? safeName(view) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view.getWidth() > 0 || view instanceof ViewGroup || text.length() > 3) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static String safeName(View view) {
		try {
			return " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return "";
		}
	}
}
