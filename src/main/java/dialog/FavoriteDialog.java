package dialog;

import android.app.Dialog;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * The favourites dialog: a picked favourite is added to its list and the dialog closes
 * (CardClickListener kind 1). That screen is not part of this program, so nothing creates one.
 */
public final class FavoriteDialog {
    public ArrayObjectAdapter adapter;
    public Dialog dialog;
}
