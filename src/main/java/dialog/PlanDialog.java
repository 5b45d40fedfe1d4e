/*
 * Lists the plans parsed from a JSON string through a GroupAdapter, under a title showing the
 * balance. Purchase sends a buy request for a plan id, with the stored token, and hands the answer
 * to PriceCallback. PriceCallback gets this dialog and a DataBean that holds only that id.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import adapter.GroupAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserGroup;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.math.BigDecimal;

import net.Http;

import okhttp3.Request;

import pay.PriceCallback;

import session.TokenStore;

import tools.Api;

/**
 * The plans a user can buy, with the user's balance.
 */
public final class PlanDialog {

    public final Activity activity;
    public final String money;
    /** The balance, against which a plan's price is paid directly. */
    public final BigDecimal price;
    public final GroupAdapter adapter;
    public final AlertDialog dialog;

    public PlanDialog(Activity activity, String money, String plans) {
        this.activity = activity;
        this.money = money;
        // This throws NumberFormatException unless money is a decimal number, and it does so
        // before any view is built. For "12.50" the scale stays 2.
        this.price = new BigDecimal(money);
        adapter = new GroupAdapter(this, UserGroup.objectFromData(plans).getData());
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        list.setAdapter(adapter);
        // The title uses the money string as given, not the parsed BigDecimal.
        dialog = new MaterialAlertDialogBuilder(activity, 0).setTitle(activity.getString(R.string.plan_title, money)).setView(list).create();
    }

    public void show() {
        dialog.show();
    }

    /** Buys the plan from the balance; the backend's message is shown. */
    public void purchase(int id) {
        // Only the id is set, and the bean's other fields keep their defaults.
        UserGroup.DataBean bean = new UserGroup.DataBean();
        bean.id = id;
        // The id goes straight into the query. The request is sent asynchronously, and the
        // callback runs when the answer or a failure arrives.
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/buy?group=" + id)).header("token", TokenStore.getToken()).build()).enqueue(new PriceCallback(this, bean, 0));
    }
}
