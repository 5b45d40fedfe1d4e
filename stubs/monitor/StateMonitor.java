// Stand-in for the Guava future that DispatchRunnable's case 17 tells of a finished input (AggregateFuture, by its shape).
package monitor;

import com.google.common.collect.ImmutableCollection;

public class StateMonitor {

    public void onSnapshot(ImmutableCollection<?> snapshot) {
    }
}
