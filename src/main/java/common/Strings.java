package common;

/**
 * Takes a value and does nothing with it: where cases 10 and 16 of DispatchRunnable hand a value on
 * to no work.
 */
public final class Strings {

    public static void accept(Object value) {
    }
}
