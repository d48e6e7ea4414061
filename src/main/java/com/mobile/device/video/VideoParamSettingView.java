/*
 * Shows four sliders for brightness, chroma, saturation and contrast inside a popup, each paired
 * with a label that mirrors its value, and hands the chosen values back on save. The constructor
 * inflates the layout into this view and wraps it in a PopupWindow, which showStreamView opens and
 * hideVideoParamSettingView closes. Slider moves update labels through onProgressChanged, while
 * setVideoParam and the default button set both slider and label. The save button reads the labels
 * back into a VideoParam for the delegate, so setDelegate must be called before save can be
 * pressed.
 */
package com.mobile.device.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.po.VideoParam;

/**
 * 视频参数设置
 */
public class VideoParamSettingView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Receives the values collected when the save button is pressed; it is the only way values
	 * leave this view.
	 */
	public interface VideoParamSettingViewDelegate {
		/**按钮点击保存响应方法*/
		void onClickSaveVideoParamSetting(VideoParam videoParam);
	}

	/**
	 * Inflating with this view as parent returns that parent, so this holds this view itself,
	 * which is also the popup's content.
	 */
	protected View view;

	private Context context;
	/**弹出视频参数页面*/
	protected PopupWindow videoParamPopupWindow;
	/**中间部分*/
	private RelativeLayout videoParamsetRl;
	/**视频预览界面控件*/
	private VideoScreenView videoScreen;
	/**保存按钮*/
	private Button saveBtn;
	/**默认按钮*/
	private Button defaultBtn;
	/**进度条视图*/
	public CircleProgressBarView circleProgressBarView;

	protected TextView brightnessTxt;		//亮度显示
	protected TextView chromaTxt;			//色度显示
	protected TextView contrastTxt;			//对比度显示
	protected TextView saturabilityTxt;

	protected SeekBar brightness;		//视频亮度
	protected SeekBar chroma;			//视频色度
	protected SeekBar contrast;			//视频对比度
	protected SeekBar saturability;		
	/**回调处理*/
	protected VideoParamSettingViewDelegate delegate;


	public VideoParamSettingView(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_settingparamscreen_view, this);
		initViews(view);
	}

	/**
	 * Each slider is set to 50 before its listener is attached, so no callback fires while the
	 * label fields are still unassigned. The popup is built last, around the fully wired content.
	 */
	protected void initViews(View view) {
		this.videoParamsetRl = (RelativeLayout) findViewById(R.id.rtv_center_vidoparamsetting);
		brightness = (SeekBar) videoParamsetRl.findViewById(R.id.brightness);
		brightness.setProgress(50);
		brightness.setOnSeekBarChangeListener(this);
		chroma = (SeekBar) videoParamsetRl.findViewById(R.id.chroma);
		chroma.setProgress(50);
		chroma.setOnSeekBarChangeListener(this);
		saturability = (SeekBar) videoParamsetRl.findViewById(R.id.saturability);
		saturability.setProgress(50);
		saturability.setOnSeekBarChangeListener(this);
		contrast = (SeekBar) videoParamsetRl.findViewById(R.id.contrast);
		contrast.setProgress(50);
		contrast.setOnSeekBarChangeListener(this);
		brightnessTxt = (TextView) videoParamsetRl.findViewById(R.id.brightnesstext);
		chromaTxt = (TextView) videoParamsetRl.findViewById(R.id.chromatext);
		saturabilityTxt = (TextView) videoParamsetRl.findViewById(R.id.saturabilitytext);
		contrastTxt = (TextView) videoParamsetRl.findViewById(R.id.contrasttext);

		saveBtn = (Button) videoParamsetRl.findViewById(R.id.btnsave);
		saveBtn.setOnClickListener(this);
		defaultBtn= (Button) videoParamsetRl.findViewById(R.id.btnacquiesce);
		defaultBtn.setOnClickListener(this);
		circleProgressBarView = (CircleProgressBarView) this.view.findViewById(R.id.circleProgressBarView);

		videoParamPopupWindow = new PopupWindow(view);
	}

	/**
	 * The view argument is the anchor and shadows the field. The content gets full width and the
	 * given height, and the popup is sized to width by height and shown below the anchor, offset
	 * by x and y pixels.
	 */
	public void showStreamView(View view, int height, int width, int x, int y) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				height);
		this.view.setLayoutParams(layoutParams);
		videoParamPopupWindow.setHeight(height);
		videoParamPopupWindow.setWidth(width);

		// Making the popup focusable and giving it a background lets it take the back key and
		// close on outside touches.
		videoParamPopupWindow.setFocusable(true);
		videoParamPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		videoParamPopupWindow.showAsDropDown(view, x, y);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnsave:
			VideoParam videoParam = new VideoParam();

			// Values come from the labels rather than the sliders, so each label must hold the
			// plain integer written by onProgressChanged, setVideoParam or the default button;
			// non-numeric text would make parseInt throw NumberFormatException.
			String strBrightness = brightnessTxt.getText().toString().trim();
			int intBrightness = Integer.parseInt(strBrightness);
			videoParam.setiVideoBrightness(intBrightness);

			String strVideoChroma = chromaTxt.getText().toString().trim();
			int intVideoChroma = Integer.parseInt(strVideoChroma);
			videoParam.setiVideoChroma(intVideoChroma);

			String strVideoSaturability = saturabilityTxt.getText().toString().trim();
			int intVideoSaturability = Integer.parseInt(strVideoSaturability);
			videoParam.setiVideoSaturability(intVideoSaturability);

			String strcontrast = contrastTxt.getText().toString().trim();
			int intcontrast = Integer.parseInt(strcontrast);
			videoParam.setiVideoConrtas(intcontrast);

			delegate.onClickSaveVideoParamSetting(videoParam);

			break;
		case R.id.btnacquiesce:
			// The label text is set explicitly because setProgress does not call onProgressChanged
			// when a slider is already at 50.
			brightness.setProgress(50);
			brightnessTxt.setText(50+"");

			chroma.setProgress(50);
			chromaTxt.setText(50+"");

			saturability.setProgress(50);
			saturabilityTxt.setText(50+"");

			contrast.setProgress(50);
			contrastTxt.setText(50+"");
			break;

		default:
			break;
		}
	}

	public void setDelegate(VideoParamSettingViewDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Closing the popup keeps this view and its values, so a later showStreamView shows the last
	 * settings again.
	 */
	public void hideVideoParamSettingView() {
		videoParamPopupWindow.dismiss();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.brightness:
			brightnessTxt.setText(""+progress);
			break;
		case R.id.contrast:
			contrastTxt.setText(""+progress);
			break;
		case R.id.saturability:
			saturabilityTxt.setText(""+progress);
			break;
		case R.id.chroma:
			chromaTxt.setText(""+progress);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Labels are written directly so they stay correct even when a value equals the slider's
	 * current progress, which triggers no callback. A value outside a slider's range is clamped by
	 * setProgress, but its label shows the raw number, and save reads that raw number back.
	 */
	public void setVideoParam(VideoParam videoParam) {
		brightness.setProgress(videoParam.getiVideoBrightness());
		brightnessTxt.setText(""+videoParam.getiVideoBrightness());

		chroma.setProgress(videoParam.getiVideoChroma());
		chromaTxt.setText(""+videoParam.getiVideoChroma());

		saturability.setProgress(videoParam.getiVideoSaturability());
		saturabilityTxt.setText(""+videoParam.getiVideoSaturability());

		contrast.setProgress(videoParam.getiVideoConrtas());
		contrastTxt.setText(""+videoParam.getiVideoConrtas());
	}
}
