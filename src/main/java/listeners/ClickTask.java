package listeners;

import android.view.View;

import app.support.X5InitCallback;
import app.support.X5InstallListener;

import com.tencent.smtt.sdk.QbSdk;

import dialog.X5WebViewDialog;

/**
 * A dialog's confirm. Kind 15 starts the X5 kernel's install, to be set up once installed, and
 * closes the prompt.
 */
public final class ClickTask implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 15) return;
        X5WebViewDialog dialog = (X5WebViewDialog) target;
        X5InitCallback callback = new X5InitCallback();
        QbSdk.setTbsListener(new X5InstallListener(callback));
        QbSdk.initX5Environment(dialog.activity, callback);
        dialog.dialog.dismiss();
    }
}
