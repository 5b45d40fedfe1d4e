package bean;

import java.util.ArrayList;
import java.util.List;

import model.Vod;

/**
 * A site's answer: a list of videos.
 */
public class Result {

    public List<Vod> list = new ArrayList<>();
    public String msg = "";

    public List<Vod> getList() {
        return list;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
