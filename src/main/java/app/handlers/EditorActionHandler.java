package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dialog.InputDialog;

/**
 * The done key of a dialog's text box. Kind 2 pushes the push box's address.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 2 && actionId == EditorInfo.IME_ACTION_DONE) ((InputDialog) target).binding.positive.performClick();
        return true;
    }
}
