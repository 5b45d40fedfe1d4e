/*
 * Turns the keyboard's done action into the main action of one of three targets, chosen by kind:
 * SearchActivity runs its search (0), while LoginDialog (1) and PasswordDialog (any other kind)
 * click their confirm buttons. True is returned for every editor action, done or not, so the
 * TextView's default handling is never used.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zy.android.tv.ui.activity.SearchActivity;

import java.util.Objects;

import dialog.LoginDialog;
import dialog.PasswordDialog;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public SearchEditorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                SearchActivity activity = (SearchActivity) target;
                Objects.requireNonNull(activity);
                // Only the keyboard's done action starts a search.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.search();
                }
                return true;
            }
            case 1: {
                LoginDialog login = (LoginDialog) target;
                Objects.requireNonNull(login);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick goes through the confirm button's own click listener, so
                    // pressing done on the keyboard and tapping confirm run the same code.
                    login.binding.confirm.performClick();
                }
                return true;
            }
            default: {
                PasswordDialog password = (PasswordDialog) target;
                Objects.requireNonNull(password);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    password.binding.confirm.performClick();
                }
                return true;
            }
        }
    }
}
