package listeners;

import androidx.lifecycle.Observer;

import app.support.MqttProxyConnection;

import app.tv.SearchResultFragment;

import bean.Result;

/**
 * The app's small listeners: target is what they work on, kind which one they are.
 * Kind 15 takes a search page into its fragment; kind 27 is the login dialog's MQTT listener, whose
 * messages MqttListener hands to target.
 */
public final class ValueListener implements Observer<Object>, MqttProxyConnection.ProxyListener {

    public final Object target;
    public final int kind;

    public ValueListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 15) {
            SearchResultFragment fragment = (SearchResultFragment) target;
            fragment.addRows(((Result) value).getList());
            fragment.gridListener.loading = false;
        }
    }
}
