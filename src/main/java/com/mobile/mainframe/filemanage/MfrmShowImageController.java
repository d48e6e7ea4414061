/*
 * Shows one file of a list at a time, with previous/next paging and, when allowed, deletion.
 * getBundleData copies the passed list and start index, onCreateFunc wires the buttons and sets an
 * initial result, and every deletion shrinks the list, moves index and rewrites the result so the
 * caller always gets the current list back. index must stay within the list whenever showFile
 * runs.
 */
package com.mobile.mainframe.filemanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.util.L;
import com.mobile.common.vo.RecodeFile;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;

/**
 * 查看录像与抓图：显示列表中index处的图片（录像显示其第一张图片），可切换上一张、下一张，
 * 删除当前文件。返回时结果中总带有"RecodeFiles"，即删除后的列表。
 * tag为1时由文件管理打开，为0时由视频预览的抓图缩略图打开（文件无记录号，不能删除）。
 */
public class MfrmShowImageController extends BaseController implements View.OnClickListener {

	private ArrayList<RecodeFile> recodeFiles;
	private int index;
	private int tag;
	private TextView titleTxt;
	private ImageView pictureImg, videoSignImg;

	@Override
	protected void getBundleData() {
		Bundle bundle = getIntent().getExtras();
		// The list is copied, so removals here never change the object the sender put in the
		// bundle.
		recodeFiles = new ArrayList<RecodeFile>((ArrayList<RecodeFile>) bundle.getSerializable("list"));
		index = bundle.getInt("index");
		tag = bundle.getInt("tag");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_filemanage_showimagecontroller);
		titleTxt = (TextView) findViewById(R.id.txt_showimgview_titlemenu);
		pictureImg = (ImageView) findViewById(R.id.img_showimgview_picture);
		videoSignImg = (ImageView) findViewById(R.id.img_showimgview_videosign);
		findViewById(R.id.img_showimgview_previous).setOnClickListener(this);
		findViewById(R.id.img_showimgview_next).setOnClickListener(this);
		View deleteImg = findViewById(R.id.img_showimgview_delete);
		deleteImg.setOnClickListener(this);
		// tag decides whether deletion is offered; any value other than 1 hides it.
		deleteImg.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
		// Setting the result before any deletion means the unchanged list comes back even if the
		// user just leaves.
		setResultList();
		showFile();
	}

	/**
	 * 返回键与finish都带回当前列表，调用者不检查结果是否为空。
	 */
	private void setResultList() {
		Intent intent = new Intent();
		intent.putExtra("RecodeFiles", recodeFiles);
		setResult(RESULT_OK, intent);
	}

	private void showFile() {
		RecodeFile file = recodeFiles.get(index);
		// Example: the third of five files with caption "A" shows "A (3/5)"; a null caption leaves
		// just the counter.
		titleTxt.setText((file.getStrCaption() == null ? "" : file.getStrCaption()) + " (" + (index + 1) + "/" + recodeFiles.size() + ")");
		ImageLoader.getInstance().loadImage(file.getStrImage(), this, R.drawable.smallpicture, pictureImg);
		videoSignImg.setVisibility(file.getiFileType() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_showimgview_previous:
			// Paging stops at either end rather than wrapping.
			if (index > 0) {
				index--;
				showFile();
			}
			break;
		case R.id.img_showimgview_next:
			if (index < recodeFiles.size() - 1) {
				index++;
				showFile();
			}
			break;
		case R.id.img_showimgview_delete:
			new AlertDialog.Builder(this)
					.setTitle(R.string.device_delete_dialog_title)
					.setMessage(R.string.remote_setting_network_configuration_delete_title)
					.setPositiveButton(R.string.setting_gesture_password_sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteCurrentFile();
						}
					})
					.setNegativeButton(R.string.setting_gesture_password_cancle, null)
					.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 删除后显示原位置的下一个文件（删的是最后一个时显示前一个），列表删空后关闭。
	 */
	private void deleteCurrentFile() {
		RecodeFile file = recodeFiles.get(index);
		// A non-zero return is treated as failure, and the list, cache and result are left
		// unchanged.
		if (BusinessController.getInstance().deleteRecordFile(Integer.parseInt(file.getStrId())) != 0) {
			L.e("delete" + file.getStrFileName() + "fail");
			return;
		}
		ImageLoader.getInstance().removeBitmap(file.getStrImage());
		recodeFiles.remove(index);
		setResultList();
		if (recodeFiles.isEmpty()) {
			finish();
			return;
		}
		// Example: deleting index 2 of three files leaves two, and index becomes min(2, 1) = 1,
		// the new last one; deleting index 0 keeps index 0, which now holds the former second
		// file.
		index = Math.min(index, recodeFiles.size() - 1);
		showFile();
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int user) {

	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object object) {

	}
}
