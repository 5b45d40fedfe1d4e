// Stand-in for QuickJS wrapper's JSFunction: only call(), which DispatchRunnable's default case makes.
package com.whl.quickjs.wrapper;

public interface JSFunction {

    Object call(Object... args);
}
