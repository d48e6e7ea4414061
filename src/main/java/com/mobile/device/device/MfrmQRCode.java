/*
 * The camera preview drives the scan. Once the surface exists, surfaceCreated opens the camera and
 * registers this class for preview frames. Each frame goes to onPreviewFrame for decoding.
 * releaseCamera closes the camera when the surface or the activity goes away. isDecoded ensures
 * only the first decoded code is acted on, and the mode read in getBundleData decides whether that
 * code is returned or handed on to the add-device screen.
 */
package com.mobile.device.device;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;

/**
 * 扫描二维码。相机的预览帧交给zxing识别：为结果启动时带"Code"返回RESULT_OK；从直播界面
 * 启动时("isFormVideoPlay"为1)带"Code"和"form"打开添加设备界面。
 */
public class MfrmQRCode extends BaseController implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {

	private Camera camera;
	/**
	 * Any value other than 1, including a missing extra, means the code is returned as an activity
	 * result.
	 */
	private int isFormVideoPlay = 0;
	/**
	 * Frames can keep arriving after a code is found and before finish takes effect. This flag
	 * makes those frames return at once.
	 */
	private boolean isDecoded = false;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void getBundleData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, which is the same as the default.
			isFormVideoPlay = bundle.getInt("isFormVideoPlay");
		}
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_qrcode);
		findViewById(R.id.img_back).setOnClickListener(this);
		((SurfaceView) findViewById(R.id.surfaceview_qrcode)).getHolder().addCallback(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() opens the first back-facing camera. If that fails, the catch below
			// releases whatever was opened.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			L.e("camera open failed");
			// A failure is only logged. The screen stays open with no preview and no message.
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is removed before stopping so no frame arrives during release. camera
			// is then set to null, so a second call from onDestroy does nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 每一帧(NV21)的亮度部分交给zxing，识别出第一个二维码后不再处理后面的帧。
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (isDecoded || data == null) {
			return;
		}
		// The preview size is read for every frame. The whole frame is used as the crop, with no
		// rotation.
		Camera.Size size = camera.getParameters().getPreviewSize();
		String code;
		try {
			// In NV21 the first width*height bytes are the luminance plane, which is all
			// PlanarYUVLuminanceSource reads. For example, a 640x480 preview uses the first 307200
			// bytes.
			code = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
		} catch (Exception e) {
			// If this frame holds no code, or decoding fails, the method simply waits for the next
			// frame.
			return;
		} finally {
			// The same reader is reused for every frame, so it is reset whether decoding succeeded
			// or not.
			reader.reset();
		}
		isDecoded = true;
		if (isFormVideoPlay == 1) {
			// When opened from live view, the add-device screen starts with the code and "form"
			// set to true, and this screen closes without setting a result.
			Intent intent = new Intent(this, MfrmAddDeviceController.class);
			intent.putExtra("Code", code);
			intent.putExtra("form", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("Code", code);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}
}
