package event;

import model.Config;

/**
 * A video address pushed to the app, with the config it belongs to.
 */
public final class CastEvent {

    public final Config config;
    public final String url;

    public CastEvent(Config config, String url) {
        this.config = config;
        this.url = url;
    }
}
