package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.UserClickListener;
import app.handlers.UserErrorCallback;
import app.handlers.UserTokenCallback;
import app.handlers.UserVipClickListener;

import base.BaseActivity;

import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;

import dialog.LoginDialog;

import session.UserSession;

import util.AccountApi;

/**
 * The user: name, paid time and balance, with the login, the plans, and the keep, history, apps
 * and settings screens. A long press on the name logs out.
 */
public class UserActivity extends BaseActivity {

    public static final class Binding {
        public TextView name, vip, money;
    }

    /** 0 logged out, 1 an unpaid user, 2 a paid one. */
    public static int state;

    public final Binding binding = new Binding();
    public UserBean.UserinfoBean userInfo = new UserBean.UserinfoBean();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows();
        binding.name = row(R.string.user_name, new UserClickListener(this, 0));
        binding.name.setOnLongClickListener(view -> {
            new AccountApi().logout(new UserErrorCallback(this));
            return true;
        });
        binding.vip = row(R.string.user_vip, new UserVipClickListener(this, 0));
        binding.money = row(R.string.user_money, null);
        row(R.string.keep, new UserClickListener(this, 1)).setText(R.string.keep);
        row(R.string.home_history_short, new UserVipClickListener(this, 1)).setText(R.string.home_history_short);
        row(R.string.user_apps, new UserVipClickListener(this, 2)).setText(R.string.user_apps);
        row(R.string.home_setting, new UserClickListener(this, 2)).setText(R.string.home_setting);
        updateUser(this);
        if (UserSession.isLogin()) new AccountApi().checkToken(new UserTokenCallback(this));
    }

    public void showLogin() {
        new LoginDialog(this, new UserTokenCallback(this)).show();
    }

    /** Shows the user of the session. */
    public static void updateUser(UserActivity activity) {
        UserBean user = UserSession.current();
        activity.userInfo = user == null || user.getData() == null ? new UserBean.UserinfoBean() : user.getData().getUserinfo();
        UserBean.UserinfoBean info = activity.userInfo;
        state = user == null ? 0 : info.getVip() > 0 ? 2 : 1;
        activity.binding.name.setText(user == null ? activity.getString(R.string.user_none) : info.username);
        activity.binding.vip.setText(info.getVipendtime() == 88888888 ? activity.getString(R.string.user_forever) : info.getVip() > 0 ? activity.getString(R.string.user_until, String.valueOf(info.getVipendtime())) : activity.getString(R.string.user_free));
        activity.binding.money.setText(info.getMoney());
    }
}
