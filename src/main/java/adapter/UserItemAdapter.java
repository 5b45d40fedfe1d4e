package adapter;

/**
 * A list of watch records on the user screen (CardClickListener kind 3); activity is that
 * UserActivity. The user screen of this program has no such list, so nothing creates one.
 */
public final class UserItemAdapter {
    public Object activity;
}
