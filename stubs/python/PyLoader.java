package python;

/**
 * Stand-in for the Python spider engine, which runs code a config downloads and which this build
 * cannot run: no site gets a spider from it.
 */
public final class PyLoader {

    public PyLoader(int capacity) {
    }
}
