// Stand-in for the value collector DispatchRunnable's case 22 emits to.
package flow;

public interface ValueSink {

    void emit(Object value);
}
