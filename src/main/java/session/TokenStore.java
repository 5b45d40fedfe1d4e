package session;

import prefs.Prefs;

/**
 * The login token the backend handed out, kept under "user_token".
 */
public final class TokenStore {

    public static String getToken() {
        return Prefs.get("user_token", "");
    }
}
