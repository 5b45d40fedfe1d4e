package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import bean.Result;

import callback.BaseCallback;

import com.google.gson.JsonParseException;
import com.zy.android.tv.App;
import com.zy.android.tv.R;

import config.VodConfig;

import fragment.FilterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Vod;
import model.VodPage;

import net.Http;

import presenter.TextPresenter;
import presenter.VodPresenter;

import widget.ScrollListener;

/**
 * Browses a site: its categories, and a category's or a folder's videos page by page. The
 * folders opened on the way are the page list, which back goes up through to the list the first
 * folder was opened from.
 */
public class VodActivity extends AppCompatActivity implements TextPresenter.OnClickListener, VodPresenter.ClickListener, ScrollListener.Callback {

    public static VodPage page = new VodPage();
    public static Result result;

    public ArrayObjectAdapter typeAdapter, vodAdapter;
    public ScrollListener scroll;
    public String typeId = "";
    /** The categories' filters, and the filters shown for the category open. */
    public Map<String, List<Result.Filter>> filters = new HashMap<>();
    public FilterFragment filter;
    /** The category chosen (empty for the home list), and the list and folders the screen was opened with. */
    private String category = "";
    private Result list;
    private int opened;
    /** The latest list request: an earlier one's answer (of a list or filters left meanwhile) is dropped. */
    private int request;

    public static void start(Activity activity, String key, VodPage page) {
        VodActivity.page = page;
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", key));
    }

    /** Opens a folder of the site. */
    public static void start(Activity activity, String key, Vod folder) {
        page = new VodPage();
        page.getList().add(folder);
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", key));
    }

    /** Shows a list of videos or folders found elsewhere, under the title. */
    public static void start(Activity activity, String title, Result list) {
        page = new VodPage();
        result = list;
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        typeAdapter = new ArrayObjectAdapter(new TextPresenter(this));
        ((HorizontalGridView) findViewById(R.id.type)).setAdapter(new ItemBridgeAdapter(typeAdapter));
        vodAdapter = new ArrayObjectAdapter(new VodPresenter(this));
        VerticalGridView grid = findViewById(R.id.recycler);
        grid.setNumColumns(5);
        grid.setAdapter(new ItemBridgeAdapter(vodAdapter));
        grid.addOnScrollListener(scroll = new ScrollListener(this));
        opened = page.getList().size();
        list = result;
        result = null;
        reload();
    }

    /** The list the screen is at: the last folder's, else the list it was opened with, else the category's (or the home list). */
    private void reload() {
        if (!page.getList().isEmpty()) {
            load(last().vodId, 1);
        } else if (list != null) {
            typeId = "";
            vodAdapter.setItems(list.getList(), null);
        } else {
            load(category, 1);
        }
    }

    private Vod last() {
        return page.getList().get(page.getList().size() - 1);
    }

    /** The home list with the categories for no type, else a page of the type's (or folder's) videos, with the values chosen in the filters. */
    private void load(String type, int pg) {
        typeId = type;
        scroll.loading = true;
        int id = ++request;
        String api = VodConfig.Loader.INSTANCE.getHome().api;
        for (var site : VodConfig.Loader.INSTANCE.sites) if (site.key.equals(getIntent().getStringExtra("key"))) api = site.api;
        Http.newCall(api + (type.isEmpty() ? "?ac=list" : "?t=" + type + "&pg=" + pg + (filter == null || filter.filters.isEmpty() ? "" : "&f=" + Uri.encode(App.instance.gson.toJson(filter.filters))))).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String answer) {
                if (id != request) return;
                try {
                    Result result = App.instance.gson.fromJson(answer, Result.class);
                    if (type.isEmpty() && typeAdapter.size() == 0) {
                        typeAdapter.addAll(0, result.types);
                        filters = result.filters;
                    }
                    if (pg == 1) vodAdapter.setItems(result.getList(), null);
                    else vodAdapter.addAll(vodAdapter.size(), result.getList());
                    scroll.page = pg;
                    scroll.loading = pg >= result.pagecount;
                } catch (JsonParseException ignored) {
                    // Nothing to show.
                }
            }
        });
    }

    @Override
    public void onItemClick(Object item) {
        String type = ((Result.Category) item).type_id;
        filter = FilterFragment.of(filters.getOrDefault(type, new ArrayList<>()));
        getSupportFragmentManager().beginTransaction().replace(R.id.filter, filter).commitNow();
        load(category = type, 1);
    }

    @Override
    public void onLoadMore(String pg) {
        if (!typeId.isEmpty()) load(typeId, Integer.parseInt(pg));
    }

    /** A folder is opened here; a video on its own screen. */
    @Override
    public void onVodClick(Vod item) {
        if (item.isFolder()) {
            page.getList().add(item);
            load(item.vodId, 1);
        } else {
            VideoActivity.start(this, getIntent().getStringExtra("key"), item.getVodId(), item.getVodName(), item.getVodPic());
        }
    }

    @Override
    public boolean onItemLongClick(Vod item) {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (page.getList().size() > opened) {
            page.getList().remove(page.getList().size() - 1);
            reload();
        } else {
            super.onBackPressed();
        }
    }
}
