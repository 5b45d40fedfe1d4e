package session;

import com.zy.android.tv.App;
import com.zy.android.tv.bean.UserBean;

import prefs.Prefs;

/**
 * The user logged in, kept under "user".
 */
public final class UserSession {

    /** Stores the user; null logs out. */
    public static void save(UserBean user) {
        Prefs.put("user", user == null ? null : App.instance.gson.toJson(user));
    }

    public static UserBean current() {
        return UserBean.objectFromData(Prefs.get("user", ""));
    }

    public static boolean isLogin() {
        return current() != null;
    }
}
