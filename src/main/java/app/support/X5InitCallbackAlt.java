/*
 * Same behaviour as X5InitCallback: toast on successful view init, core-init finish ignored.
 */
package app.support;

import com.tencent.smtt.sdk.QbSdk;
import com.zy.android.tv.R;

public final class X5InitCallbackAlt implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean success) {
        // A failed view init is silent.
        if (success) {
            Notifier.showToastResource(R.string.x5webview_enabled);
        }
    }

    @Override
    public void onCoreInitFinished() {
    }
}
