/*
 * A named city and its counties; both fields stay null until assigned.
 */
package model;

import java.util.List;

public final class City {

    public String name;
    public List<County> counties;
}
