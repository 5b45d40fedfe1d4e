package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import event.CastEvent;

public class CastActivity extends AppCompatActivity {

    public static void start(Activity activity, CastEvent event) {
        activity.startActivity(new Intent(activity, CastActivity.class).putExtra("url", event.url));
    }
}
