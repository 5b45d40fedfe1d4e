package loader;

/**
 * Stand-in for the jar spider engine, which runs code a config downloads and which this build
 * cannot run: no site gets a spider from it.
 */
public final class JarLoader {

    public JarLoader(int capacity) {
    }
}
