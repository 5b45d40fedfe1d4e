package app.support;

import callback.BaseCallback;

import net.Http;

import okhttp3.Request;

import session.TokenStore;

import tools.Api;

/**
 * Logs in with the stored token: the backend answers the user, with the token to keep.
 */
public final class ApiRequest {

    public void send(BaseCallback callback) {
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/login")).header("token", TokenStore.getToken()).build()).enqueue(callback);
    }
}
