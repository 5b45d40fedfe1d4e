// Stand-in for Room's MultiInstanceInvalidationClient: only the tracker DispatchRunnable's case 15 reads, and
// the client's own observer, which that case skips.
package room;

public final class MultiInstanceInvalidationClient {

    public final InvalidationTracker invalidationTracker;

    public MultiInstanceInvalidationClient(InvalidationTracker invalidationTracker) {
        this.invalidationTracker = invalidationTracker;
    }

    /** The observer that hands local changes on to the other instances. */
    public static class RemoteObserver extends InvalidationTracker.Observer {

        @Override
        public void onInvalidated(String[] tables) {
        }
    }
}
