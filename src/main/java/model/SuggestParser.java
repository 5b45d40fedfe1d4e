/*
 * Turns a site's search answer into suggestion names by parsing it as a Result with the app's
 * shared Gson.
 */
package model;

import bean.Result;

import com.google.gson.JsonParseException;
import com.zy.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The names a site's search answers, as suggestions.
 */
public final class SuggestParser {

    public static List<String> parse(String answer) {
        List<String> names = new ArrayList<>();
        try {
            // Bad JSON or a null anywhere in this chain ends the loop early; the names gathered up
            // to then, often none, are returned.
            for (Vod vod : App.instance.gson.fromJson(answer, Result.class).getList()) names.add(vod.getVodName());
        } catch (JsonParseException | NullPointerException ignored) {
            // No suggestions.
        }
        return names;
    }
}
