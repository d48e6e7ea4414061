/*
 * A menu screen for an existing gesture password that offers to change it or clear it. Change
 * opens MfrmModifyGesturePasswordActivity. Clear asks for confirmation, then empties the "pattern"
 * preferences file, opens MfrmGesturePasswordLockPictureActivity and closes this menu. Each action
 * has a row layout and an image button, and both go to the same switch case. The unlock bridge
 * gets this activity's onPause and onResume calls.
 */
package com.mobile.mainframe.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;
import com.mobile.common.util.T;

public class MfrmGesturePasswordLockMenuActivity extends Activity implements
        View.OnClickListener {

    private Intent intent;
    private LinearLayout llGesturePasswordUpdate;
    private ImageButton passwordUpdate;
    private LinearLayout llGesturePasswordClear;
    private ImageButton passwordClear;
    private ImageView imgSettingGestureMenuBack;
    /**
     * Created in initView from the "pattern" preferences and used only by the clear action.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Built at field initialisation with this activity and driven only by the onPause and onResume
     * overrides.
     */
    private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gesture_password_lockmenu);
        initView();
        addListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bridge.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridge.onResume();
    }

    private void addListener() {
        llGesturePasswordUpdate.setOnClickListener(this);
        llGesturePasswordClear.setOnClickListener(this);
        imgSettingGestureMenuBack.setOnClickListener(this);
        passwordUpdate.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
    }

    private void initView() {
        // The same "pattern" file the unlock screen reads its saved pattern from, so clearing it
        // here removes that pattern.
        sharedPreferences = getSharedPreferences("pattern", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        llGesturePasswordUpdate = (LinearLayout) findViewById(R.id.ll_gesture_password_update);
        passwordUpdate = (ImageButton) findViewById(R.id.imgbtn_gesture_password_update);
        llGesturePasswordClear = (LinearLayout) findViewById(R.id.ll_gesture_password_clear);
        passwordClear = (ImageButton) findViewById(R.id.imgbtn_gesture_password_clear);
        imgSettingGestureMenuBack = (ImageView) findViewById(R.id.img_setting_gesture_menu_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting_gesture_menu_back:
                // Tells a caller that used startActivityForResult that nothing was changed.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_gesture_password_update:
            case R.id.imgbtn_gesture_password_update:
                // Modify does not finish this menu, so back from the modify screen returns here.
                intent = new Intent(this,
                        MfrmModifyGesturePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gesture_password_clear:
            case R.id.imgbtn_gesture_password_clear:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(
                        R.string.setting_gesture_password_issure));
                builder.setNegativeButton(
                        getResources().getString(
                                R.string.setting_gesture_password_cancle),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(
                        getResources().getString(
                                R.string.setting_gesture_password_sure),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // clear removes every key in the "pattern" file, not only the
                                // pattern; commit writes synchronously, so the file is already
                                // empty when the next screen reads it.
                                editor.clear();
                                editor.commit();
                                intent = new Intent(
                                        MfrmGesturePasswordLockMenuActivity.this,
                                        MfrmGesturePasswordLockPictureActivity.class);
                                startActivity(intent);
                                // Finishing removes this menu from the back stack, so back from
                                // the picture screen does not return to a menu for a cleared
                                // password.
                                finish();
                                T.showShort(
                                        MfrmGesturePasswordLockMenuActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.setting_gesture_password_clearsuccess));
                            }
                        });
                builder.show();
                break;

            default:
                break;
        }
    }
}
