// Stand-in for Room's InvalidationTracker: only the observer map DispatchRunnable's case 15 walks.
package room;

import androidx.arch.core.internal.SafeIterableMap;

public final class InvalidationTracker {

    public final SafeIterableMap<Observer, ObserverWrapper> observerMap = new SafeIterableMap<>();

    /** Told the names of invalidated tables. */
    public abstract static class Observer {
        public abstract void onInvalidated(String[] tables);
    }

    public static final class ObserverWrapper {
        private final Observer observer;

        public ObserverWrapper(Observer observer) {
            this.observer = observer;
        }

        public void notifyByTableNames(String[] tables) {
            observer.onInvalidated(tables);
        }
    }
}
