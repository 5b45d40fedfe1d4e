// Stand-in for Room's InvalidationTracker (R8 name c_2): only the observer map DispatchRunnable's case 15 walks.
package androidx.room;

import androidx.arch.core.internal.SafeIterableMap;

public final class c_2 {

    public final SafeIterableMap<c_3, d_2> j = new SafeIterableMap<>();

    /** Observer: told the names of invalidated tables. */
    public abstract static class c_3 {
        public abstract void a(String[] tables);
    }

    /** ObserverWrapper. */
    public static final class d_2 {
        private final c_3 observer;

        public d_2(c_3 observer) {
            this.observer = observer;
        }

        public void b(String[] tables) {
            observer.a(tables);
        }
    }
}
