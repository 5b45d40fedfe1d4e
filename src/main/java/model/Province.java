/*
 * Top of the place list: a province's name and its cities, null until set.
 */
package model;

import java.util.List;

public final class Province {

    public String name;
    public List<City> cities;
}
