package response;

/**
 * An answer's body, as TextCallback hands it on.
 */
public final class HttpResult<T> {

    public final T body;

    public HttpResult(T body) {
        this.body = body;
    }
}
