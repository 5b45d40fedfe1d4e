/*
 * Shows the service contact from the current session user's site config: the service_qq value goes
 * into the info text, and the service_none text is shown when that value is empty.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;

import session.UserSession;

/**
 * How to reach the service: the QQ number the backend's site config names.
 */
public class ServiceActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        UserBean user = UserSession.current();
        // A missing user or missing user data gives an empty string, which the next line turns
        // into the service_none text.
        String qq = user == null || user.getData() == null ? "" : user.getData().getSiteConfig().getService_qq();
        ((TextView) findViewById(R.id.info)).setText(qq.isEmpty() ? getString(R.string.service_none) : getString(R.string.service_qq, qq));
    }
}
