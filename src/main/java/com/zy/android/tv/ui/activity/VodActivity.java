package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import model.Vod;
import model.VodPage;

public class VodActivity extends AppCompatActivity {

    /** The folders the browse screen shows, shared with the screen that opens it. */
    public static VodPage page;

    public static void start(Activity activity, String key, VodPage page) {
        VodActivity.page = page;
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", key));
    }

    /** Opens a folder of the site. */
    public static void start(Activity activity, String key, Vod folder) {
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", key).putExtra("id", folder.vodId).putExtra("name", folder.vodName));
    }
}
