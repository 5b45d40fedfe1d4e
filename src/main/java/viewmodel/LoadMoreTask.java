/*
 * Callable that fetches one page of a site's search, parses the JSON into a Result and stamps the
 * result and its videos with the site. call blocks on the network, so it is meant for a background
 * runner such as SearchViewModel.execute.
 */
package viewmodel;

import android.net.Uri;

import bean.Result;
import bean.Site;

import com.zy.android.tv.App;

import java.util.concurrent.Callable;

import net.Http;

/**
 * A page of a site's search for the keyword.
 */
public final class LoadMoreTask implements Callable<Result> {

    public final SearchViewModel viewModel;
    public final Site site;
    public final String keyword;
    public final String page;

    public LoadMoreTask(SearchViewModel viewModel, Site site, String keyword, String page) {
        this.viewModel = viewModel;
        this.site = site;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public Result call() throws Exception {
        // The keyword is URL-encoded and the page is used as given: keyword "a b" with page "2"
        // requests api?wd=a%20b&pg=2. A failed request or parse throws out of call.
        Result result = App.instance.gson.fromJson(Http.newCall(site.api + "?wd=" + Uri.encode(keyword) + "&pg=" + page).execute().body().string(), Result.class);
        // Each video records site.key, and the result keeps the whole site.
        for (var vod : result.getList()) vod.siteKey = site.key;
        result.site = site;
        return result;
    }
}
