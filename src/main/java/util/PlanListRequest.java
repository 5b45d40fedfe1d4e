package util;

import callback.BaseCallback;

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

    public void send(BaseCallback callback) {
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/plans")).header("token", TokenStore.getToken()).build()).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(UserGroup.objectFromData(result).getData().isEmpty() ? null : result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
