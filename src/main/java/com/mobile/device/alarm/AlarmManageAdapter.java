/*
 * Feeds a list of Alarm objects to an Android list view. setData replaces the list and addData
 * appends to it. Both rebuild a map of hosts from BusinessController, keyed by product id, and use
 * it to fill in each alarm's description. getView picks one of two row layouts by
 * BuildConfig.app_version_type and reuses recycled rows through a holder. In the non-pt layout,
 * tapping a row's select icon toggles it through onClick and reports the change to the optional
 * delegate.
 */
package com.mobile.device.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.vo.Host;
import com.mobile.pt.alarm.PT_AlarmTypeUtils;
import com.mobile.wiget.business.BusinessController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmManageAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * getList returns this same instance, so a caller that changes it changes what the adapter
	 * shows.
	 */
	private List<Alarm> alarmsList = new ArrayList<Alarm>();
	private AlarmManagerAdapterDelegate delegate;
	/**
	 * Maps product id to Host. It is cleared and refilled on each setData or addData call, then
	 * looked up with each alarm's getStrHostId.
	 */
	private Map<String, Host> hostsMap = new HashMap<String, Host>();
	
	public AlarmManageAdapter(Context context){
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	public void setDelegate(AlarmManagerAdapterDelegate delegate){
		this.delegate = delegate;
	}
	
	@Override
	public int getCount() {
		return alarmsList.size();
	}

	@Override
	public Object getItem(int position) {
		return alarmsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This is a field, not a local, so it holds the alarm of the last row bound by getView.
	 */
	private Alarm alarm;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlarmHolderChild holder;
		// A null convertView means there is no recycled row. A new row is inflated and its holder
		// is stored as the tag, so recycled rows skip findViewById.
		if(convertView == null){
			holder = new AlarmHolderChild();
			// Flavours 5 and 6 use the pt layout, which leaves img_redpoint and
			// img_alarm_child_read unset. The binding branch below tests the same constant, so
			// those fields are only read in the other layout.
			if(BuildConfig.app_version_type == 5||BuildConfig.app_version_type == 6) {
				convertView = layoutInflater.inflate(R.layout.activity_pt_alarm_list, null);
				holder.img_picture = (ImageView) convertView.findViewById(R.id.img_pt_picture);
				holder.txt_alarmtype = (TextView) convertView.findViewById(R.id.txt_pt_alarmtype);
				holder.txt_alarmdate = (TextView) convertView.findViewById(R.id.txt_pt_alarmdate);
				holder.txt_alarmsource = (TextView) convertView.findViewById(R.id.txt_pt_alarmsource);
			}else{
				convertView = layoutInflater.inflate(R.layout.activity_alarm_list, null);
				holder.img_picture = (ImageView) convertView.findViewById(R.id.img_picture);
				holder.txt_alarmtype = (TextView) convertView.findViewById(R.id.txt_alarmtype);
				holder.txt_alarmdate = (TextView) convertView.findViewById(R.id.txt_alarmdate);
				holder.txt_alarmsource = (TextView) convertView.findViewById(R.id.txt_alarmsource);
				holder.img_redpoint = (ImageView) convertView.findViewById(R.id.img_redpoint);
				holder.img_alarm_child_read = (ImageView) convertView.findViewById(R.id.img_alarm_child_read);
			}
			convertView.setTag(holder);
		}else{
			holder = (AlarmHolderChild) convertView.getTag();
		}
		alarm = alarmsList.get(position);
		if(BuildConfig.app_version_type == 5||BuildConfig.app_version_type == 6) {
			int alarmImg = PT_AlarmTypeUtils.getAlarmImgByTypeId(alarm.getiAlarmTypeId());
			// Loads a local drawable chosen by alarm type id, showing a 10% size thumbnail first.
			Glide.with(context).load(alarmImg)
				.thumbnail(0.1f)
				.into(holder.img_picture);

			holder.txt_alarmtype.setText(alarm.getStrAlarmType());
			holder.txt_alarmdate.setText(alarm.getDtTime() + "");
			holder.txt_alarmsource.setText(alarm.getChannelCaption() + "");
		}else {
			String url = alarmsList.get(position).getStrImage();
			// If the image fails to load, the error is printed and the row still binds its text.
			try {
				ImageLoader.getInstance().loadImage(url, context, R.drawable.img_defult_2, holder.img_picture);
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.txt_alarmtype.setText(AlarmTypeUtils.getAlarmTypeName(context, alarm.getiAlarmTypeId()) + "");
			holder.txt_alarmdate.setText(alarm.getDtTime() + "");
			holder.txt_alarmsource.setText(alarm.getMontageAlarmDescription());

			// An iHaveRead of 0 shows the red unread point. Any other value hides it.
			if (alarm.getiHaveRead() == 0) {
				holder.img_redpoint.setVisibility(View.VISIBLE);
			} else {
				holder.img_redpoint.setVisibility(View.GONE);
			}
			// The tag records the row position and the selected state, so onClick can toggle
			// without looking up the alarm. The tag is replaced on every bind, so a recycled view
			// carries its current row.
			if (alarm.getIsSelect() == 1) {
				holder.img_alarm_child_read.setBackgroundResource(R.drawable.img_filemanage_selectall_normal);
				holder.img_alarm_child_read.setTag(new CheckTag(position, true));
			} else {
				holder.img_alarm_child_read.setBackgroundResource(R.drawable.img_listitem_unselected);
				holder.img_alarm_child_read.setTag(new CheckTag(position, false));
			}

			holder.img_alarm_child_read.setOnClickListener(this);

		}
		return convertView;
	}
	
	public List<Alarm> getList(){
		return alarmsList;
	}

	/**
	 * Appends the new alarms, then recomputes the description of every alarm in the list, old and
	 * new, against the freshly built host map.
	 */
	public void addData(List<Alarm> list){
		hostsMap.clear();
		List<Host> hosts = BusinessController.getInstance().getAllHosts();
		if(hosts != null){
			for(Host h:hosts){
				// Hosts with a null or empty product id are left out. Their alarms get a null host
				// and so keep their stored description.
				if(h.getStrProductId() != null && !"".equals(h.getStrProductId())){
					hostsMap.put(h.getStrProductId(), h);
				}
			}
		}
		alarmsList.addAll(list);
		for(Alarm a:alarmsList){
			a.setMontageAlarmDescription(AlarmTypeUtils.montageAlarmDescription(context, a, hostsMap.get(a.getStrHostId())));
		}
	}

	/**
	 * Clears and refills the existing list object, so a list from an earlier getList call sees the
	 * new contents.
	 */
	public void setData(List<Alarm> list){
		hostsMap.clear();
		List<Host> hosts = BusinessController.getInstance().getAllHosts();
		if(hosts != null){
			for(Host h:hosts){
				if(h.getStrProductId() != null && !"".equals(h.getStrProductId())){
					hostsMap.put(h.getStrProductId(), h);
				}
			}
		}
		alarmsList.clear();
		alarmsList.addAll(list);
		for(Alarm a:alarmsList){
			a.setMontageAlarmDescription(AlarmTypeUtils.montageAlarmDescription(context, a, hostsMap.get(a.getStrHostId())));
		}
	}
	
	private class AlarmHolderChild{

		private ImageView img_picture;
		private TextView txt_alarmtype;
		private TextView txt_alarmdate;
		private TextView txt_alarmsource;
		private ImageView img_redpoint;
		private ImageView img_alarm_child_read;
	}

	/**
	 * position is the row position, not the alarm id.
	 */
	private class CheckTag{
		private int position;
		private boolean isCheck = false;

		public CheckTag(int position,boolean isCheck){
			this.position = position;
			this.isCheck = isCheck;
		}
	}

	@Override
	public void onClick(View v) {
		// The tag was set in getView. Only the select icon of the non-pt layout gets this
		// listener.
		CheckTag checkTag = (CheckTag)v.getTag();
		// Flips the icon and the tag flag together. The Alarm's isSelect is not changed here, and
		// getView reads isSelect on every rebind, so the new state survives a redraw only if the
		// delegate updates it.
		if(checkTag.isCheck){
			v.setBackgroundResource(R.drawable.img_listitem_unselected);
			checkTag.isCheck = false;
		}else{
			v.setBackgroundResource(R.drawable.img_filemanage_selectall_normal);
			checkTag.isCheck = true;
		}
		if(delegate != null){
			// The position is the row index from the last bind, so it points at the intended alarm
			// only while alarmsList is unchanged since then.
			delegate.signItem(checkTag.position,alarmsList.get(checkTag.position).getId(),checkTag.isCheck);
		}
	}

	public interface AlarmManagerAdapterDelegate{
		void signItem(int position,String id,boolean isCheck);
	}
}
