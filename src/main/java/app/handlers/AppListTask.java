/*
 * Runs one of two jobs for a UserActivity, chosen by kind: kind 0 builds the list of launchable
 * installed apps and hands it to a DispatchRunnable, and any other kind sends a plan-list request
 * whose reply goes to UserMealCallback. Kind 0 scans the packages inside run itself, so which
 * thread does the work depends on the caller. The PostTask at the start and the dismissLoading
 * call after the scan both go through App.runOnMain.
 */
package app.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zy.android.tv.App;
import com.zy.android.tv.ui.activity.UserActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.support.Notifier;
import app.task.DispatchRunnable;
import model.AppInfo;
import util.PlanListRequest;

public final class AppListTask implements Runnable {
    public final int kind;
    public final UserActivity activity;

    public AppListTask(UserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context context = this.activity;
                Objects.requireNonNull(context);
                App.runOnMain(new PostTask(context, 2));
                ArrayList arrayList = new ArrayList();
                PackageManager packageManager = context.getPackageManager();
                // A package is kept only if it has a launch intent and is not the current
                // activity's own package. Labels and icons are loaded with the current activity's
                // PackageManager, not the local one.
                for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
                    if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null && !applicationInfo.packageName.equals(App.instance.currentActivity.getPackageName())) {
                        arrayList.add(new AppInfo(applicationInfo.loadLabel(App.instance.currentActivity.getPackageManager()).toString(), applicationInfo.packageName, applicationInfo.loadIcon(App.instance.currentActivity.getPackageManager())));
                    }
                }
                // The loading dialog is dismissed before the list is dispatched, and DispatchRunnable kind
                // 25 then receives the finished list.
                App.runOnMain(Notifier::dismissLoading);
                App.runOnMain(new DispatchRunnable(context, arrayList, 25));
                return;
            }
            default: {
                Objects.requireNonNull(activity);
                new PlanListRequest().send(new UserMealCallback(activity));
            }
        }
    }
}
