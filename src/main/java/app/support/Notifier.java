/*
 * Process-wide helper that keeps one toast and one loading dialog in a lazily held singleton. Each
 * new toast cancels the previous one, and each showLoading dismisses the previous dialog before
 * replacing it, so at most one of each is tracked at a time.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zy.android.tv.App;

import databinding.LoadingBinding;

/**
 * 通知工具类
 */
public final class Notifier {

    public Toast toast;
    public AlertDialog progressDialog;

    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched by any Notifier method.
         */
        public static volatile Notifier instance = new Notifier();
    }

    public static void showLoading(Context context) {
        // Dismisses first, since the field is overwritten next and an older dialog would otherwise
        // stay on screen with no reference left to close it.
        dismissLoading();

        Notifier notifier = SingletonHolder.instance;
        ProgressBar contentView = LoadingBinding.inflate(LayoutInflater.from(context)).root;

        notifier.progressDialog = new MaterialAlertDialogBuilder(context, 0).setView(contentView).create();
        // A transparent window background leaves only the inflated progress bar visible.
        notifier.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        notifier.progressDialog.show();
    }

    public static void showToast(String message) {
        final Notifier notifier = SingletonHolder.instance;

        // The cancel runs even for an empty message, so showToast("") or showToast(null) just
        // clears the current toast.
        if (notifier.toast != null) {
            notifier.toast.cancel();
        }

        if (!TextUtils.isEmpty(message)) {
            // Uses the application instance, so the toast is not tied to an activity's lifetime.
            notifier.toast = Toast.makeText(App.instance, message, Toast.LENGTH_LONG);
            notifier.toast.show();
        }
    }

    public static void dismissLoading() {
        // Any exception from dismiss is swallowed.
        try {
            if (SingletonHolder.instance.progressDialog != null) {
                SingletonHolder.instance.progressDialog.dismiss();
            }
        } catch (Exception ignored) {}
    }

    public static String buildErrorMessage(@StringRes int resId, Throwable throwable) {
        final String errorMessage = ScreenUtils.getString(resId);
        // With text "Load failed" and a throwable message "timeout" this gives "Load
        // failed\ntimeout"; a null or empty throwable message gives "Load failed" alone.
        return TextUtils.isEmpty(throwable.getMessage()) ? errorMessage : errorMessage + "\n" + throwable.getMessage();
    }

    /** Tells an unpaid user what a plan brings. */
    public static void showTip(Context context) {
        showToast(context.getString(com.zy.android.tv.R.string.live_tip));
    }

    public static void showToastResource(@StringRes int resId) {
        // A resource id of 0 is skipped, so no lookup runs and the current toast is left alone.
        if (resId != 0) {
            showToast(ScreenUtils.getString(resId));
        }
    }
}
