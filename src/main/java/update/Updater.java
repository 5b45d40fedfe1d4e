package update;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.support.Notifier;

import com.bumptech.glide.f_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;

import net.Http;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

import tools.Api;

/**
 * Checks the backend's version file ({"version": "x.y"}) against the app's. A newer version is
 * shown; none is told only when the user asked ("update").
 */
public final class Updater {

    public static final class Loader {
        public static final Updater INSTANCE = new Updater();
    }

    public void start(Activity activity) {
        Http.newCall(Api.buildUrl("api/main/version")).enqueue(new f_2() {
            @Override
            public void w0(String result) {
                boolean asked = Prefs.get("update", false);
                Prefs.put("update", false);
                try {
                    String version = new JSONObject(result).getString("version");
                    if (newer(version, activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName)) {
                        new MaterialAlertDialogBuilder(activity, 0).setMessage(activity.getString(R.string.update_new, version)).setPositiveButton(R.string.confirm, null).show();
                    } else if (asked) {
                        Notifier.showToastResource(R.string.update_latest);
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    Notifier.showToast(e.getMessage());
                }
            }

            @Override
            public void B(String msg) {
                Prefs.put("update", false);
                Notifier.showToast(msg);
            }
        });
    }

    static boolean newer(String version, String current) {
        String[] a = version.split("\\."), b = (current == null ? "0" : current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0, y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
