/*
 * Builds and manages a popup that lists favourite groups and offers buttons for saving the current
 * view as a favourite. showPopWindow installs a fresh MdlgFavoriteViewAdapter over the given
 * groups, sizes the inflated layout and shows the popup offset from an anchor view.
 * updateFavouriteView later swaps the adapter's data. Taps on the save buttons and their labels,
 * and the adapter's row callbacks, all go to the one delegate set through setDelegate, which must
 * be in place before the popup is used.
 */
package com.mobile.device.video;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.util.L;
import com.mobile.common.util.ScreenUtils;
import com.mobile.common.vo.Channel;
import com.mobile.common.vo.FavouriteGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：视频收藏界面
 * 
 */
public class MdlgFavoriteView implements View.OnClickListener, MdlgFavoriteViewAdapter.MdlgFavoriteViewAdapterDelegate{

    private Context context;

    private LinearLayout linearLayout;

    private ListView listView;

    private List<FavouriteGroup> list = new ArrayList<FavouriteGroup>();

    private MdlgFavoriteViewAdapter mdlgFavoriteViewAdapter;

    private ImageButton imageChannelButton; // 保存多个视频按钮

    private ImageButton imageViewButton; // 保存多个视屏按钮

    private TextView saveChannelTxt; // 保存多个视频文本

    private TextView saveViewTxt; // 保存多个视屏文本

    private PopupWindow popupWindow;

    private MdlgFavoriteViewDelegate delegate;

    public MdlgFavoriteView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_favirote, null);
        listView = (ListView) linearLayout.findViewById(R.id.listView_favorite);
        // A ViewStub header is invisible and takes no space, so the rows look unchanged, but
        // ListView positions shift by one; the adapter reads positions from its own view tags
        // rather than from those list positions.
        listView.addHeaderView(new ViewStub(context));
        imageChannelButton = (ImageButton) linearLayout.findViewById(R.id.imgbtn_video_channelcollection);
        imageChannelButton.setOnClickListener(this);
        imageViewButton = (ImageButton) linearLayout.findViewById(R.id.imgbtn_video_viewcollection);
        imageViewButton.setOnClickListener(this);
        saveChannelTxt = (TextView) linearLayout.findViewById(R.id.txt_video_channelcollection);
        saveChannelTxt.setOnClickListener(this);
        saveViewTxt = (TextView) linearLayout.findViewById(R.id.txt_video_viewcollection);
        saveViewTxt.setOnClickListener(this);
        // The popup wraps this same layout for its whole life; each show only resizes and reshows
        // it.
        popupWindow = new PopupWindow(linearLayout);
    }

    public void showPopWindow(View parent, int screenheight, int horscreenwidth, int yoff, List<FavouriteGroup> list) {
        // A null list keeps whatever adapter was set before, so the popup still opens with the
        // previous groups, or with no rows on the first call.
        if (list == null) {
            L.e("list == null");
        } else {
            this.list = list;
            mdlgFavoriteViewAdapter = new MdlgFavoriteViewAdapter(context, this.list);
            listView.setAdapter(mdlgFavoriteViewAdapter);
            mdlgFavoriteViewAdapter.setDelegate(this);
        }
        // The content layout is given three times the popup width, while the window itself is
        // horscreenwidth wide; with horscreenwidth 400 the layout asks for 1200 pixels inside a
        // 400-pixel window.
        int screnwidth = horscreenwidth * 3;
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        if (lp == null) {
            lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = screnwidth;
        linearLayout.setLayoutParams(lp);
        popupWindow.setHeight(screenheight);
        popupWindow.setWidth(horscreenwidth);
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_PAN lets the popup take key input and pan
        // rather than resize when a soft keyboard opens.
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        BitmapDrawable bmapDrawable = new BitmapDrawable(null, "");
        popupWindow.setBackgroundDrawable(bmapDrawable);
        // The x offset is two thirds of the screen width, so on a 1920-pixel-wide screen the popup
        // starts 1280 pixels right of the anchor's left edge; yoff is passed through unchanged.
        popupWindow.showAsDropDown(parent, ScreenUtils.getScreenWidth(context) * 2 / 3, yoff);
    }

    /**
     * Must follow a showPopWindow call with a non-null list, because only that call creates the
     * adapter; a null list here is logged and ignored.
     */
    public void updateFavouriteView(List<FavouriteGroup> list) {
        if (list == null) {
            L.e("list == null");
        } else {
            mdlgFavoriteViewAdapter.updateFavouriteView(list);
            mdlgFavoriteViewAdapter.notifyDataSetChanged();
        }
    }

    public void hidePopWindow() {
        popupWindow.dismiss();
    }

    /**
     * Relays the adapter's callback unchanged to this view's delegate; the add-to-group and
     * keepOnLine callbacks below do the same.
     */
    @Override
    public void onClickStartPlayFavoutite(List<Channel> channels) {
        delegate.onClickStartPlayFavoutite(channels);
    }

    /**
     * keepOnLine answers the adapter's check that runs before a channel is added to a group.
     */
    public interface MdlgFavoriteViewDelegate {
        public void onClickStartPlayFavoutite(List<Channel> list);

        public void onClickFavoriteBtn();

        public void onClickFavoriteViewBtn();

        public void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup);

        public boolean keepOnLine();
    }

    public void setDelegate(MdlgFavoriteViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        // Each button shares a case with its label, so tapping either one triggers the same
        // delegate call.
        switch (view.getId()) {
        case R.id.imgbtn_video_channelcollection:
        case R.id.txt_video_channelcollection:// 画面保存为收藏。
            delegate.onClickFavoriteBtn();
            break;
        case R.id.imgbtn_video_viewcollection:
        case R.id.txt_video_viewcollection:// 画面保存到收藏夹
            delegate.onClickFavoriteViewBtn();
            break;
        default:
            break;
        }
    }

    @Override
    public void onClickAddFavoriteGroupChannel(FavouriteGroup favouriteGroup) {
        delegate.onClickAddFavoriteGroupChannel(favouriteGroup);
    }

    @Override
    public boolean keepOnLine() {
        return delegate.keepOnLine();
    }

}
