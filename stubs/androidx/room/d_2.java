// Stand-in for Room's MultiInstanceInvalidationClient (R8 name d_2): only the tracker DispatchRunnable's case 15 reads.
package androidx.room;

public final class d_2 {

    public final c_2 b;

    public d_2(c_2 tracker) {
        b = tracker;
    }
}
