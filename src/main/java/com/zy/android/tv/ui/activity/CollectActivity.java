/*
 * For a keyword, sends one HTTP query to each searchable site and merges the answers as they
 * arrive. A non-empty answer becomes a site entry in the list, its videos are tagged with that
 * site's key, and they are appended to the shared "all" result. The first answer opens the results
 * fragment on "all". Later answers add rows to that fragment only while it still shows "all".
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import app.tv.SearchResultFragment;

import bean.Result;
import bean.Site;

import callback.BaseCallback;

import com.google.gson.JsonParseException;
import com.zy.android.tv.App;
import com.zy.android.tv.R;

import config.VodConfig;

import model.Vod;

import net.Http;

import presenter.TextPresenter;

/**
 * A keyword's results on every searchable site: the sites that found something, "all" first, and
 * the results of the site picked.
 */
public class CollectActivity extends AppCompatActivity implements TextPresenter.OnClickListener {

    /**
     * Gathers every site's videos in the order the answers arrive and is shown as the first entry;
     * its site fields are filled in onCreate.
     */
    public final Result all = new Result();
    /**
     * Filled from the network callbacks: "all" first, then one Result for each site that found
     * something.
     */
    public ArrayObjectAdapter siteAdapter;
    /**
     * Null until the first non-empty answer or the first click, and replaced on each later click.
     */
    public SearchResultFragment fragment;

    public static void start(Activity activity, String keyword, boolean exact) {
        activity.startActivity(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword).putExtra("exact", exact));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.result)).setText(getString(R.string.search_result, keyword));
        all.site.key = "all";
        all.site.name = getString(R.string.search_all);
        siteAdapter = new ArrayObjectAdapter(new TextPresenter(this));
        ((VerticalGridView) findViewById(R.id.recycler)).setAdapter(new ItemBridgeAdapter(siteAdapter));
        // Sites with searchable equal to 0 are never queried.
        for (Site site : VodConfig.Loader.INSTANCE.sites) if (site.searchable != 0) search(site, keyword);
    }

    private void search(Site site, String keyword) {
        // The keyword is URL-encoded, so spaces and non-ASCII characters survive the query string.
        Http.newCall(site.api + "?wd=" + Uri.encode(keyword)).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String answer) {
                try {
                    Result result = App.instance.gson.fromJson(answer, Result.class);
                    // An empty answer adds no entry and is not added to "all".
                    if (result.getList().isEmpty()) return;
                    result.site = site;
                    for (Vod vod : result.getList()) vod.siteKey = site.key;
                    // "all" goes in just before the first site that found something, so the list
                    // stays empty when no site finds anything.
                    if (siteAdapter.size() == 0) siteAdapter.add(all);
                    siteAdapter.add(result);
                    all.list.addAll(result.getList());
                    // The first answer opens "all". If the user has picked a single site, later
                    // answers only grow "all" and do not change the rows on screen.
                    if (fragment == null) onItemClick(all);
                    else if (fragment.detail == all) fragment.addRows(result.getList());
                } catch (JsonParseException ignored) {
                    // A site that answers no JSON found nothing.
                }
            }
        });
    }

    /** Shows a site's results. */
    @Override
    public void onItemClick(Object item) {
        // Each pick builds a new fragment, and the replace swaps out the previous one.
        fragment = new SearchResultFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", getIntent().getStringExtra("keyword"));
        fragment.setArguments(arguments);
        fragment.detail = (Result) item;
        // commitNow attaches the fragment at once, so later answers see the fragment already in
        // place.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }
}
