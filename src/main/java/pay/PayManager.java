package pay;

import callback.BaseCallback;

import net.Http;

import okhttp3.Request;

import session.TokenStore;

import tools.Api;

/**
 * Pays for the plan its callback holds, in the way picked; the backend's answer goes to the
 * callback.
 */
public final class PayManager {

    public static final class Holder {
        public static final PayManager INSTANCE = new PayManager();
    }

    public PriceCallback callback;

    public void pay(int way) {
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/pay?group=" + callback.bean.id + "&way=" + way)).header("token", TokenStore.getToken()).build()).enqueue(callback);
    }
}
