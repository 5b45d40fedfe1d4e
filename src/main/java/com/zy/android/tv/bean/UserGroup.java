/*
 * Parses the backend's plan list with the app's Gson. The parser never returns null and leaves no
 * null list, so callers can iterate at once.
 */
package com.zy.android.tv.bean;

import com.google.gson.JsonParseException;
import com.zy.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's plans: code 1 with the list.
 */
public class UserGroup {

    public int code;
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        public int id;
        public String name = "";
        public String price = "0";
        public int days;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }

    /** An empty list when the text is no such JSON. */
    public static UserGroup objectFromData(String json) {
        try {
            UserGroup group = App.instance.gson.fromJson(json, UserGroup.class);
            // Gson returns null for empty text, and a JSON null for data leaves the list null.
            // Both cases fall back to an empty UserGroup, whose code is 0.
            return group == null || group.data == null ? new UserGroup() : group;
        } catch (JsonParseException e) {
            return new UserGroup();
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
