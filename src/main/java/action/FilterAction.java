package action;

/**
 * A filter row of a category (CardClickListener kind 10): tag names the filter, key holds its
 * FilterCallback. The filter screen is not part of this program, so nothing creates one.
 */
public final class FilterAction {
    public Object key;
    public String tag;
}
