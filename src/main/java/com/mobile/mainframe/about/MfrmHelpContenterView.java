/*
 * Fills the detail help page for one help type: a title string and a vertical stack of
 * screen-sized help images. initData reads the type and picks the Chinese image set when the
 * locale's country is CN, and the _en set otherwise. Both branches share the same seven cases and
 * titles. Version types 5 and 6 get shorter image lists for types 1, 4 and 7. Images are only ever
 * appended to disPlayImgsLL, so the page is filled once per view.
 */
package com.mobile.mainframe.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.util.BitmapZipUtils;
import com.mobile.common.util.DensityUtil;
import com.mobile.common.util.ScreenUtils;

/**
 * 帮助详细界面
 */
public class MfrmHelpContenterView extends BaseView {
    
    private TextView helpContentTetile;
    
    /**
     * Container that setDisplayImgs appends one ImageView to for each help image.
     */
    private LinearLayout disPlayImgsLL;
    
    /**
     * Copy of the type passed to initData, used only there to choose the case.
     */
    private int helpType;
    
    public MfrmHelpContenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setInflate() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_helpcontent, this);
    }

    @Override
    public void initData(Object... data) {
        if (data != null) {
            // The first argument must be an Integer; MfrmHelpContentController passes an int,
            // which is autoboxed. Any other type throws ClassCastException.
            helpType = (Integer) data[0];
            
            // The test is on country, not language. A zh_TW locale has country TW and gets the
            // English images, while any locale whose country is CN gets the Chinese ones.
            if (this.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                disPlayHelp(helpType);
            } else {
                disPlayEnglishHelp(helpType);
            }

        }
    }

    @Override
    protected void initViews() {
        helpContentTetile = (TextView) findViewById(R.id.txt_helpcontent_title);
        disPlayImgsLL = (LinearLayout) findViewById(R.id.linearlayout_helpcontent_imgs);
    }

    @Override
    protected void addListener() {
        
    }

    @Override
    protected void onClickListener(View view) {
    }
    
    
    /**
     * Maps help types 1 to 7 to a title and an image list. Any other value, such as 0 from a
     * missing extra, leaves the title as the layout set it and adds no images.
     */
    private void disPlayHelp(int helpType) {
        switch (helpType) {
        
            case 1:
                helpContentTetile.setText(R.string.mainframe_main_livePreview);
                // On version types 5 and 6 the fourth live-preview image is left out, so three
                // images are shown instead of four.
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_videohelp_1, R.drawable.img_help_videohelp_2, 
                            R.drawable.img_help_videohelp_3});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_videohelp_1, R.drawable.img_help_videohelp_2, 
                            R.drawable.img_help_videohelp_3, R.drawable.img_help_videohelp_4});
                }
                break;
                
            case 2:
                helpContentTetile.setText(R.string.device_remoteplay_title);
                setDisplayImgs(new int[]{R.drawable.img_help_remoteplay_1});
                break;
                
            case 3:
                helpContentTetile.setText(R.string.mainframe_main_deviceManager);
                setDisplayImgs(new int[]{R.drawable.img_help_devicemanage_1});
                break;
                
            case 4:
                helpContentTetile.setText(R.string.mainframe_main_fileManager);
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_filemanage_1});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_filemanage_1, R.drawable.img_help_filemanage_2});
                }
                
                break;
                
            // Example: type 5 on a CN locale sets the remote configuration title and stacks five
            // images, each a full screen tall.
            case 5:
                helpContentTetile.setText(R.string.mainframe_main_remoteConfiguration);
                setDisplayImgs(new int[]{R.drawable.img_help_remotesetting_1, R.drawable.img_help_remotesetting_2, 
                        R.drawable.img_help_remotesetting_3, R.drawable.img_help_remotesetting_4, R.drawable.img_help_remotesetting_5});
                break;
                
            case 6:
                helpContentTetile.setText(R.string.mainframe_main_localConfiguration);
                setDisplayImgs(new int[]{R.drawable.img_help_localsetting_1, R.drawable.img_help_localsetting_2});
                break;
                
            case 7:
                helpContentTetile.setText(R.string.device_alarm_title);
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_alarmmanage_1});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_alarmmanage_1, R.drawable.img_help_alarmmanage_2});
                }
                break;
        }
    }
    
    
    /**
     * Mirror of disPlayHelp with the same titles and case numbers but _en drawables. A new help
     * type must be added to both methods to work in every locale.
     */
    private void disPlayEnglishHelp(int helpType) {
        switch (helpType) {
        
            case 1:
                helpContentTetile.setText(R.string.mainframe_main_livePreview);
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_videohelp_1_en, R.drawable.img_help_videohelp_2_en, 
                            R.drawable.img_help_videohelp_3_en});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_videohelp_1_en, R.drawable.img_help_videohelp_2_en, 
                            R.drawable.img_help_videohelp_3_en, R.drawable.img_help_videohelp_4_en});
                }
                break;
                
            case 2:
                helpContentTetile.setText(R.string.device_remoteplay_title);
                setDisplayImgs(new int[]{R.drawable.img_help_remoteplay_1_en});
                break;
                
            case 3:
                helpContentTetile.setText(R.string.mainframe_main_deviceManager);
                setDisplayImgs(new int[]{R.drawable.img_help_devicemanage_1_en});
                break;
                
            case 4:
                helpContentTetile.setText(R.string.mainframe_main_fileManager);
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_filemanage_1_en});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_filemanage_1_en, R.drawable.img_help_filemanage_2_en});
                }
                break;
                
            case 5:
                helpContentTetile.setText(R.string.mainframe_main_remoteConfiguration);
                setDisplayImgs(new int[]{R.drawable.img_help_remotesetting_1_en, R.drawable.img_help_remotesetting_2_en, 
                        R.drawable.img_help_remotesetting_3_en, R.drawable.img_help_remotesetting_4_en, R.drawable.img_help_remotesetting_5_en});
                break;
                
            case 6:
                helpContentTetile.setText(R.string.mainframe_main_localConfiguration);
                setDisplayImgs(new int[]{R.drawable.img_help_localsetting_1_en, R.drawable.img_help_localsetting_2_en});
                break;
                
            case 7:
                helpContentTetile.setText(R.string.device_alarm_title);
                if (BuildConfig.app_version_type.intValue() == 5 || BuildConfig.app_version_type.intValue() == 6) {
                    setDisplayImgs(new int[]{R.drawable.img_help_alarmmanage_1_en});
                } else {
                    setDisplayImgs(new int[]{R.drawable.img_help_alarmmanage_1_en, R.drawable.img_help_alarmmanage_2_en});
                }
                break;
        }
    } 
    
    /**
     * Appends one ImageView per id in array order, without clearing earlier ones. An empty array
     * adds nothing.
     */
    private void setDisplayImgs(int[] imgList) {
        for (int i = 0; i < imgList.length; i++) {
            ImageView imgView = new ImageView(context);
            imgView.setImageBitmap(BitmapZipUtils.zip(context, imgList[i]));
            // Each image is as wide and as tall as the screen, and the FIT_XY below stretches the
            // bitmap to that box regardless of its aspect ratio.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            // Top and bottom margins of 5dp each add up, so two neighbouring images are 10dp
            // apart. dip2px converts those dp values to pixels for the current density.
            imgLayoutParams.setMargins(0, DensityUtil.dip2px(context, 5.0F), 0, DensityUtil.dip2px(context, 5.0F));
            imgView.setLayoutParams(imgLayoutParams);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            disPlayImgsLL.addView(imgView);
        }
    }
}
