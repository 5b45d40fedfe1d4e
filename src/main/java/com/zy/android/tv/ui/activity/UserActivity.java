/*
 * Shows the session user, plus two rows of items stored in the local database for the config in
 * use. onCreate builds the labelled rows through BaseActivity and appends a horizontal grid of
 * kept items and a horizontal list of watch records to the list layout. It then fills the name,
 * paid and money rows through updateUser, and has the token checked when a session is logged in.
 * onResume reloads both item rows each time the screen returns, both matched on
 * VodConfig.getCid(). updateUser also sets the static state field.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.UserAction;

import adapter.UserItemAdapter;

import app.handlers.UserClickListener;
import app.handlers.UserErrorCallback;
import app.handlers.UserTokenCallback;
import app.handlers.UserVipClickListener;

import base.BaseActivity;

import com.zy.android.tv.R;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.db.AppDatabase;

import config.VodConfig;

import dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import model.Favorite;
import model.Keep;

import session.UserSession;

import util.AccountApi;

/**
 * The user: name, paid time and balance, with the login, the plans, and the keep, history, apps
 * and settings screens; below the keep and history rows, the config's favourites and watch
 * records, which open their videos. A long press on the name logs out.
 */
public class UserActivity extends BaseActivity implements UserAction.Owner {

    public static final class Binding {
        public TextView name, vip, money;
    }

    /** 0 logged out, 1 an unpaid user, 2 a paid one. */
    public static int state;

    public final Binding binding = new Binding();
    public UserBean.UserinfoBean userInfo = new UserBean.UserinfoBean();
    /**
     * Items are drawn by a UserAction that has this activity as its Owner.
     */
    public ArrayObjectAdapter favoriteAdapter = new ArrayObjectAdapter(new UserAction(this));
    public UserItemAdapter recordAdapter = new UserItemAdapter(this);

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows();
        binding.name = row(R.string.user_name, new UserClickListener(this, 0));
        binding.name.setOnLongClickListener(view -> {
            new AccountApi().logout(new UserErrorCallback(this));
            return true;
        });
        binding.vip = row(R.string.user_vip, new UserVipClickListener(this, 0));
        // No click listener is passed, so this row only shows text.
        binding.money = row(R.string.user_money, null);
        row(R.string.keep, new UserClickListener(this, 1)).setText(R.string.keep);
        // addView appends to R.id.list, so the grid lands after whatever the list holds at this
        // point in onCreate.
        HorizontalGridView favorites = new HorizontalGridView(this);
        favorites.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        favorites.setAdapter(new ItemBridgeAdapter(favoriteAdapter));
        ((LinearLayout) findViewById(R.id.list)).addView(favorites, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row(R.string.home_history_short, new UserVipClickListener(this, 1)).setText(R.string.home_history_short);
        // The records get a plain RecyclerView with a horizontal LinearLayoutManager, appended to
        // the list right after the history row is created.
        RecyclerView records = new RecyclerView(this);
        records.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        records.setAdapter(recordAdapter);
        ((LinearLayout) findViewById(R.id.list)).addView(records);
        row(R.string.user_apps, new UserVipClickListener(this, 2)).setText(R.string.user_apps);
        row(R.string.home_setting, new UserClickListener(this, 2)).setText(R.string.home_setting);
        // The rows must exist before updateUser writes into them; the token check follows, only
        // for a logged-in session.
        updateUser(this);
        if (UserSession.isLogin()) new AccountApi().checkToken(new UserTokenCallback(this));
    }

    /** The favourites and the watch records of the config in use. */
    @Override
    protected void onResume() {
        super.onResume();
        List<Keep> keeps = new ArrayList<>();
        // Keeps are filtered in memory by cid, while the watch records are filtered by the DAO
        // query with the same cid.
        for (Keep keep : AppDatabase.get().getKeepDao().getAll()) if (keep.cid == VodConfig.getCid()) keeps.add(keep);
        favoriteAdapter.setItems(keeps, null);
        recordAdapter.items = AppDatabase.get().getHistoryDao().find(VodConfig.getCid());
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFavoriteClick(Favorite favorite) {
        // Every item put into favoriteAdapter in onResume is a Keep, so the cast holds for those
        // items.
        Keep keep = (Keep) favorite;
        VideoActivity.start(this, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
    }

    public void showLogin() {
        new LoginDialog(this, new UserTokenCallback(this)).show();
    }

    /** Shows the user of the session. */
    public static void updateUser(UserActivity activity) {
        UserBean user = UserSession.current();
        // A missing user or missing data gives an empty UserinfoBean, so the getters below always
        // have an object to call.
        activity.userInfo = user == null || user.getData() == null ? new UserBean.UserinfoBean() : user.getData().getUserinfo();
        UserBean.UserinfoBean info = activity.userInfo;
        // state is 0 with no session user; otherwise it is 2 when vip is above 0, and 1 when vip
        // is 0 or less.
        state = user == null ? 0 : info.getVip() > 0 ? 2 : 1;
        // With no user, the name row shows user_none instead of the empty info's username.
        activity.binding.name.setText(user == null ? activity.getString(R.string.user_none) : info.username);
        // The vipendtime check comes first, so a value of 88888888 selects user_forever even when
        // vip is 0. Otherwise vip above 0 shows the end time through user_until, and anything else
        // shows user_free.
        activity.binding.vip.setText(info.getVipendtime() == 88888888 ? activity.getString(R.string.user_forever) : info.getVip() > 0 ? activity.getString(R.string.user_until, String.valueOf(info.getVipendtime())) : activity.getString(R.string.user_free));
        activity.binding.money.setText(info.getMoney());
    }
}
