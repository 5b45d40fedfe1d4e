/*
 * One key listener shared by four dialogs, chosen by kind: 0 for BufferDialog, 1 for
 * DanmuLineDialog, 2 for DanmuAlphaDialog, and any other value for DanmuSizeDialog. Each branch
 * casts target, closes that dialog when KeyHelper.isDismissKey accepts the event, and returns that
 * result. So a dismiss key is consumed and every other key passes on. A target whose class does
 * not match kind throws ClassCastException on the first key.
 */
package dialog;

import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

import input.KeyHelper;

public final class KeyDismissListener implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    @Override
    public boolean onKey(
            View view, int keyCode, KeyEvent event
    ) {
        switch (kind) {
            case 0: {
                BufferDialog privacyDialog = (BufferDialog) target;
                Objects.requireNonNull(privacyDialog);
                boolean dismiss = KeyHelper.isDismissKey(event);
                if (dismiss)
                    privacyDialog.dialog.dismiss();
                return dismiss;

            }
            case 1: {
                DanmuLineDialog userGuideDialog = (DanmuLineDialog) target;
                Objects.requireNonNull(userGuideDialog);
                boolean dismiss = KeyHelper.isDismissKey(event);
                if (dismiss)
                    userGuideDialog.dialog.dismiss();
                return dismiss;

            }
            case 2: {
                DanmuAlphaDialog agreementDialog = (DanmuAlphaDialog) target;
                Objects.requireNonNull(agreementDialog);
                boolean dismiss = KeyHelper.isDismissKey(event);
                if (dismiss)
                    agreementDialog.dialog.dismiss();
                return dismiss;

            }
            default: {
                DanmuSizeDialog noticeDialog = (DanmuSizeDialog) target;
                Objects.requireNonNull(noticeDialog);
                boolean dismiss = KeyHelper.isDismissKey(event);
                if (dismiss)
                    noticeDialog.dialog.dismiss();
                return dismiss;

            }
        }
    }

    /**
     * listener is the dialog object to close; state picks the branch in onKey.
     */
    public KeyDismissListener(Object listener, int state) {

        target = listener;
        this.kind = state;
    }
}
