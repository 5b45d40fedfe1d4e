package com.zy.android.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.zy.android.tv.App;

import java.util.List;

/**
 * The backend's init config, stored as "adm_config": the home screen's tiles among it.
 */
public class Adm {

    private DataBean data;

    public static Adm objectFromData(String json) {
        return App.instance.gson.fromJson(json, Adm.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("home_config")
        private List<HomeConfigBean> homeConfig;

        public List<HomeConfigBean> getHomeConfig() {
            return homeConfig;
        }

        /** A tile: its parameter "siteKey|configId===vodId" names a video of a stored config. */
        public static class HomeConfigBean {

            private String title;
            private String coverimage;
            private String parameter;

            public String getTitle() {
                return title;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public String getParameter() {
                return parameter;
            }
        }
    }
}
