/*
 * Subclass of the shared help view that can collapse three of its rows (device management, remote
 * setting and local setting). Each row is emptied and then given zero height.
 */
package com.mobile.pt.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mobile.mainframe.about.MfrmHelpView;

public class PT_MfrmHelpView extends MfrmHelpView {

    public PT_MfrmHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void setInflate() {
        super.setInflate();
    }

    /**
     * Removing the children alone would leave the row's space in place. Replacing its layout
     * params with full width and zero height also removes the vertical room it took.
     */
    public void hideDeviceManageRl() {
        devicemanageRL.removeAllViews();
        devicemanageRL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
    public void hideRemoteSettingRl() {
        remotesettingRL.removeAllViews();
        remotesettingRL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void hideLocalSettingRl() {
        localsettingRL.removeAllViews();
        localsettingRL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

}
