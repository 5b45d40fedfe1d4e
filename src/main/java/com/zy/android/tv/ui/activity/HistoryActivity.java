/*
 * Shows the history grid five columns wide through a HistoryAdapter that loads its records on
 * refresh. The delete button opens a confirm dialog whose positive button runs DialogClickListener
 * 0. Back first leaves the adapter's edit mode and closes the screen only when edit mode is
 * already off.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.HistoryAdapter;

import app.handlers.DialogClickListener;

import base.BaseActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * The watch records of the config in use, newest first. The delete button clears them all after
 * asking; in edit mode a record is deleted by itself.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * Views found by id in onCreate; both are null before it.
     */
    public static final class Binding {
        public CustomRecyclerView recycler;
        public ImageView delete;
    }

    public final Binding binding = new Binding();
    public HistoryAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        binding.recycler = findViewById(R.id.recycler);
        binding.delete = findViewById(R.id.delete);
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 5));
        binding.recycler.setAdapter(adapter = new HistoryAdapter(this));
        // The negative button has no listener, so cancel only dismisses the dialog.
        binding.delete.setOnClickListener(view -> new MaterialAlertDialogBuilder(this, 0).setMessage(R.string.history_clear).setPositiveButton(R.string.confirm, new DialogClickListener(this, 0)).setNegativeButton(R.string.cancel, null).show());
        // Runs after the adapter is attached, so the loaded records go straight into the grid.
        adapter.refresh();
    }

    @Override
    public void onBackPressed() {
        // With edit mode on, one back press only turns it off, and a second press closes the
        // screen.
        if (adapter.editMode) adapter.setEditMode(false);
        else super.onBackPressed();
    }
}
