package model;

/**
 * An episode of a line: its name and address.
 */
public final class Episode {

    public final String name;
    public final String url;
    public boolean activated;

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name;
    }
}
