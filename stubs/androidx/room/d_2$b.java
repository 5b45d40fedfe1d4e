// Stand-in for the callback of Room's MultiInstanceInvalidationClient (R8 name d_2$b): only the static DispatchRunnable's case 15 reads.
package androidx.room;

public final class d_2$b {

    public static int d;
}
