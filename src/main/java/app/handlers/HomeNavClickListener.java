/*
 * Routes three navigation clicks from the HomeActivity by kind: 0 starts UserActivity with an
 * explicit intent, 1 opens LiveActivity through its start helper, and any other value hands the
 * click to the activity's onMoreClick.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.UserActivity;

import java.util.Objects;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // This local variable hides the field of the same name, so the intent is built and
                // started from the same HomeActivity instance.
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, UserActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                Objects.requireNonNull(activity);
                LiveActivity.start(activity);
                return;
            }
            default: {
                activity.onMoreClick();
                return;
            }
        }
    }
}
