package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import adapter.KeywordAdapter;

import app.handlers.SearchEditorListener;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;
import com.zy.android.tv.ui.custom.CustomSearchView;

/**
 * The keyword box, with the keywords searched last; a search opens the results of every site.
 */
public class SearchActivity extends AppCompatActivity implements KeywordAdapter.Listener {

    public static final class Binding {
        public CustomSearchView keyword;
        public CustomRecyclerView history;
    }

    public final Binding binding = new Binding();
    public KeywordAdapter historyAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        binding.keyword = findViewById(R.id.keyword);
        binding.history = findViewById(R.id.history);
        binding.keyword.setOnEditorActionListener(new SearchEditorListener(this, 0));
        binding.history.setAdapter(historyAdapter = new KeywordAdapter(this));
    }

    /** Opens the results for the typed text. */
    public void search() {
        String keyword = binding.keyword.getText().toString().trim();
        if (!keyword.isEmpty()) CollectActivity.start(this, keyword, false);
    }

    @Override
    public void onItemClick(String keyword) {
        binding.keyword.setText(keyword);
        search();
    }
}
