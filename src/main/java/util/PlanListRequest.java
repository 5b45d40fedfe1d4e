package util;

import com.bumptech.glide.f_2;
import com.zy.android.tv.bean.UserGroup;

import net.Http;

import okhttp3.Request;

import session.TokenStore;

import tools.Api;

/**
 * Asks the backend for the plans a user can buy: the callback gets their JSON, or null when there
 * are none.
 */
public final class PlanListRequest {

    public void send(f_2 callback) {
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/plans")).header("token", TokenStore.getToken()).build()).enqueue(new f_2() {
            @Override
            public void w0(String result) {
                callback.w0(UserGroup.objectFromData(result).getData().isEmpty() ? null : result);
            }

            @Override
            public void B(String msg) {
                callback.B(msg);
            }
        });
    }
}
