package util;

import callback.BaseCallback;

import net.Http;

import okhttp3.Request;

import session.TokenStore;

import tools.Api;

/**
 * The backend's account requests; each answers through the callback.
 */
public final class AccountApi {

    /** Asks whether the stored token is still valid: the answer is the user. */
    public void checkToken(BaseCallback callback) {
        request("api/user/check", callback);
    }

    /** Asks for the user of the stored token. */
    public void getUserInfo(BaseCallback callback) {
        request("api/user/info", callback);
    }

    /** Ends the login at the backend. */
    public void logout(BaseCallback callback) {
        request("api/user/logout", callback);
    }

    private static void request(String path, BaseCallback callback) {
        Http.newCall(new Request.Builder().url(Api.buildUrl(path)).header("token", TokenStore.getToken()).build()).enqueue(callback);
    }
}
