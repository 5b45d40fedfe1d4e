package model;

/**
 * A county and its weather location code.
 */
public final class County {

    public String name;
    public String code;
}
