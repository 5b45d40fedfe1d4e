// Stand-in for the Guava future that DispatchRunnable's case 17 tells of a finished input (AggregateFuture, by its shape).
package monitor;

import com.google.common.collect.ImmutableCollection;

import java.util.logging.Logger;

public class StateMonitor {

    public static final Logger logger = Logger.getLogger(StateMonitor.class.getName());

    public void onSnapshot(ImmutableCollection<?> snapshot) {
    }
}
