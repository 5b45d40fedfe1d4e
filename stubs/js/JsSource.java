// Stand-in for the QuickJS-backed source DispatchRunnable's default case reads: only its context handle.
package js;

public final class JsSource {

    public final Context context = new Context();

    public static final class Context {
        public long handle;
    }
}
