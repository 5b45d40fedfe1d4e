/*
 * Shows keeps five columns wide through a KeepAdapter and reuses the history screen's layout. Back
 * first leaves the adapter's edit mode and closes the screen only when edit mode is already off.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.KeepAdapter;

import base.BaseActivity;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * The kept videos of every config, newest first; in edit mode a keep is deleted by itself.
 */
public class KeepActivity extends BaseActivity {

    public KeepAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the recycler of the shared layout is looked up here.
        setContentView(R.layout.activity_history);
        CustomRecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 5));
        recycler.setAdapter(adapter = new KeepAdapter(this));
    }

    @Override
    public void onBackPressed() {
        // With edit mode on, one back press only turns it off.
        if (adapter.editMode) adapter.setEditMode(false);
        else super.onBackPressed();
    }
}
