package bean;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import model.Vod;

/**
 * A site's answer: a list of videos; or a play result, the addresses to play with their headers.
 */
public class Result {

    public List<Vod> list = new ArrayList<>();
    public String msg = "";
    public String key = "";
    public Url url = new Url();
    public JsonElement header;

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
