/*
 * Singleton reached through Loader.INSTANCE. start requests the version file asynchronously. Its
 * callback compares the version with newer and gives a FileDownloader the package address. The
 * downloader's finish callback is install. The "update" preference says the user asked for the
 * check, and every answer, success or error, resets it.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import app.support.Notifier;
import app.ui.click.ActionClickListener;

import callback.BaseCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;

import download.FileDownloader;

import java.io.File;

import net.Http;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

import tools.Api;

/**
 * Checks the backend's version file ({"version": "x.y", "url": package}) against the app's. A newer
 * version is downloaded, then shown, and its button hands the package to the installer; none is
 * told only when the user asked ("update").
 */
public final class Updater {

    public static final class Loader {
        public static final Updater INSTANCE = new Updater();
    }

    public void start(Activity activity) {
        Http.newCall(Api.buildUrl("api/main/version")).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The flag is read and cleared before parsing, so a malformed answer still leaves
                // it false.
                boolean asked = Prefs.get("update", false);
                Prefs.put("update", false);
                try {
                    JSONObject json = new JSONObject(result);
                    String version = json.getString("version");
                    // The installed versionName is compared; a newer backend version starts the
                    // download, while an equal or older one only shows the toast when the user
                    // asked.
                    if (newer(version, activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName)) {
                        FileDownloader downloader = new FileDownloader(new File(activity.getCacheDir(), "update.apk"), file -> install(activity, file));
                        // The dialog is built only when the downloader runs this callback. Its
                        // install button passes the downloader to ActionClickListener with kind 1.
                        downloader.start(json.getString("url"), () -> new MaterialAlertDialogBuilder(activity, 0).setMessage(activity.getString(R.string.update_new, version)).setPositiveButton(R.string.update_install, new ActionClickListener(downloader, 1)).show());
                    } else if (asked) {
                        Notifier.showToastResource(R.string.update_latest);
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    // Malformed JSON or a missing field is shown to the user as the exception
                    // message.
                    Notifier.showToast(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request also clears the flag, so the next automatic check stays silent
                // about an up-to-date version.
                Prefs.put("update", false);
                Notifier.showToast(msg);
            }
        });
    }

    /** Hands a package to the system's installer. */
    static void install(Activity activity, File file) {
        // The file goes out through the FileProvider named by the package name plus ".provider",
        // and the read grant lets the installer open it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    static boolean newer(String version, String current) {
        // A null installed version counts as "0".
        String[] a = version.split("\\."), b = (current == null ? "0" : current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each non-digit becomes 0 before parsing, so "2b" reads as 20, and a missing part
            // counts as 0, so "1.2" equals "1.2.0".
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0, y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            // The first differing part decides: "1.10" is newer than "1.9", because 10 > 9.
            if (x != y) return x > y;
        }
        // Equal versions are not newer.
        return false;
    }
}
