package listener;

/**
 * The fragment and the chip adapter of a filter row (CardClickListener kind 10).
 */
public final class FilterCallback {
    public Object fragment;
    public Object adapter;
}
