/*
 * Handles a dialog button by kind, and only kind 20 acts. It reads the typed address, closes the
 * dialog, then posts a CastEvent with the loader's current config.
 */
package click;

import android.view.View;

import config.VodConfig;

import dialog.InputDialog;

import event.CastEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A dialog button. Kind 20, the push box's confirm, casts the address typed.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 20) return;
        InputDialog dialog = (InputDialog) target;
        String url = dialog.binding.input.getText().toString().trim();
        dialog.dialog.dismiss();
        // An address that is blank after trimming is dropped without any message.
        if (!url.isEmpty()) EventBus.getDefault().post(new CastEvent(VodConfig.Loader.INSTANCE.getConfig(), url));
    }
}
