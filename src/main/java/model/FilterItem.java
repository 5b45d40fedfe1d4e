package model;

import com.google.gson.annotations.SerializedName;

/**
 * A value of a filter, shown as a chip by its name; one chip of a filter is selected at a time.
 */
public final class FilterItem {
    @SerializedName("n")
    public String name = "";
    @SerializedName("v")
    public String value = "";
    public boolean selected;

    public String getValue() {
        return value;
    }
}
