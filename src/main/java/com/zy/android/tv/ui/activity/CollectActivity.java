package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class CollectActivity extends AppCompatActivity {

    public static void start(Activity activity, String keyword, boolean exact) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword).putExtra("exact", exact));
    }
}
