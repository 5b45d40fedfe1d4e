package app.handlers;

import android.view.KeyEvent;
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
        if (kind == 2 && actionId == 6) ((InputDialog) target).binding.positive.performClick();
        return true;
    }
}
