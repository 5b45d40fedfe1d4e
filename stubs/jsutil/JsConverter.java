// Stand-in for the JS value conversion DispatchRunnable's default case calls: the handle, boxed.
package jsutil;

public final class JsConverter {

    public static Object convert(long handle) {
        return handle;
    }
}
