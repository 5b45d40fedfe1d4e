/*
 * Lets the user type a keyword, asks the home site's api for suggestions as the text changes, and
 * opens the results screen for a search. onCreate wires the text box to an editor listener and to
 * this activity as its text watcher, then gives the history and related lists their adapters.
 * afterTextChanged empties the related list before sending a request, and the reply goes to a
 * SearchResultCallback bound to this activity. search trims the box, ignores empty text, runs a
 * DispatchRunnable with the keyword and then starts CollectActivity. A clicked history keyword is
 * put in the box and searched the same way.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import adapter.KeywordAdapter;
import adapter.VodAdapter;

import app.handlers.SearchEditorListener;
import app.handlers.SearchResultCallback;
import app.task.DispatchRunnable;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;
import com.zy.android.tv.ui.custom.CustomSearchView;

import config.VodConfig;

import net.Http;

import okhttp3.HttpUrl;

/**
 * The keyword box, with the keywords searched last and names the home site suggests for what is
 * typed; a search opens the results of every site.
 */
public class SearchActivity extends AppCompatActivity implements KeywordAdapter.Listener, TextWatcher {

    public static final class Binding {
        public CustomSearchView keyword;
        public CustomRecyclerView history;
        public CustomRecyclerView related;
    }

    public final Binding binding = new Binding();
    public KeywordAdapter historyAdapter;
    public VodAdapter relatedAdapter;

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
        binding.related = findViewById(R.id.related);
        binding.keyword.addTextChangedListener(this);
        binding.history.setAdapter(historyAdapter = new KeywordAdapter(this));
        binding.related.setAdapter(relatedAdapter = new VodAdapter(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The suggestions make way for those of the new text. */
    @Override
    public void afterTextChanged(Editable s) {
        // The list is emptied on every edit, even when the new text is empty, so suggestions for
        // older text do not stay on screen.
        relatedAdapter.items.clear();
        relatedAdapter.notifyDataSetChanged();
        String text = s.toString().trim();
        // The request is the home api plus ?wd= and the URI-encoded trimmed text; for example,
        // typing " ab c " asks api?wd=ab%20c.
        String api = VodConfig.Loader.INSTANCE.getHome().api;
        // Without a home site (no config loaded) there are no suggestions to ask for.
        if (!text.isEmpty() && HttpUrl.parse(api) != null) Http.newCall(api + "?wd=" + Uri.encode(text)).enqueue(new SearchResultCallback(this));
    }

    /** Opens the results for the typed text. */
    public void search() {
        String keyword = binding.keyword.getText().toString().trim();
        if (keyword.isEmpty()) return;
        // Called directly rather than posted, so it finishes before CollectActivity is started.
        new DispatchRunnable(this, keyword, 23).run();
        CollectActivity.start(this, keyword, false);
    }

    @Override
    public void onItemClick(String keyword) {
        // Setting the text fires afterTextChanged, which sends a suggestion request for the
        // keyword before search opens the results.
        binding.keyword.setText(keyword);
        search();
    }
}
