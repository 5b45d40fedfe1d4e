package com.zy.android.tv.bean;

import com.google.gson.JsonParseException;
import com.zy.android.tv.App;

/**
 * The backend's answer about a user: code 1 with the user's data.
 */
public class UserBean {

    public int code;
    public String msg = "";
    public DataBean data;

    public static class DataBean {
        public UserinfoBean userinfo;
        public SiteConfigBean site_config = new SiteConfigBean();

        public SiteConfigBean getSiteConfig() {
            return site_config;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
    }

    /** What the backend says of its site: the service's QQ. */
    public static class SiteConfigBean {
        public String service_qq = "";

        public String getService_qq() {
            return service_qq;
        }
    }

    public static class UserinfoBean {
        public String username = "";
        /** Above 0 for a paid user. */
        public int vip;
        public String money = "0";
        /** The end of the paid time as yyyyMMdd; 88888888 never ends. */
        public long vipendtime;
        public String token = "";

        public long getVipendtime() {
            return vipendtime;
        }

        public String getToken() {
            return token;
        }

        public int getVip() {
            return vip;
        }

        public String getMoney() {
            return money;
        }
    }

    /** Null when the text is empty or no such JSON. */
    public static UserBean objectFromData(String json) {
        try {
            return App.instance.gson.fromJson(json, UserBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
