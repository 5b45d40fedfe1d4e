package web;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Hands a script's result to a callback that takes any value.
 */
public final class ValueCallbackAdapter implements ValueCallback<String> {

    public final ValueCallback callback;

    public ValueCallbackAdapter(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        callback.onReceiveValue(value);
    }
}
