/*
 * Holds a prompt dialog's root and its title, description, cancel and confirm texts, all passed in
 * by the caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout/dialog_x5webview.
 */
public final class DialogPromptBinding {

    public final LinearLayout root;
    public final TextView cancel, confirm, desc, title;

    /**
     * Arguments are stored as given, in the order cancel, confirm, desc, title.
     */
    public DialogPromptBinding(LinearLayout root, TextView cancel, TextView confirm, TextView desc, TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.desc = desc;
        this.title = title;
    }

    public View getRoot() {
        return root;
    }
}
