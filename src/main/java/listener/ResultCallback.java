package listener;

/**
 * Takes a finished request's result.
 */
public interface ResultCallback {

    void onResult(Object result);
}
