// Stand-in for the remote observer of Room's MultiInstanceInvalidationClient (R8 name d_2$a), which DispatchRunnable's case 15 skips.
package androidx.room;

public class d_2$a extends c_2.c_3 {

    @Override
    public void a(String[] tables) {
    }
}
