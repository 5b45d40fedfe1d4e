package adapter;

/**
 * The list a favourite is picked from (CardClickListener kind 1); dialog is its FavoriteDialog.
 * That screen is not part of this program, so nothing creates one.
 */
public final class FavoriteAdapter {
    public Object dialog;
}
