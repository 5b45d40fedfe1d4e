package action;

import android.widget.TextView;

import presenter.TextPresenter;

/**
 * A row whose title is handed to its owner on a click (CardClickListener kind 9). The screen it
 * belongs to is not part of this program, so nothing creates one.
 */
public final class KeepAction {
    public TextPresenter.OnClickListener owner;

    public static final class Item {
        public Binding binding;
    }

    public static final class Binding {
        public TextView title;
    }
}
