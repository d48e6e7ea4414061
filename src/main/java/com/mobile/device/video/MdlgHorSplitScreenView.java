/*
 * Shows a popup that offers one, four, nine or sixteen split-screen layouts for landscape
 * playback. The layout is inflated and wrapped in a PopupWindow once, in the constructor.
 * showHorPartScreen sizes and positions it against the video view each time it opens. A tap on any
 * option reports the choice to the delegate and then closes the popup, so setDelegate must be
 * called before the popup is shown.
 */
package com.mobile.device.video;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mobile.EasyLive.R;
import com.mobile.common.util.DensityUtil;

/**
 * 类描述：分屏显示
 * 
 */
public class MdlgHorSplitScreenView implements View.OnClickListener {

    private Context context;

    private LinearLayout partScreenLl;

    private LinearLayout partScreenParentLl;

    private PopupWindow partScreenPopupWindow;

    private ImageView oneSplitScreenImg;

    private ImageView fourSplitScreenImg;

    private ImageView nineSplitScreenImg;

    private ImageView sixteenSplitScreenImg;

    private HorMdlgSplitScreenViewDelegate delegate;

    public MdlgHorSplitScreenView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        partScreenLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_videoplay_hor_splittscreen_view,
                null);
        partScreenParentLl = (LinearLayout) partScreenLl.findViewById(R.id.ltv_hor_bottom_partscreenitem);
        oneSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_onesplitscreen);
        fourSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_foursplitscreen);
        nineSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_ninesplitscreen);
        sixteenSplitScreenImg = (ImageView) partScreenLl.findViewById(R.id.btn_hor_videoplay_sixteensplitscreen);
        oneSplitScreenImg.setOnClickListener(this);
        fourSplitScreenImg.setOnClickListener(this);
        nineSplitScreenImg.setOnClickListener(this);
        sixteenSplitScreenImg.setOnClickListener(this);
        partScreenPopupWindow = new PopupWindow(partScreenLl);
    }

    /**
     * 显示分屏方式
     * 
     * @param screenheight
     * @param horscreenwidth
     */
    public void showHorPartScreen(View videoScreenView, int screenheight, int horscreenwidth) {
        // The popup is pushed three popup widths to the right of the anchor's left edge; with
        // horscreenwidth 300 it opens 900 pixels in.
        int xOffset = horscreenwidth * 3;
        ViewGroup.LayoutParams lp = partScreenLl.getLayoutParams();
        if (lp == null) {
            lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        }
        // The content width is taken from screenheight and its height wraps, while the window
        // itself is horscreenwidth wide and screenheight tall.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = screenheight;
        partScreenLl.setLayoutParams(lp);
        partScreenPopupWindow.setHeight(screenheight);
        partScreenPopupWindow.setWidth(horscreenwidth);
        // Being focusable and having a background drawable lets the popup receive the back key and
        // close on outside touches.
        partScreenPopupWindow.setFocusable(true);
        BitmapDrawable bmapDrawable =  new BitmapDrawable(null, "");
        partScreenPopupWindow.setBackgroundDrawable(bmapDrawable);
        // The y offset of -45 dp, converted to pixels by DensityUtil, lifts the popup 45 dp above
        // the anchor's bottom edge, which is where showAsDropDown would otherwise place it.
        partScreenPopupWindow.showAsDropDown(videoScreenView, xOffset, DensityUtil.dip2px(context, -45));
    }

    /**
     * 隐藏分屏方式
     */
    public void hideHorPartScreen() {
        // Closes the popup from outside; an option tap in onClick closes it as well.
        partScreenPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every option keeps the same order: report the choice first, then dismiss. Any other id
        // falls to default and leaves the popup open.
        switch (v.getId()) {
        case R.id.btn_hor_videoplay_onesplitscreen:
            delegate.onClick1SplitScreen();
            partScreenPopupWindow.dismiss();
            break;
        case R.id.btn_hor_videoplay_foursplitscreen:
            delegate.onClick4SplitScreen();
            partScreenPopupWindow.dismiss();
            break;
        case R.id.btn_hor_videoplay_ninesplitscreen:
            delegate.onClick9SplitScreen();
            partScreenPopupWindow.dismiss();
            break;
        case R.id.btn_hor_videoplay_sixteensplitscreen:
            delegate.onClick16SplitScreen();
            partScreenPopupWindow.dismiss();
            break;
        default:
            break;
        }
    }

    public interface HorMdlgSplitScreenViewDelegate {
        public void onClick1SplitScreen();

        public void onClick4SplitScreen();

        public void onClick9SplitScreen();

        public void onClick16SplitScreen();
    }

    public void setDelegate(HorMdlgSplitScreenViewDelegate delegate) {
        this.delegate = delegate;
    }
}
