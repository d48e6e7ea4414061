/*
 * Binds a list of favourite groups to rows that show each group's name, its channel count and a
 * play button, and turns taps on those rows into delegate calls. getView tags the play button and
 * the name text with the row position, and onClick reads that tag back to find the group. Tapping
 * play hands the group's channels to the delegate when it has any. Tapping the name asks the
 * delegate to add a channel to that group unless it already holds 16. The list reference is shared
 * with the caller and is replaced by updateFavouriteView.
 */
package com.mobile.device.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;

import java.util.List;

public class MdlgFavoriteViewAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private List<FavouriteGroup> list;

    private MdlgFavoriteViewAdapterDelegate delegate;

    /**
     * Holds only the holder from the most recent getView call; each row keeps its own holder in
     * its tag.
     */
    private ViewHolder viewHolder;

    public MdlgFavoriteViewAdapter(Context context, List<FavouriteGroup> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder {
        private ImageButton groupPlayImgBtn; // 播放按钮

        private TextView groupName; // 文件夹名称

        private TextView groupChannelCountTxt; // 文件夹里面通道数量
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for a row.
        int count = 0;
        if (list == null) {
            L.e("list == null");
        } else {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        if (list == null) {
            L.e("list == null");
        } else {
            object = list.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        if (list != null && list.size() > 0) {
            // A new holder is made on every call but is replaced by the row's stored holder when a
            // view is recycled; all three child views are looked up again either way.
            viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_favorite_item, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.txt_groupname);
            viewHolder.groupChannelCountTxt = (TextView) convertView.findViewById(R.id.txt_groupchannelcount);
            viewHolder.groupPlayImgBtn = (ImageButton) convertView.findViewById(R.id.imgbtn_groupplay);
            // The adapter itself is the click listener for every row, so one onClick serves all
            // play buttons and names.
            viewHolder.groupPlayImgBtn.setOnClickListener(this);
            viewHolder.groupName.setOnClickListener(this);
            viewHolder.groupName.setText(list.get(position).getGroupName());
            viewHolder.groupChannelCountTxt.setText("(" + list.get(position).getChannelCount() + ")");
            // Positions are stored as boxed Integers; onClick casts them back and checks them
            // against the current list size, since the list may have been replaced after the row
            // was bound.
            viewHolder.groupPlayImgBtn.setTag(position);
            viewHolder.groupName.setTag(position);
            viewHolder.groupChannelCountTxt.setTag(position);
            itemView = convertView;
        } else {
            L.e("list == null || list.size() <= 0");
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        if (list == null) {
            L.e("list == null");
        } else {
            if (list.size() > 0 && (Integer) view.getTag() < list.size()) {
                switch (view.getId()) {
                case R.id.imgbtn_groupplay:// 启动播放
                    // A group with zero channels gives no callback, so play does nothing for an
                    // empty group.
                    if (list.get((Integer) view.getTag()).getChannelCount() > 0) {
                        delegate.onClickStartPlayFavoutite(list.get((Integer) view.getTag()).getChannels());
                    }
                    break;
                case R.id.txt_groupname:// 将一个通道添加到某个文件夹中
                    int favoriteGroupChannelCount = list.get((Integer) view.getTag()).getChannelCount();
                    // When the device is reported offline only a short message is shown; the add
                    // still goes ahead below.
                    if (!delegate.keepOnLine()) {// 操作过程中设备保持在线状态
                        T.showShort(context,
                                context.getResources().getString(R.string.device_videoplay_favoritecolection_keepopen));
                    }
                    // A group holds at most 16 channels: a group with 15 gets the add request, and
                    // one with 16 gets the max-count message instead.
                    if (favoriteGroupChannelCount < 16) {
                        delegate.onClickAddFavoriteGroupChannel(list.get((Integer) view.getTag()));
                    } else {
                        T.showShort(context, context.getResources().getString(
                                R.string.device_videoplay_favoritecolection_max_count));
                    }
                    break;
                }
            } else {
                L.e("list.size<=0");
            }
        }
    }

    public interface MdlgFavoriteViewAdapterDelegate {
        public void onClickStartPlayFavoutite(List<Channel> channels);

        public void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup);

        public boolean keepOnLine();
    }

    /**
     * Only swaps the reference; the caller must then call notifyDataSetChanged, as
     * MdlgFavoriteView does.
     */
    public void updateFavouriteView(List<FavouriteGroup> list) {
        this.list = list;
    }

    public void setDelegate(MdlgFavoriteViewAdapterDelegate delegate) {
        this.delegate = delegate;
    }

}
