package script;

/**
 * Stand-in for the JavaScript spider engine, which runs code a config downloads and which this build
 * cannot run: no site gets a spider from it.
 */
public final class JsLoader {
}
