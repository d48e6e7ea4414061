/*
 * Browses the platform's object tree one level at a time and collects channels for live preview.
 * onCreateFunc builds the starting path, either restored from the static lastPath or a fresh root
 * at the user's platformId, and showLevel then trims the path, redraws the breadcrumb row and
 * starts one ptGetItemById task. MessageNotify fills items from that task's reply and the adapter
 * redraws. Tapping a non-channel row appends it to path and queries again, tapping a channel
 * toggles it in selected, and each breadcrumb's tag is the level to jump back to. Only the reply
 * whose fd equals queryFd is used.
 */
package com.mobile.pt.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseController;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.po.PT_Device;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.utils.PT_SystemConfigUtils;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.BusinessControllerEx;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PT平台设备列表：从平台（用户的platformId）逐级进入设备，勾选通道后交给实时预览播放。
 * 上方的路径可点回上一级；没有开启无痕浏览时，下次打开回到上次所在的一级。
 */
public class PT_MfrmDeviceListController extends BaseController implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * 平台上通道的类型
	 */
	private static final int OBJ_TYPE_CHANNEL = 5;
	/**
	 * 上次所在的路径，无痕浏览时不保存
	 */
	private static List<PT_Device> lastPath;

	/**
	 * Loaded in onCreateFunc, and the activity finishes at once without it, so every later method
	 * can assume it is set.
	 */
	private PTUser user;
	/**
	 * Intent extra "FROM"; only the value "FROM_VIDEOPLAY" makes the play button hand the
	 * selection to MfrmVideoPlayController.
	 */
	private String from;
	/**
	 * fd of the single outstanding item query, -1 when none. It is reset when its reply arrives,
	 * when it fails to start, and in onDestroy.
	 */
	private int queryFd = -1;
	/**
	 * Levels from the platform root at index 0 down to the level on screen. It is never empty
	 * after onCreateFunc, and items always holds the children of its last element.
	 */
	private List<PT_Device> path = new ArrayList<PT_Device>();
	/**
	 * Children of the last path level, as parsed from the latest reply; emptied before each query
	 * so the list is blank while a query runs.
	 */
	private List<PT_Device> items = new ArrayList<PT_Device>();
	/**
	 * Selected channels keyed by objId, so a channel is never held twice; LinkedHashMap keeps tap
	 * order, which is the order handed to the player. Selection is not cleared on level changes,
	 * so channels from several devices can be combined.
	 */
	private Map<String, PT_Device> selected = new LinkedHashMap<String, PT_Device>();
	private LinearLayout crumbsLl;
	private DeviceListAdapter adapter;

	@Override
	protected void getBundleData() {
		from = getIntent().getStringExtra("FROM");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pt_devicelist_controller);
		crumbsLl = (LinearLayout) findViewById(R.id.crumbs_device_list);
		ListView listView = (ListView) findViewById(R.id.listView);
		// Must exist before showLevel runs, because showLevel notifies it.
		adapter = new DeviceListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.back_img_btn_pt_device_list).setOnClickListener(this);
		findViewById(R.id.btn_check_pt_device_list_check_all).setOnClickListener(this);
		findViewById(R.id.btn_check_pt_device_list_cancel).setOnClickListener(this);
		findViewById(R.id.btn_pt_device_list_play).setOnClickListener(this);

		// Null when no platform user has been saved yet.
		user = PT_LoginUtils.getUserInfo(this);
		if (user == null) {
			L.e("user == null");
			finish();
			return;
		}
		// The saved path is reused only when its first element is this user's platform: after
		// logging in to another platform the objIds differ and a fresh root is built. lastPath is
		// never empty, because it is always a copy of path, which holds at least the root.
		if (lastPath != null && !PT_SystemConfigUtils.getIncognito(this) && user.getPlatformId() != null && user.getPlatformId().equals(lastPath.get(0).getObjId())) {
			path.addAll(lastPath);
		} else {
			// The root's caption is never shown; the first crumb uses the
			// pt_device_list_title_left string instead.
			PT_Device root = new PT_Device();
			root.setObjId(user.getPlatformId());
			root.setCaption("");
			path.add(root);
		}
		// Queries the deepest level, which for a restored path is the level the user last viewed.
		showLevel(path.size() - 1);
	}

	/**
	 * 回到路径上的第level级，并向平台查询它的下一级。
	 */
	private void showLevel(int level) {
		// Drops every level below the chosen one: with path [root, A, B] and level 1, B is removed
		// and A's children are queried.
		while (path.size() > level + 1) {
			path.remove(path.size() - 1);
		}
		// Copied so later edits to path don't change it; being static, it outlives this activity
		// and is read by the next instance. With incognito on, it is cleared instead of saved.
		lastPath = PT_SystemConfigUtils.getIncognito(this) ? null : new ArrayList<PT_Device>(path);
		crumbsLl.removeAllViews();
		for (int i = 0; i < path.size(); i++) {
			// Inflated with attachToRoot false and added explicitly below, so each crumb keeps its
			// own listener and tag.
			TextView crumb = (TextView) LayoutInflater.from(this).inflate(R.layout.item_horscroll_pt_devicelist, crumbsLl, false);
			crumb.setText(i == 0 ? getString(R.string.pt_device_list_title_left) : path.get(i).getCaption());
			// The level index read back in onClick's default branch.
			crumb.setTag(i);
			crumb.setOnClickListener(this);
			crumbsLl.addView(crumb);
		}
		// Cleared before querying so the rows of the previous level are not shown under the new
		// breadcrumb.
		items.clear();
		adapter.notifyDataSetChanged();
		// A stopped task never delivers, so a reply to an earlier level cannot land in items after
		// the user has moved on.
		if (queryFd != -1) {
			BusinessController.getInstance().stopTask(queryFd);
		}
		queryFd = BusinessController.getInstance().ptGetItemById(user.getUserId(), path.get(level).getObjId(), messageCallBack);
		// Both a failed creation (-1) and a non-zero startTask count as failure; queryFd is reset
		// so no reply is awaited and onDestroy has nothing to stop.
		if (queryFd == -1 || BusinessController.getInstance().startTask(queryFd) != 0) {
			queryFd = -1;
			T.showShort(this, R.string.pt_device_search_result_fail);
		}
	}

	@Override
	public void MessageNotify(int fd, String buf, int len, int udata) {
		// Replies of other tasks, and of a query already replaced by a newer one, are ignored.
		if (fd != queryFd) {
			return;
		}
		// The task has ended once delivered, so it must not be stopped again.
		queryFd = -1;
		try {
			JSONObject jsonObject = new JSONObject(buf);
			// Any non-zero ret is reported as a failed search and leaves the level empty.
			if (jsonObject.getInt("ret") != 0) {
				T.showShort(this, R.string.pt_device_search_result_fail);
				return;
			}
			// A missing "content" object throws and is reported as failure; a missing "children"
			// array only gives an empty level.
			JSONArray children = jsonObject.getJSONObject("content").optJSONArray("children");
			for (int i = 0; children != null && i < children.length(); i++) {
				JSONObject child = children.getJSONObject(i);
				PT_Device device = new PT_Device();
				// objId is required, and a child without it throws into the catch. caption and
				// objTypeId are optional; optInt gives 0 when absent, so such a child is treated
				// as something to open, not as a channel.
				device.setObjId(child.getString("objId"));
				device.setCaption(child.optString("caption"));
				device.setObjTypeId(child.optInt("objTypeId"));
				items.add(device);
			}
			// 平台的一级就是设备列表，实时预览用它显示通道所属设备的名称
			if (path.size() == 1) {
				// A separate list is passed because items is cleared on every query.
				BusinessControllerEx.getInstance().setDeviceList(new ArrayList<PT_Device>(items));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			T.showShort(this, R.string.pt_device_search_result_fail);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, since getCount returns items.size().
		PT_Device item = items.get(position);
		if (item.getObjTypeId() == OBJ_TYPE_CHANNEL) {
			// remove returns null only when the channel was not selected, so this one lookup both
			// deselects and decides whether to select.
			if (selected.remove(item.getObjId()) == null) {
				selected.put(item.getObjId(), item);
			}
			adapter.notifyDataSetChanged();
		} else {
			// Any type other than a channel is opened as a level; its children come from the next
			// query.
			path.add(item);
			showLevel(path.size() - 1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img_btn_pt_device_list:
			finish();
			break;
		case R.id.btn_check_pt_device_list_check_all:
			// Selects only the channels of the current level and keeps those already chosen on
			// other levels.
			for (PT_Device item : items) {
				if (item.getObjTypeId() == OBJ_TYPE_CHANNEL) {
					selected.put(item.getObjId(), item);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.btn_check_pt_device_list_cancel:
			// Clears the selection from all levels, not only the one shown.
			selected.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.btn_pt_device_list_play:
			if (selected.isEmpty()) {
				T.showShort(this, R.string.pt_device_check_null);
				return;
			}
			if ("FROM_VIDEOPLAY".equals(from)) {
				// A copy of the values, in selection order.
				MfrmVideoPlayController.getInstance().setPtDeviceList(4, new ArrayList<PT_Device>(selected.values()));
			}
			// When not opened from video play, finishing simply drops the selection.
			finish();
			break;
		default:
			// 路径上的一级
			showLevel((Integer) v.getTag());
			break;
		}
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String buf, int size, Object udata) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the pending query so its reply is never delivered to a finished activity.
		if (queryFd != -1) {
			BusinessController.getInstance().stopTaskEx(queryFd);
			queryFd = -1;
		}
	}

	/**
	 * 设备一行显示名称和进入下一级的箭头，通道一行显示名称和勾选框。
	 */
	private class DeviceListAdapter extends BaseAdapter {
		private Context context;

		DeviceListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, so every field below is set on each call.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_devicelist_list, parent, false);
			}
			PT_Device item = items.get(position);
			boolean isChannel = item.getObjTypeId() == OBJ_TYPE_CHANNEL;
			((TextView) convertView.findViewById(R.id.txt_pt_devicelist_caption)).setText(item.getCaption());
			CheckBox check = (CheckBox) convertView.findViewById(R.id.check_pt_devicelist);
			check.setVisibility(isChannel ? View.VISIBLE : View.GONE);
			// Set on every bind, because a recycled row may still carry the previous item's check
			// state.
			check.setChecked(selected.containsKey(item.getObjId()));
			// The next arrow marks rows that open a level; channel rows show the check box in its
			// place.
			convertView.findViewById(R.id.txt_pt_devicelist_next).setVisibility(isChannel ? View.GONE : View.VISIBLE);
			return convertView;
		}
	}
}
