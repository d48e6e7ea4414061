/*
 * Builds a two-level list of regions and countries from two parallel arrays and returns the tapped
 * pair to the caller. onCreate turns each array entry into a one-key map for
 * SimpleExpandableListAdapter, and onChildClick reads the names back out of the same maps by
 * position; cancel and back both end with result 1.
 */
package com.mobile.mainframe.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 区域选择对话框：按区域列出国家，选中后以结果码0返回"continents"（区域名）和"country"（国家名），
 * 取消（含返回键）以结果码1返回。
 */
public class DlgAreaSelectInfo extends Activity implements ExpandableListView.OnChildClickListener, View.OnClickListener {

	/**
	 * CONTINENTS and COUNTRIES are matched by index, so both arrays must keep the same length and
	 * order.
	 */
	private static final int[] CONTINENTS = { R.string.area_notice_area_china, R.string.area_notice_area_amarica,
			R.string.area_notice_area_europe };
	/*各区域的国家（ISO 3166代码），名称用系统的本地化名称*/
	private static final String[][] COUNTRIES = { { "CN" }, { "US", "CA", "MX", "BR", "AR" },
			{ "GB", "DE", "FR", "IT", "ES", "RU" } };
	/**
	 * Single map key shared by the adapter's from-arrays and by the result lookups.
	 */
	private static final String NAME = "name";
	private List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	private List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
	private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_area_select_info);
		for (int i = 0; i < CONTINENTS.length; i++) {
			groups.add(item(getResources().getString(CONTINENTS[i])));
			List<Map<String, String>> countries = new ArrayList<Map<String, String>>();
			for (String code : COUNTRIES[i]) {
				// An empty language with a country code gives a name in the device's default
				// language, so the returned country text depends on that setting.
				countries.add(item(new Locale("", code).getDisplayCountry()));
			}
			children.add(countries);
		}
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.exlv_area_select_info);
		listView.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
				new String[] { NAME }, new int[] { android.R.id.text1 }, children, android.R.layout.simple_list_item_1,
				new String[] { NAME }, new int[] { android.R.id.text1 }));
		listView.setOnChildClickListener(this);
		findViewById(R.id.txt_area_select_info_cancel).setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded to bridge in step with the activity.
		bridge.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bridge.onResume();
	}

	private static Map<String, String> item(String name) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(NAME, name);
		return map;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent data = new Intent();
		// Returned values are the displayed, localized names, not the country codes.
		data.putExtra("continents", groups.get(groupPosition).get(NAME));
		data.putExtra("country", children.get(groupPosition).get(childPosition).get(NAME));
		setResult(0, data);
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		// The cancel text goes through onBackPressed so both exits return the same result.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// 调用方只处理带数据的结果
		setResult(1, new Intent());
		finish();
	}
}
