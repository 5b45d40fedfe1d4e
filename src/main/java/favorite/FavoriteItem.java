package favorite;

/**
 * A favourite of the favourites dialog; CardClickListener kind 1 only passes it on.
 */
public final class FavoriteItem {
}
