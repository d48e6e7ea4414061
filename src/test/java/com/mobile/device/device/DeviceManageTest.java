/*
 * Exercises device management under Robolectric. It covers the list's status icons, QR sharing,
 * info, edit and delete; the add form's address, name and credential checks; filling the form by
 * QR scan, LAN search and cloud sync; and preview into live video. Each test writes a world with a
 * LAN-visible P2P Shop, an address-based device and an offline P2P Garage, plus cloud entries for
 * Shop and Garage. It then deletes every saved host, launches MainActivity as if from the
 * background and opens the device list from the side menu. Screens started for result are built by
 * hand from the recorded intent, and their results are fed back with receiveResult.
 */
package com.mobile.device.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.vo.Host;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device management jobs, started from the side menu as a user does, against a small world.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
	/**
	 * Product ids of the Shop and Garage P2P devices in the world.
	 */
	static final String SHOP = "1000000000000000000001", GARAGE = "1000000000000000000002";
	MainActivity main;

	@Before
	public void start() throws Exception {
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), ("{\"devices\":[{\"p2p\":\"" + SHOP + "\",\"caption\":\"Shop\",\"password\":\"s1\",\"lan\":true,"
				+ "\"channels\":[{},{}]},{\"address\":\"127.0.0.1\",\"port\":3000,\"password\":\"o1\",\"channels\":[{}]},"
				+ "{\"p2p\":\"" + GARAGE + "\",\"caption\":\"Garage\",\"password\":\"g1\",\"online\":false,\"channels\":[{}]}],"
				+ "\"maintenance\":{\"status\":3},\"cloud\":[{\"device\":\"" + SHOP + "\",\"channels\":[1,0]},{\"device\":\"" + GARAGE + "\",\"channels\":[1]}]}").getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		// Saved hosts outlive a test, so each one is deleted by id before launch.
		for (Host host : BusinessController.getInstance().getAllHosts()) {
			BusinessController.getInstance().deleteHost(host.getStrId());
		}
		// each test starts the app as from the background, so the main screen asks for the server notice
		ReflectionHelpers.setStaticField(MainActivity.class, "isActive", false);
		// Cleared along with isActive so the relaunch reads the server status anew.
		MainActivity.serverStatus = 0;
		main = AppStart.launch(MainActivity.class, 20000);
		main.findViewById(R.id.relativelay_devicemanage).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper idling, about ten seconds, then
	 * asserts the condition.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.call());
	}

	static Host p2p(String id, String caption, String password) {
		Host host = new Host();
		host.setStrId(id);
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername("admin");
		host.setPassword(password);
		return host;
	}

	/**
	 * Returns the first saved host whose caption matches exactly, or null. An edited host is found
	 * only by its new caption.
	 */
	static Host saved(String caption) {
		for (Host host : BusinessController.getInstance().getAllHosts()) {
			if (host.getStrCaption().equals(caption)) {
				return host;
			}
		}
		return null;
	}

	/** The add screen, started for result from the list's add button. */
	MfrmAddDeviceController openAdd() {
		main.findViewById(R.id.img_devicemanage_add).performClick();
		// getNextStartedActivityForResult removes the recorded start, so each openAdd consumes
		// one.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MfrmAddDeviceController.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MfrmAddDeviceController.class, intent).setup().get();
	}

	/** Fills the form and presses the button; null values leave a field as it is. */
	static void fill(Activity add, int button, String id, String caption, String user, String password) {
		String[] values = { id, caption, user, password };
		int[] fields = { R.id.edittxt_device_add_productid, R.id.edittxt_device_add_caption,
				R.id.edittxt_device_add_username, R.id.edittxt_device_add_password };
		// Fields are set in the fixed order id, caption, user, password. After the click the main
		// looper is idled so toasts and posted work appear.
		for (int i = 0; i < 4; i++) {
			if (values[i] != null) {
				((EditText) add.findViewById(fields[i])).setText(values[i]);
			}
		}
		add.findViewById(button).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Idles first so the list has laid out its rows; the index counts visible children.
	 */
	View row(int index) {
		idle();
		return ((ListView) main.findViewById(R.id.listView)).getChildAt(index);
	}

	@Test
	public void listShowsTheHostsAndSharesInformsDeletesAndAdds() throws Exception {
		BusinessController bc = BusinessController.getInstance();
		// Shop is added with a wrong password, so its row shows the password-error icon once logon
		// reports the error.
		assertEquals(0, bc.addLocalP2PHost(p2p(SHOP, "Shop", "wrong")));
		assertEquals(0, bc.addLocalP2PHost(p2p(GARAGE, "Garage", "g1")));
		waitFor(() -> LogonController.getInstance().isPwdError(SHOP));
		MfrmDeviceManageController list = (MfrmDeviceManageController) MainActivity.contentFragment;
		// onResume is called directly so the list reloads the hosts added after it was shown.
		list.onResume();
		View shop = row(0), garage = row(1);
		assertEquals("名称:Shop", ((TextView) shop.findViewById(R.id.txt_device_name)).getText().toString());
		assertEquals("类型:P2P", ((TextView) shop.findViewById(R.id.txt_device_type)).getText().toString());
		assertEquals("设备ID:" + SHOP, ((TextView) shop.findViewById(R.id.txt_device_product_id)).getText().toString());
		assertEquals(R.drawable.logon_pwd_error,
				shadowOf(shop.findViewById(R.id.imgbtn_device_status).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.device_online_status,
				shadowOf(garage.findViewById(R.id.imgbtn_device_status).getBackground()).getCreatedFromResId());

		// a long press on the QR picture shares the picture made for the host
		File qrcode = new File(AppMacro.QRCODE_IMAGE_PATH + SHOP + ".bmp");
		// The QR picture is a file named after the host id in the QR image folder, and it must be
		// non-empty.
		assertTrue(qrcode.length() > 0);
		shop.findViewById(R.id.imgview_device_ercode).performLongClick();
		// The share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(qrcode), send.getParcelableExtra(Intent.EXTRA_STREAM));

		garage.findViewById(R.id.imgbtn_device_info).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("设备ID:" + GARAGE));

		garage.findViewById(R.id.imgbtn_device_edit).performClick();
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.edittxt_device_add_caption)).setText("Garage 2");
		((EditText) edit.findViewById(R.id.edittxt_device_add_password)).setText("g2");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The edit saves both the caption and the password, so the host is found by its new
		// caption.
		assertEquals("g2", saved("Garage 2").getPassword());
		assertEquals("名称:Garage 2", ((TextView) row(1).findViewById(R.id.txt_device_name)).getText().toString());

		shop.findViewById(R.id.imgbtn_device_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(saved("Shop"));
		// With Shop deleted, Garage 2 moves up to row 0.
		assertEquals("名称:Garage 2", ((TextView) row(0).findViewById(R.id.txt_device_name)).getText().toString());

		// the add screen's result 10 refreshes the list
		main.findViewById(R.id.img_devicemanage_add).performClick();
		// peek leaves the start recorded and gives the intent receiveResult uses to route the
		// result.
		Intent add = shadowOf(main).peekNextStartedActivityForResult().intent;
		// A host added behind the list's back appears only when the result arrives, giving 2 rows.
		assertEquals(0, bc.addLocalP2PHost(p2p(SHOP, "Shop again", "s1")));
		shadowOf(main).receiveResult(add, 10, null);
		assertEquals(2, ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount());
	}

	@Test
	public void addByFormSavesAndPreviews() throws Exception {
		MfrmAddDeviceController add = openAdd();
		// Saving an address without a port finishes with result 10; the stored port 3000 matches
		// the world's address-based device.
		fill(add, R.id.btn_deviceadd_save, "127.0.0.1", "Office", "admin", "o1");
		waitFor(() -> add.isFinishing());
		assertEquals(10, shadowOf(add).getResultCode());
		Host office = saved("Office");
		assertEquals("127.0.0.1", office.getAddress());
		assertEquals(3000, office.getiPort());
		assertEquals(1, office.getiConnType());

		MfrmAddDeviceController preview = openAdd();
		fill(preview, R.id.btn_deviceadd_preview, SHOP, "Shop", "admin", "s1");
		// Preview finishes the add screen at once, after saving the host.
		assertTrue(preview.isFinishing());
		assertEquals(SHOP, saved("Shop").getStrProductId());
		// MainActivity (single task) comes back with live video of the new device
		Intent back = shadowOf(preview).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Pauses main, hands it the new intent and resumes it by hand, as happens when a
		// single-task activity is brought back.
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(main);
		instrumentation.callActivityOnNewIntent(main, back);
		instrumentation.callActivityOnResume(main);
		idle();
		assertEquals(MfrmVideoPlayController.getInstance(), MainActivity.contentFragment);
	}

	/** A preview frame (NV21, the camera's preview size) showing the picture in its middle. */
	static byte[] frame(File picture, Camera camera) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes;
		// for example, 640x480 gives 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		// Luma starts at 255 and chroma at 128, so only luma carries the picture.
		Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
		BufferedImage image = ImageIO.read(picture);
		// Centres the picture, which must fit inside the preview size to keep the offsets
		// non-negative.
		int left = (size.width - image.getWidth()) / 2, top = (size.height - image.getHeight()) / 2;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Each picture pixel's low RGB byte (blue) becomes its luma byte.
				frame[(top + y) * size.width + left + x] = (byte) (image.getRGB(x, y) & 0xff);
			}
		}
		return frame;
	}

	/** Starts the scanner with the intent, opens its camera and hands the camera a frame. */
	static MfrmQRCode scan(Intent intent, File picture) throws Exception {
		MfrmQRCode qr = Robolectric.buildActivity(MfrmQRCode.class, intent).setup().get();
		SurfaceView surface = (SurfaceView) qr.findViewById(R.id.surfaceview_qrcode);
		// Firing surfaceCreated by hand stands in for a real surface; the camera field is read
		// only after that.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		Camera camera = ReflectionHelpers.getField(qr, "camera");
		// Delivers the frame through the preview callback, as the camera would.
		shadowOf(camera).invokePreviewCallback(frame(picture, camera));
		return qr;
	}

	@Test
	public void qrCodeFillsTheForm() throws Exception {
		BusinessController.getInstance().addLocalP2PHost(p2p(GARAGE, "Garage", "g1"));
		((MfrmDeviceManageController) MainActivity.contentFragment).onResume();
		// row(0) is called for its idle, which lets the list lay out Garage's row before its QR
		// file is read.
		row(0);
		File picture = new File(AppMacro.QRCODE_IMAGE_PATH + GARAGE + ".bmp");

		MfrmAddDeviceController add = openAdd();
		add.findViewById(R.id.imgbtn_qrcode).performClick();
		Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
		MfrmQRCode qr = scan(intent, picture);
		assertTrue(qr.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
		// The scanner's result is handed back to the add screen as that screen's own activity
		// result.
		shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowOf(qr).getResultIntent());
		assertEquals(GARAGE, text(add, R.id.edittxt_device_add_productid));
		assertEquals("Garage", text(add, R.id.edittxt_device_add_caption));
		assertEquals("admin", text(add, R.id.edittxt_device_add_username));

		// from live video the scan opens the add screen itself
		qr = scan(new Intent(main, MfrmQRCode.class).putExtra("isFormVideoPlay", 1), picture);
		Intent next = shadowOf(qr).getNextStartedActivity();
		assertEquals(MfrmAddDeviceController.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("form", false));
		MfrmAddDeviceController filled = Robolectric.buildActivity(MfrmAddDeviceController.class, next).setup().get();
		assertEquals(GARAGE, text(filled, R.id.edittxt_device_add_productid));
	}

	@Test
	public void lanDiscoveryFillsTheForm() throws Exception {
		MfrmAddDeviceController add = openAdd();
		add.findViewById(R.id.device_device_arrow_down).performClick();
		ListView found = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_select_iporportlist);
		// Search results arrive asynchronously; only Shop has lan true in the world, so exactly
		// one entry appears.
		waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		// Picking the entry fills both id and caption with Shop's id and closes the popup.
		found.performItemClick(null, 0, 0);
		assertEquals(SHOP, text(add, R.id.edittxt_device_add_productid));
		assertEquals(SHOP, text(add, R.id.edittxt_device_add_caption));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void syncAddsTheCloudDevicesNotSavedYet() throws Exception {
		BusinessController.getInstance().addLocalP2PHost(p2p(SHOP, "Shop", "s1"));
		// Waits until main reports its cloud sync before the add screen's sync button is checked.
		waitFor(() -> main.isSyncEasyCloud());
		MfrmAddDeviceController add = openAdd();
		View sync = add.findViewById(R.id.imgbtn_sync);
		assertEquals(View.VISIBLE, sync.getVisibility());
		sync.performClick();
		Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
		MfrmDeviceSyncController syncScreen = Robolectric.buildActivity(MfrmDeviceSyncController.class, intent).setup().get();
		ListView cloud = (ListView) syncScreen.findViewById(R.id.listView);
		// Shop is already saved, so of the two cloud devices only Garage is offered.
		waitFor(() -> cloud.getAdapter() != null && cloud.getAdapter().getCount() == 1);
		assertTrue(cloud.getAdapter().getItem(0).toString().contains(GARAGE));
		cloud.setItemChecked(0, true);
		syncScreen.findViewById(R.id.btn_device_synchronization).performClick();
		assertEquals(10, shadowOf(syncScreen).getResultCode());
		// The synced Garage is saved with the world's password.
		assertEquals("g1", saved("Garage").getPassword());
		// Result 10 from the sync screen makes the add screen finish with the same code.
		shadowOf(add).receiveResult(intent, 10, null);
		assertTrue(add.isFinishing());
		assertEquals(10, shadowOf(add).getResultCode());
	}

	@Test
	public void addressAndPortRules() throws Exception {
		MfrmAddDeviceController add = openAdd();
		fill(add, R.id.btn_deviceadd_save, "", "A", "admin", "p");
		assertEquals(toast(R.string.device_input_can_not_be_empty), ShadowToast.getTextOfLatestToast());
		// Each address here is rejected: 21 characters, too few parts, port 0, 65535 or an
		// overflowing port, no host, a domain without a port, and a port with a letter. 65534
		// passes below.
		for (String address : new String[] { "123456789012345678901", "1.2.3", "1.2.3.4:0", "1.2.3.4:65535",
				"1.2.3.4:99999999999", ":8000", "cam.example", "1.2.3.4:80a" }) {
			ShadowToast.reset();
			fill(add, R.id.btn_deviceadd_save, address, "A", "admin", "p");
			// The address is the assert message, so a failure names the input.
			assertEquals(address, toast(R.string.device_address_input_is_error), ShadowToast.getTextOfLatestToast());
		}
		// The address now passes, so the space in the user name is what gets reported.
		fill(add, R.id.btn_deviceadd_save, "1.2.3.4:65534", "A", "ad min", "p");
		assertEquals(toast(R.string.device_remotesetting_edittext_username), ShadowToast.getTextOfLatestToast());
		// null keeps the earlier address and caption, so the space in the password is reported
		// now.
		fill(add, R.id.btn_deviceadd_save, null, null, "admin", "p w");
		assertEquals(toast(R.string.device_remotesetting_edittext_password), ShadowToast.getTextOfLatestToast());
		// A domain with a port is accepted and stored split into address and port.
		fill(add, R.id.btn_deviceadd_save, "cam.example:8000", "Domain", "admin", "p");
		waitFor(() -> add.isFinishing());
		assertEquals(8000, saved("Domain").getiPort());
		assertEquals("cam.example", saved("Domain").getAddress());
	}

	@Test
	public void addCodes() throws Exception {
		BusinessController.getInstance().addLocalP2PHost(p2p(SHOP, "Shop", "s1"));
		BusinessController.getInstance().addLocalP2PHost(p2p(GARAGE, "Garage", "g1"));
		MfrmAddDeviceController add = openAdd();
		fill(add, R.id.btn_deviceadd_save, SHOP, "Other", "admin", "s1");
		assertEquals(toast(R.string.device_is_already_exist), ShadowToast.getTextOfLatestToast());
		// A new id with a caption that is already saved gets the same already-exists toast.
		fill(add, R.id.btn_deviceadd_save, "1000000000000000000003", "Shop", null, null);
		assertEquals(toast(R.string.device_is_already_exist), ShadowToast.getTextOfLatestToast());
		fill(add, R.id.btn_deviceadd_save, "127.0.0.1:3000", "Garage", null, null);
		// The clash with Garage's caption is reported only after an asynchronous step, hence
		// waitFor.
		waitFor(() -> toast(R.string.device_name_is_already_exist).equals(ShadowToast.getTextOfLatestToast()));
		fill(add, R.id.btn_deviceadd_save, null, "Office", null, null);
		waitFor(() -> add.isFinishing());
		MfrmAddDeviceController again = openAdd();
		fill(again, R.id.btn_deviceadd_save, "127.0.0.1:3000", "Office 2", "admin", "o1");
		// The same address and port as the saved Office is refused.
		waitFor(() -> toast(R.string.device_ip_is_already_exist).equals(ShadowToast.getTextOfLatestToast()));

		// a failed preview does not turn a later save into a preview
		fill(again, R.id.btn_deviceadd_preview, "1000000000000000000003", "Shop", null, null);
		// Drains every recorded start so the assertNull below sees only what the later save
		// starts.
		while (shadowOf(again).getNextStartedActivity() != null) {
		}
		fill(again, R.id.btn_deviceadd_save, null, "New", null, null);
		// The save finishes at once and starts no activity, unlike a preview.
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
