/*
 * The LockView reports each drawn pattern through onFinish, which rejects short input, compares it
 * with the saved pattern and picks the next step. On the platform-login path, getPTUserInfo reads
 * the stored platform user: a missing or logged-out user goes to the login screen, and otherwise
 * goToLogin starts an asynchronous login task. MessageNotify receives that task's reply, matches
 * it by ptLoginfd, saves the user and opens the main screen, or falls back to the login screen on
 * failure. The back key is swallowed, so the screen can only be left through these paths.
 */
package com.mobile.mainframe.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.BuildConfig;
import com.mobile.EasyLive.R;
import com.mobile.common.base.RegeisterUnlockBridge;
import com.mobile.common.util.L;
import com.mobile.common.vo.SystemConfig;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.jpush.PT_JPushController;
import com.mobile.pt.login.PT_MfrmLoginController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.MessageCallBackController;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Unlock screen that compares the drawn pattern with the one stored in the "pattern" preferences.
 * On a match it opens the main screen or returns to the caller. For app_version_type 5 and 6 it
 * first logs in to the platform, unless it was opened by the unlock bridge.
 */
public class MfrmGesturePasswordUnLockActivity extends Activity implements
        LockView.CallBack, View.OnClickListener,
        MessageCallBackController.MessageCallBackControllerListener {

    private LockView lockView;
    SharedPreferences sharedPreferences;
    private String savedPattern;
    SharedPreferences.Editor mEditor;
    private TextView tvSettingGestureForget;
    private TextView tvSettingGestureText;
    /**
     * The what code of the delayed reset message; the handler ignores it and always resets.
     */
    private int resetMessage = 0;
    private long resetDelay = 200;
    /**
     * Points to the most recently created instance; set in onCreate.
     */
    public static Activity instance;
    /**
     * -1 means no login task; MessageNotify only accepts replies whose fd equals this value.
     */
    private int ptLoginfd = -1;
    private boolean isFromUnlockBridge = false;
    PTUser ptUser;
    MessageCallBackController messageCallBack;
    private RegeisterUnlockBridge bridge = new RegeisterUnlockBridge(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password_unlock);
        String from = getIntent().getStringExtra("from");
        isFromUnlockBridge = false;
        // Only the exact extra "RegeisterUnlockBridge" sets the flag; any other value or no extra
        // leaves it false.
        if (from != null && "RegeisterUnlockBridge".equals(from)){
            isFromUnlockBridge = true;
        }
        instance = this;
        // Runs after the flag is set, because initVew hides the forget link when the screen was
        // opened by the bridge.
        initVew();
        initOnClickListener();
        // Must exist before goToLogin, which hands it to ptLogin as the reply listener.
        messageCallBack = new MessageCallBackController(this);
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

    private void initOnClickListener() {
        lockView.setCallBack(this);
        tvSettingGestureForget.setOnClickListener(this);
    }

    private void initVew() {
        sharedPreferences = getSharedPreferences("pattern", MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
        lockView = (LockView) findViewById(R.id.lock_view);
        tvSettingGestureText = (TextView) findViewById(R.id.tv_setting_gesture_text);
        tvSettingGestureForget = (TextView) findViewById(R.id.tv_setting_gesture_forget);
        if (isFromUnlockBridge){
            tvSettingGestureForget.setVisibility(View.GONE);
        }
    }

    private void getPTUserInfo() {
        ptUser = PT_LoginUtils.getUserInfo(MfrmGesturePasswordUnLockActivity.this);
        Intent intent = new Intent();
        if (ptUser != null) {
            // A logged-out user goes to the login screen with the saved user passed as "PTUser",
            // instead of logging in automatically.
            if (ptUser.isLogOut()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PTUser", ptUser);
                intent.putExtras(bundle);
                intent.setClass(MfrmGesturePasswordUnLockActivity.this, PT_MfrmLoginController.class);
                startActivity(intent);
                finish();
            } else {
                // A stored user who is still logged in is logged in again in the background; the
                // result arrives in MessageNotify.
                goToLogin(ptUser);
            }
        } else {
            intent.setClass(MfrmGesturePasswordUnLockActivity.this, PT_MfrmLoginController.class);
            startActivity(intent);
            finish();
        }
    }

    private void goToLogin(PTUser ptUser) {
        // Any earlier task is stopped first, so only one login reply is awaited, and replies from
        // the old fd no longer match ptLoginfd.
        if (ptLoginfd != -1) {
            BusinessController.getInstance().stopTask(ptLoginfd);
            ptLoginfd = -1;
        }
        // Only types 5 and 6 get a name; onFinish calls this path only for those two types.
        String ptType = "";
        if (BuildConfig.app_version_type == 5) {
            ptType = "Easy7";
        } else if (BuildConfig.app_version_type == 6) {
            ptType = "NetVideo";
        }
        ptLoginfd = BusinessController.getInstance().ptLogin(ptUser.getUserName(), ptUser.getPassword(),
                "admin", 0, 0, 1, "sysType", "userMac", "computerName", ptUser.getPtIp(), ptUser.getPtPort(),
                ptType, messageCallBack);
        // When no task can be created, the failure is only logged and the user stays on this
        // screen.
        if (ptLoginfd == -1) {
            L.e("ptLoginfd == -1");
        } else {
            int ret = BusinessController.getInstance().startTask(ptLoginfd);
            if (ret != 0) {
                L.e("!startTask");
            }
        }
    }

    @Override
    public void onFinish(String password) {
        // Read again on every attempt, so a pattern changed or cleared elsewhere is used at once.
        savedPattern = sharedPreferences.getString("pattern", null);
        // A pattern string shorter than 3 characters is rejected before any comparison.
        if (password.length() < 3) {
            lockView.setError();
            Toast.makeText(
                    MfrmGesturePasswordUnLockActivity.this,
                    getResources().getString(
                            R.string.setting_gesture_password_toasttip),
                    Toast.LENGTH_SHORT).show();
        } else if (savedPattern != null) {
            if (savedPattern.equals(password)) {
                // On a match, a bridge launch just finishes and returns to the caller, app types
                // other than 5 and 6 open MainActivity, and types 5 and 6 go on to the platform
                // login.
                if (isFromUnlockBridge || (BuildConfig.app_version_type != 5 && BuildConfig.app_version_type != 6)) {
                    if (isFromUnlockBridge) {
                        finish();
                    } else {
                        Intent intent = new Intent(MfrmGesturePasswordUnLockActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    getPTUserInfo();
                }
            } else {
                // A wrong pattern turns the prompt text red and shows an error message; the user
                // can try again after the reset.
                tvSettingGestureText.setTextColor(getResources().getColor(
                        R.color.setting_gesture_rederror));
                Toast.makeText(
                        MfrmGesturePasswordUnLockActivity.this,
                        getResources().getString(
                                R.string.setting_gesture_password_erropasswordtip),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // No saved pattern is present, so the user is told none is set.
            Toast.makeText(
                    MfrmGesturePasswordUnLockActivity.this,
                    getResources().getString(
                            R.string.setting_gesture_password_ussetpassword),
                    Toast.LENGTH_SHORT).show();
        }

        // Whatever the result, the lock view resets after resetDelay, which is 200 ms.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                lockView.resetView();
                return false;
            }
        });
        // The Handler is bound to the calling thread's Looper, so resetView runs on the same
        // thread that delivered onFinish.
        handler.sendEmptyMessageDelayed(resetMessage, resetDelay);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_setting_gesture_forget:
                // For types 5 and 6 the forget link opens the platform login marked
                // "FROM_GESTUREPASSWORD" and closes this screen; other types open the device login
                // and leave this screen open underneath.
                if (BuildConfig.app_version_type == 5 || BuildConfig.app_version_type == 6) {
                    intent = new Intent(MfrmGesturePasswordUnLockActivity.this,
                            PT_MfrmLoginController.class);
                    intent.putExtra("FROM", "FROM_GESTUREPASSWORD");
                    finish();
                } else {
                    intent = new Intent(MfrmGesturePasswordUnLockActivity.this,
                            MfrmLoginDeviceController.class);
                }
                break;
            default:
                break;
        }
        startActivity(intent);
    }


	/**
	 * A config alarm_push of 0 stops push and any other value resumes it; a missing config also
	 * stops push.
	 */
	private void startJPushBySysConfig() {
		SystemConfig sysConfig = BusinessController.getInstance().getSystemConfig();
		if (null != sysConfig) {
			int isJPushEnable = sysConfig.getAlarm_push();
			if (isJPushEnable == 0) {
				JPushInterface.stopPush(MfrmGesturePasswordUnLockActivity.this);
			} else {
				JPushInterface.resumePush(MfrmGesturePasswordUnLockActivity.this);
			}
		} else {
			L.e("sysConfig == null");
			JPushInterface.stopPush(MfrmGesturePasswordUnLockActivity.this);
		}
	}

    @Override
    public void MessageNotify(int fd, String buf, int len, int user) {
        try {
            // Replies for any other fd are ignored.
            if (ptLoginfd == fd) {
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                } else {
                    JSONObject jsonObj = new JSONObject(buf);
                    // A "ret" of 0 means success, and "content" then holds the user id.
                    int result = jsonObj.getInt("ret");
                    if (result == 0) {
                        ptUser.setUserId(jsonObj.getString("content"));
                        String lastLoginTime = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss").format(new Date());
                        ptUser.setLastLoginTime(lastLoginTime);
                        ptUser.setLogOut(false);
                        // Push registration only happens when the reply carries a platformId.
                        if (jsonObj.has("platformId")) {
                            String platformId = jsonObj.getString("platformId");
                            ptUser.setPlatformId(platformId);
                            PT_JPushController.getInstance(MfrmGesturePasswordUnLockActivity.this)
                                    .registerJPush(ptUser.getPlatformId(), ptUser.getUserId());
							startJPushBySysConfig();
                        }
                        // The updated user, now marked logged in with a new login time, is saved
                        // before the main screen opens.
                        PT_LoginUtils.saveUserInfo(MfrmGesturePasswordUnLockActivity.this, ptUser);
                        Intent intent = new Intent(MfrmGesturePasswordUnLockActivity.this,
                                MainActivity.class);
                        // Reset to 0 before MainActivity is started.
                        MainActivity.SWITCH_FROM_TO_VIDEOPLAY = 0;
                        startActivity(intent);
                        finish();
                    } else {
                        // Any non-zero "ret" sends the user to the login screen with the current
                        // user passed as "PTUser".
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PTUser", ptUser);
                        intent.putExtras(bundle);
                        intent.setClass(MfrmGesturePasswordUnLockActivity.this, PT_MfrmLoginController.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key consumes all key events, including back.
        return true;
    }
}
