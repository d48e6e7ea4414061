/*
 * Login form view that inflates the pt_login layout, pre-fills host, port and user name from a
 * saved PTUser, and on the login button collects and validates the fields before passing a new
 * PTUser to its delegate. The controller reads circleProgressBarView directly to show and hide the
 * spinner while requests run.
 */
package com.mobile.pt.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.common.common.CircleProgressBarView;
import com.mobile.common.util.L;
import com.mobile.common.util.T;
import com.mobile.pt.po.PTUser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PT_MfrmLoginView extends BaseView {
    //---------- UI ----------
    //平台用户名
    private EditText editUserName;
    //平台密码
    private EditText editPwd;
    //平台ip地址
    private EditText editIp;
    //平台端口
    private EditText editPort;
    //平台登陆
    private Button btnLogin;
    //加载进度
    public CircleProgressBarView circleProgressBarView;
    //---------- Value -------
    private int PortMax = 65535;
    /**
     * Accepted port range is 1 to 65535 inclusive, checked only after every field is non-empty.
     */
    private int PortMin = 1;
    //---------- Data ----------
    private PTUser ptUser;
    /**
     * Latest trimmed field text, overwritten on every login click even when validation then fails.
     */
    private String userName;
    private String password;
    private String ptIp;
    private String ptPort;
    private String lastLoginTime;

    public PT_MfrmLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void setInflate() {
        view = LayoutInflater.from(context).inflate(R.layout.pt_login, this);
    }

    /**
     * Only data[0] is read, as a PTUser or null; null just logs and leaves the layout defaults.
     * The password field is never pre-filled, and the port is shown as its decimal text, so 8080
     * becomes "8080".
     */
    public void initData(Object... data) {
        // 显示上一次登陆的用户信息
        if (data[0] == null) {
            L.e("data[0]==null");
        } else {
            ptUser = (PTUser) data[0];
            editUserName.setText(ptUser.getUserName());
            editIp.setText(ptUser.getPtIp());
            editPort.setText(ptUser.getPtPort() + "");
        }
    }

    protected void initViews() {
        editUserName = (EditText) view.findViewById(R.id.edit_user_name);
        editPwd = (EditText) view.findViewById(R.id.edit_password);
        editIp = (EditText) view.findViewById(R.id.edit_ip);
        editPort = (EditText) view.findViewById(R.id.edit_port);
        btnLogin = (Button) findViewById(R.id.btn_login);
        circleProgressBarView = (CircleProgressBarView) findViewById(R.id.circleProgressBarView);
    }

    protected void addListener() {
        btnLogin.setOnClickListener(this);

    }

    /**
     * @Title: getUserInfo
     * @Description: (获取用户信息)
     */
    private void getUserInfo() {
        // Each field is trimmed, so leading and trailing spaces in the password are dropped too.
        userName = editUserName.getText().toString().trim();
        password = editPwd.getText().toString().trim();
        ptIp = editIp.getText().toString().trim();
        ptPort = editPort.getText().toString().trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastLoginTime = format.format(new Date());
        // Checks stop at the first failure, in this order: host, port, user name, password, port
        // range; each shows one toast and no PTUser is built.
        if (TextUtils.isEmpty(ptIp)) {
            T.showShort(context, context.getResources().getString(R.string.pt_uesr_login_ptip_not_empty));
        } else if (TextUtils.isEmpty(ptPort)) {
            T.showShort(context, context.getResources().getString(R.string.pt_uesr_login_ptport_not_empty));
        } else if (TextUtils.isEmpty(userName)) {
            T.showShort(context, context.getResources().getString(R.string.pt_uesr_login_username_empty));
        } else if (TextUtils.isEmpty(password)) {
            T.showShort(context, context.getResources().getString(R.string.pt_uesr_login_password_empty));
        } else if (Integer.parseInt(ptPort) < PortMin || Integer.parseInt(ptPort) > PortMax) {
            T.showShort(context, context.getResources().getString(R.string.pt_user_login_Port_error));
        } else {
            // A fresh PTUser is built on each click, so fields of the pre-filled user, such as its
            // ids, are not carried to the delegate.
            ptUser = new PTUser();
            ptUser.setUserName(userName);
            ptUser.setPassword(password);
            ptUser.setPtIp(ptIp);
            ptUser.setPtPort(Integer.parseInt(ptPort));
            ptUser.setLastLoginTime(lastLoginTime);
            // The delegate is called only if it implements this interface; otherwise the click has
            // no further effect.
            if (delegate instanceof PT_MfrmLoginViewDelegate) {
                ((PT_MfrmLoginViewDelegate) delegate).onClickLogin(ptUser);
            }
        }
    }

    /**
     * 按钮监听器
     **/
    protected void onClickListener(View v) {
        // Only the login button is handled; any other id falls through.
        switch (v.getId()) {
            case R.id.btn_login://登陆按钮事件
                getUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the login controller, which receives the validated user and starts the
     * network login.
     */
    public interface PT_MfrmLoginViewDelegate {
        void onClickLogin(PTUser ptUser);
    }
}
