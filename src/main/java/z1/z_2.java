package z1;

import androidx.lifecycle.Observer;

import app.support.MqttProxyConnection;

import app.tv.SearchResultFragment;

import bean.Result;

/**
 * The app's small listeners (R8 merged them here): b is what they work on, kind which one they are.
 * Kind 15 takes a search page into its fragment; kind 27 is the login dialog's MQTT listener, whose
 * messages MqttListener hands to b.
 */
public final class z_2 implements Observer<Object>, MqttProxyConnection.ProxyListener {

    public final Object b;
    public final int kind;

    public z_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 15) {
            SearchResultFragment fragment = (SearchResultFragment) b;
            fragment.addRows(((Result) value).getList());
            fragment.gridListener.loading = false;
        }
    }
}
