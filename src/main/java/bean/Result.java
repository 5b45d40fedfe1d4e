package bean;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.FilterItem;
import model.Vod;

/**
 * A site's answer: a list of videos; or a play result, the addresses to play with their headers.
 */
public class Result {

    public List<Vod> list = new ArrayList<>();
    public String msg = "";
    public String key = "";
    /** The site a search answer came from. */
    public Site site = new Site();
    @com.google.gson.annotations.SerializedName("class")
    public List<Category> types = new ArrayList<>();
    /** The filters of each category, by type_id. */
    public Map<String, List<Filter>> filters = new HashMap<>();
    public int pagecount;
    public Url url = new Url();
    public JsonElement header;

    public Site getSite() {
        return site;
    }

    public void setList(List<Vod> list) {
        this.list = list;
    }

    /** A site's category, with its videos by type_id. */
    public static class Category {
        public String type_id = "";
        public String type_name = "";

        @Override
        public String toString() {
            return type_name;
        }
    }

    /** A filter of a category: its key in the list request and its values. */
    public static class Filter {
        public String key = "";
        public List<FilterItem> value = new ArrayList<>();
    }

    /** A search answer shows as its site. */
    @Override
    public String toString() {
        return site.getName();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(Url url) {
        this.url = url;
    }

    public void setHeader(JsonElement header) {
        this.header = header;
    }

    public List<Vod> getList() {
        return list;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
