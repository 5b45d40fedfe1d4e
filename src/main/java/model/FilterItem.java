package model;

/**
 * A value of a filter, shown as a chip; one chip of a filter is selected at a time.
 */
public final class FilterItem {
    public String value;
    public boolean selected;

    public String getValue() {
        return value;
    }
}
