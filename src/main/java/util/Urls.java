package util;

import tools.Api;

/**
 * Addresses the backend hands out as paths of its own.
 */
public final class Urls {

    public static String resolve(String url) {
        return url.startsWith("http") ? url : Api.buildUrl(url);
    }
}
