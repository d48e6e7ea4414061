/*
 * Shows recorded files in an expandable list and lets the user filter, select, delete and open
 * them. The list is reloaded from BusinessController's getAllRecordFiles at setup, on "show all"
 * and after a delete, or is replaced by the host through updateListData. Each reload passes the
 * files to the adapter, refreshes it and calls openGroup on the list. Search text, advanced-search
 * choices and file taps are not handled here: they go up to the host delegate when it implements
 * MfrmFileManageViewDelegate. Hosts given through initHostData are passed to the advanced-search
 * popup when it opens.
 */
package com.mobile.mainframe.filemanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.util.L;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as delegate for both the list adapter and the advanced-search dialog, and forwards their
 * events to its own delegate.
 */
public class MfrmFileManageView extends BaseView implements
		ListViewAdapter.ListViewAdapterDelegate,
		MdlgSeniorSearch.MdlgSeniorSearchDelegate {

	private ArrayList<ArrayList<RecodeFile[]>> expandData = new ArrayList<>();

	private RelativeLayout filemanageRL;
	private EditText searchEdt;// 模糊搜索

	private ImageView selectAllImg, seletcInvertImg, showAllFileImg,
			deleteSelectedImg, clearAllImg;

	protected Button seniotSearchBtn;// 高级搜索
	private RelativeLayout searchRL;// 搜索关键字
	private ExpandableListView exPandListView;
	private ListViewAdapter expandListViewAdapter;
	/**
	 * Holds the list last given to the adapter; every reload replaces it.
	 */
	private ArrayList<RecodeFile> recodeFiles;
	/**
	 * Stays null until initHostData receives a non-null list, and is passed to the popup as it is.
	 */
	private List<Host> listHost;
	private MdlgSeniorSearch dlgSeniorSearch;
    private ArrayList<ArrayList<RecodeFile>> mArrayList = new ArrayList<>();

	/**
	 * The host sets this view's delegate to an object of this type to receive events. A call is
	 * skipped when the delegate does not implement it.
	 */
	public interface MfrmFileManageViewDelegate {
		public void onClickSeniorSearch(String strBeginTime, String strEndTime,
										String[] strDeviceName);

		public void onChanageSearchFiles(String strSearch);

		public void onClickShowPic(ArrayList<RecodeFile> mArrayList, int mPosition);
	}

	public MfrmFileManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Object... data) {

	}

	@Override
	protected void setInflate() {
		view = LayoutInflater.from(context).inflate(
				R.layout.fragment_filemanage, this);
	}

	@Override
	protected void initViews() {
	    // The list is built and filled before the other views are looked up. This is safe because
	    // none of the steps up to openGroup uses them.
	    exPandListView = (ExpandableListView) findViewById(R.id.listView);
		expandListViewAdapter = new ListViewAdapter(context);
		expandListViewAdapter.setDelegate(this);
		recodeFiles = BusinessController.getInstance().getAllRecordFiles();

		expandListViewAdapter.update(recodeFiles);
		exPandListView.setAdapter(expandListViewAdapter);
		// openGroup is given the list only after the adapter is set on it.
		expandListViewAdapter.openGroup(exPandListView);

		filemanageRL = (RelativeLayout) findViewById(R.id.relative_filemanage_layout);
		searchEdt = (EditText) findViewById(R.id.edt_filemanage_search_input);
		selectAllImg = (ImageView) findViewById(R.id.img_filemanage_selected_all);
		seletcInvertImg = (ImageView) findViewById(R.id.img_filemanage_selected_invert);
		showAllFileImg = (ImageView) findViewById(R.id.img_filemanage_show_all);
		deleteSelectedImg = (ImageView) findViewById(R.id.img_filemanage_delete_file);
		seniotSearchBtn = (Button) findViewById(R.id.btn_filemanage_up_seach);
		searchRL = (RelativeLayout) findViewById(R.id.rl_filemanage_search);
		clearAllImg = (ImageView) findViewById(R.id.img_filemanage_search_delete);

		// Created once and reused for every advanced-search click.
		dlgSeniorSearch = new MdlgSeniorSearch(context);
		dlgSeniorSearch.setDelegate(this);
        // Must run after searchEdt and clearAllImg are found, because the watcher uses both.
        checkInput();
	}


	/**
	 * 检查输入框内容
	 */
	private void checkInput() {
		searchEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= 0) {
                    // Surrounding spaces are trimmed, so "  cam " is sent as "cam" and blank input
                    // counts as empty.
                    String searchStr = searchEdt.getText().toString().trim();
					// Empty input shows the clean icon, and any other text shows the delete icon.
					if (searchStr == null || searchStr.equals(""))
						clearAllImg
								.setImageResource(R.drawable.img_filemanage_searchclean);
					else
						clearAllImg
								.setImageResource(R.drawable.img_filemanage_searchdelete);
					OnChanageSearchFiles(searchStr);
				}
			}
		});
	}

	/**
	 * 设备列表数据
	 * 
	 * @param hosts
	 */
	public void initHostData(List<Host> hosts) {
		// A null list is logged and ignored, so any hosts set earlier are kept.
		if (hosts == null) {
			L.e("hosts == null");
		} else {
			listHost = hosts;
		}
	}


	// 根据搜索模块的内容改变展示文件
	private void OnChanageSearchFiles(String strSearch) {
		// The text reaches the host only when the delegate implements MfrmFileManageViewDelegate;
		// otherwise it is dropped.
		if ((strSearch != null || !"".equals(strSearch))
				&& delegate instanceof MfrmFileManageViewDelegate) {
			((MfrmFileManageViewDelegate) delegate)
					.onChanageSearchFiles(strSearch);
		}
	}

	public void closeSoftKeyBoard() {
		// 关闭软键盘
		InputMethodManager imt = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the window the search box belongs to.
		imt.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
	}

	/**
	 * Each control uses this view as its click listener, and their ids are handled in
	 * onClickListener.
	 */
	@Override
	protected void addListener() {
		selectAllImg.setOnClickListener(this);
		seletcInvertImg.setOnClickListener(this);
		deleteSelectedImg.setOnClickListener(this);
		seniotSearchBtn.setOnClickListener(this);
		clearAllImg.setOnClickListener(this);
		// Tapping the background layout only hides the keyboard.
		filemanageRL.setOnClickListener(this);
		showAllFileImg.setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.relative_filemanage_layout:
			closeSoftKeyBoard();
			break;

		case R.id.img_filemanage_show_all:
			// Clearing the text makes the watcher send an empty search. The files are then
			// reloaded here in full, so the list does not depend on the host's answer.
			searchEdt.setText("");
			clearAllImg.setImageResource(R.drawable.img_filemanage_searchclean);
			recodeFiles = BusinessController.getInstance().getAllRecordFiles();
			expandListViewAdapter.update(recodeFiles);
			expandListViewAdapter.notifyDataSetChanged();
			expandListViewAdapter.openGroup(exPandListView);
			break;

		case R.id.img_filemanage_selected_all:
			closeSoftKeyBoard();
			selectAllView();
			break;
		case R.id.img_filemanage_selected_invert:
			closeSoftKeyBoard();
			selectInvertView();
			break;
		case R.id.img_filemanage_delete_file:
			closeSoftKeyBoard();
			// Deleting needs a confirmation. With nothing selected, only a notice with an OK
			// button is shown.
			if(expandListViewAdapter.getSelectList().size() > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.device_delete_dialog_title));
				builder.setMessage(getResources().getString(R.string.remote_setting_network_configuration_delete_title));
				builder.setPositiveButton(getResources().getString(R.string.setting_gesture_password_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The selection is read when the user confirms, not when the dialog is
						// built.
						deleteItems(expandListViewAdapter.getSelectList());
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.setting_gesture_password_cancle), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.device_delete_dialog_title));
				builder.setMessage(getResources().getString(R.string.remote_setting_network_configuration_select_file));
				builder.setPositiveButton(getResources().getString(R.string.setting_gesture_password_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
			break;
		case R.id.btn_filemanage_up_seach:
			// The popup gets the full screen width and height and the host list, which is null if
			// initHostData never received one.
			dlgSeniorSearch.showPopWindow(this, ScreenUtils.getScreenWidth(
					context), ScreenUtils.getScreenHeight(context), listHost);
			break;
		case R.id.img_filemanage_search_delete:
			// The watcher then switches the icon back to clean and sends an empty search.
			searchEdt.setText("");
			break;

		default:
			break;
		}
	}

	//*****************************************************处理拓展列表**********************************************************//
    /**
     * 删除选中的列表项
     * @param selectList
     */
    protected void deleteItems(List<RecodeFile> selectList) {
        // Files are deleted one at a time in list order. The first non-zero result logs and
        // stops the deleting; the list is reloaded either way, so it shows what is left.
        for (int i = 0; i < selectList.size(); i++) {
            // Ids must be decimal integer strings. A non-numeric id throws NumberFormatException,
            // which ends the method before the reload below.
            int ret = BusinessController.getInstance().deleteRecordFile(
                    Integer.parseInt(selectList.get(i).getStrId()));
            if (ret != 0) {
                L.e("delete" + selectList.get(i).getStrFileName() + "fail");
                break;
            }
        }
        recodeFiles = BusinessController.getInstance().getAllRecordFiles();
        expandListViewAdapter.update(recodeFiles);
        expandListViewAdapter.notifyDataSetChanged();
        expandListViewAdapter.openGroup(exPandListView);
        // Runs after the reload, so the watcher's empty search reaches the delegate once the full
        // list is already shown.
        searchEdt.setText("");
    }

	/**
	 * 全选
	 */
	private void selectAllView() {
		// The adapter marks every file as selected, and the notify redraws the rows with their new
		// state.
		expandListViewAdapter.setSelectAll(true);
		expandListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * 反选
	 */
	private void selectInvertView() {
		// The adapter flips each file's selected state, and the notify redraws the rows.
		expandListViewAdapter.selectInvert();
		expandListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Lets the host show its own results, such as search matches. They are then kept as the
	 * current list until the next reload.
	 */
	public void updateListData(ArrayList<RecodeFile> recodeFiles) {
		this.recodeFiles = recodeFiles;
		expandListViewAdapter.update(recodeFiles);
		expandListViewAdapter.notifyDataSetChanged();
		expandListViewAdapter.openGroup(exPandListView);
	}

	/**
	 * Called by the adapter when a file is tapped. The list and index are forwarded unchanged.
	 */
	@Override
	public void onClickRecodeFileDetails(ArrayList<RecodeFile> arrayList,int index) {
		if (delegate instanceof MfrmFileManageViewDelegate) {
			((MfrmFileManageViewDelegate) delegate).onClickShowPic(arrayList,index);
		}
	}

	/**
	 * Called by the advanced-search dialog. The time range and chosen device names are passed on
	 * unchanged.
	 */
	@Override
	public void onClickSeniorSearch(String strBeginTime, String strEndTime,
			String[] strDeviceName) {
		if (delegate instanceof MfrmFileManageViewDelegate) {
			((MfrmFileManageViewDelegate) delegate).onClickSeniorSearch(
					strBeginTime, strEndTime, strDeviceName);
		}
	}

	/**
	 * Lets the host close the advanced-search popup, for example when the screen is left.
	 */
	public void dissPopUpWindow() {
		dlgSeniorSearch.dissPopupWindow();
	}
}
