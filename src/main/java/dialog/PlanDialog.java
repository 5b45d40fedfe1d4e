package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import adapter.GroupAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserGroup;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * The plans a user can buy, with the user's balance.
 */
public final class PlanDialog {

    public final Activity activity;
    public final String money;
    public final GroupAdapter adapter;
    public final AlertDialog dialog;

    public PlanDialog(Activity activity, String money, String plans) {
        this.activity = activity;
        this.money = money;
        adapter = new GroupAdapter(UserGroup.objectFromData(plans).getData());
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        list.setAdapter(adapter);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setTitle(activity.getString(R.string.plan_title, money)).setView(list).create();
    }

    public void show() {
        dialog.show();
    }
}
