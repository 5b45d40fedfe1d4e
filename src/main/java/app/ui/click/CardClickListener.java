/*
 * Handles clicks for many screens through one View.OnClickListener class, which picks a branch by
 * its type. Each branch casts target to the owning adapter, presenter, dialog or activity, and
 * casts data to the clicked item. Several branches switch between deleting and opening an item,
 * based on state that their owners share: the editMode flags of the history and keep adapters, and
 * the enabled flag of the home fragment's recommend adapter. Other branches start the purchase
 * flow, toggle a filter in FilterFragment.filters and refresh it, or forward the item to a
 * listener's own handler. A type whose branch does not match the target's class fails with a
 * ClassCastException at click time.
 */
package app.ui.click;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bean.Channel;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zy.android.tv.App;
import com.zy.android.tv.bean.UserGroup;
import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.CollectActivity;
import com.zy.android.tv.ui.activity.HistoryActivity;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.UserActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import java.math.BigDecimal;
import java.util.Objects;

import action.FilterAction;
import action.KeepAction;
import action.VideoTitleAction;

import adapter.FavoriteAdapter;
import adapter.GroupAdapter;
import adapter.HistoryAdapter;
import adapter.KeepAdapter;
import adapter.UserItemAdapter;

import app.handlers.HistoryViewUpdater;
import callback.KeepCallback;
import app.handlers.VideoActivityCallback;

import config.VodConfig;

import dialog.CardButtonListener;
import dialog.CardDialog;
import dialog.CardKeyListener;
import dialog.FavoriteDialog;
import dialog.PlanDialog;

import favorite.FavoriteItem;

import fragment.FilterFragment;
import app.tv.HomeFragment;

import entity.MenuItem;

import listener.FilterCallback;

import model.Config;
import model.FilterItem;
import model.Keep;
import model.PlayRecord;
import model.Vod;

import pay.PayManager;
import pay.PayRunnable;
import pay.PriceCallback;

import presenter.MenuPresenter;
import presenter.RecommendPresenter;
import presenter.TextPresenter;
import presenter.VodPresenter;

import app.support.QrCodes;
import app.support.ScreenUtils;
import util.Urls;

public final class CardClickListener implements View.OnClickListener
{
    // Selects which action this shared listener performs on the target
    public final int type;
    /**
     * The owner whose state the branch reads or changes; its class depends on type.
     */
    public final Object target;
    /**
     * The clicked item, cast per branch in the same way as target.
     */
    public final Object data;

    public CardClickListener(Object target, Object data, int type)
    {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v)
    {
        switch (type)
        {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity) target;
                CaocConfig info = (CaocConfig) data;
                // A failing listener is only logged, so the app still closes below.
                if (info.getEventListener() != null)
                {
                    try
                    {
                        info.getEventListener().onCloseAppFromErrorActivity();
                    }
                    catch (Throwable ex)
                    {
                        Log.e("CustomActivityOnCrash", "An unknown error occurred while invoking the event listener's onCloseAppFromErrorActivity. Please check your implementation.", ex);
                    }
                }
                // The activity is finished first, then the process is killed. System.exit with
                // status 10 only runs if the process is still alive after killProcess.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                break;
            case 1:
                FavoriteAdapter adapter = (FavoriteAdapter) target;
                FavoriteItem favorite = (FavoriteItem) data;
                FavoriteDialog favoriteDialog = (FavoriteDialog) adapter.dialog;
                // The favorite goes into the dialog's own adapter before the dialog closes.
                favoriteDialog.adapter.add(favorite);
                favoriteDialog.dialog.dismiss();
                break;
            case 2:
                HistoryAdapter itemListAdapter = (HistoryAdapter) target;
                PlayRecord historyItem = (PlayRecord) data;
                // In edit mode a click deletes the record; otherwise it opens the video.
                if (itemListAdapter.editMode)
                {
                    HistoryActivity historyActivity = itemListAdapter.activity;
                    historyActivity.binding.delete.setFocusable(false);
                    // From here on, the removal works on the adapter that the activity holds.
                    itemListAdapter = historyActivity.adapter;
                    historyItem.delete();
                    // indexOf matches with equals. When it returns -1, the stored record is still
                    // deleted, but the list is left unchanged.
                    int position = itemListAdapter.items.indexOf(historyItem);
                    if (position != -1)
                    {
                        itemListAdapter.items.remove(position);
                        itemListAdapter.notifyItemRemoved(position);
                    }
                    // An emptied list leaves edit mode, so the next item added opens on click
                    // instead of being deleted.
                    if (historyActivity.adapter.getItemCount() == 0)
                        historyActivity.adapter.setEditMode(false);
                    // HistoryViewUpdater with code 1 is handed to App.replaceDelayed with a 300 ms
                    // delay, so it runs after the removal animation has begun.
                    App.replaceDelayed(new HistoryViewUpdater(historyActivity, 1), 300L);
                    if (historyActivity.adapter.getItemCount() > 0)
                    {
                        // Move focus to a neighbour of the removed item
                        position = position == historyActivity.adapter.getItemCount() ? position - 1 : position + 1;
                        View view = ((RecyclerView) historyActivity.binding.recycler).getLayoutManager().findViewByPosition(position);
                        // findViewByPosition returns null when that position is not laid out, and
                        // focus then stays where it was.
                        if (view != null)
                            view.requestFocus();
                    }
                }
                else
                {
                    HistoryActivity historyActivity = itemListAdapter.activity;
                    VideoActivity.start(historyActivity, historyItem.getSiteKey(), historyItem.getVodId(), historyItem.getVodName(), historyItem.getVodPic());
                }
                break;
            case 3:
                UserItemAdapter userItemAdapter = (UserItemAdapter) target;
                PlayRecord favoriteItem = (PlayRecord) data;
                UserActivity userActivity = (UserActivity) userItemAdapter.activity;
                VideoActivity.start(userActivity, favoriteItem.getSiteKey(), favoriteItem.getVodId(), favoriteItem.getVodName(), favoriteItem.getVodPic());
                break;
            case 4:
                KeepAdapter interactAdapter = (KeepAdapter) target;
                Keep keepItem = (Keep) data;
                // Same delete-or-open rule as history, but with no focus move and no delayed view
                // update.
                if (interactAdapter.editMode)
                {
                    KeepActivity keepActivity = interactAdapter.activity;
                    interactAdapter = keepActivity.adapter;
                    keepItem.delete();
                    int position = interactAdapter.items.indexOf(keepItem);
                    if (position != -1)
                    {
                        interactAdapter.items.remove(position);
                        interactAdapter.notifyItemRemoved(position);
                    }
                    if (keepActivity.adapter.getItemCount() == 0)
                        keepActivity.adapter.setEditMode(false);
                }
                else
                {
                    KeepActivity keepActivity = interactAdapter.activity;
                    // The id of the config the keep was saved under.
                    int configId = keepItem.cid;
                    Config collectItem = AppDatabase.get().getConfigDao().find(configId);
                    // Unknown config: search by name; other config: load it first; current config: play
                    if (collectItem == null)
                        CollectActivity.start(keepActivity, keepItem.getVodName(), false);
                    else if (keepItem.cid != VodConfig.getCid())
                        VodConfig.Loader.INSTANCE.load(collectItem, new KeepCallback(keepActivity, keepItem));
                    else
                        VideoActivity.start(keepActivity, keepItem.getSiteKey(), keepItem.getVodId(), keepItem.getVodName(), keepItem.getVodPic());
                }
                break;
            case 5:
                GroupAdapter groupAdapter = (GroupAdapter) target;
                UserGroup.DataBean bean = (UserGroup.DataBean) data;
                PlanDialog purchaseDialog = groupAdapter.activity;
                // Group 1 opens the card dialog; other groups are bought from the balance or paid for
                if (bean.getId() == 1)
                {
                    // The price callback gets code 1 here and code 10 in the payment branch below,
                    // so it can tell which path produced it.
                    CardDialog cardDialog = new CardDialog(purchaseDialog.activity, new PriceCallback(purchaseDialog, bean, 1));
                    // The card dialog listens for its own dismissal.
                    cardDialog.dialog.setOnDismissListener(cardDialog);
                    Window window = cardDialog.dialog.getWindow();
                    // Throws a NullPointerException if the dialog has no window, before any size
                    // is applied.
                    Objects.requireNonNull(window);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The window is sized to the full screen, and setLayout(-1, -1) below asks for
                    // MATCH_PARENT on both axes as well.
                    attributes.width = ScreenUtils.getScreenWidth();
                    attributes.height = ScreenUtils.getScreenHeight();
                    cardDialog.dialog.getWindow().setAttributes(attributes);
                    cardDialog.dialog.getWindow().setDimAmount(0.2F);
                    cardDialog.dialog.getWindow().setLayout(-1, -1);
                    cardDialog.dialog.show();
                    // The QR code is drawn only after show, once the binding's views are on
                    // screen. Its address comes from Urls.resolve for the card page path.
                    cardDialog.binding.qrCode.setImageBitmap(QrCodes.createQrCode(Urls.resolve("/uploads/tvbox/web/card.html"), 150, 1));
                    // Each key gets either a CardKeyListener or a CardButtonListener, and the
                    // integer chooses that listener's own branch. The codes do not follow the
                    // printed key digits; for example, key9 uses CardButtonListener 0.
                    cardDialog.binding.confirm.setOnClickListener(new CardKeyListener(cardDialog, 0));
                    cardDialog.binding.delete.setOnClickListener(new CardButtonListener(cardDialog, 1));
                    cardDialog.binding.key1.setOnClickListener(new CardKeyListener(cardDialog, 2));
                    cardDialog.binding.key2.setOnClickListener(new CardButtonListener(cardDialog, 2));
                    cardDialog.binding.key3.setOnClickListener(new CardKeyListener(cardDialog, 3));
                    cardDialog.binding.key4.setOnClickListener(new CardButtonListener(cardDialog, 3));
                    cardDialog.binding.key5.setOnClickListener(new CardKeyListener(cardDialog, 4));
                    cardDialog.binding.key6.setOnClickListener(new CardButtonListener(cardDialog, 4));
                    cardDialog.binding.key7.setOnClickListener(new CardKeyListener(cardDialog, 5));
                    cardDialog.binding.key8.setOnClickListener(new CardButtonListener(cardDialog, 5));
                    cardDialog.binding.key9.setOnClickListener(new CardButtonListener(cardDialog, 0));
                    cardDialog.binding.key0.setOnClickListener(new CardKeyListener(cardDialog, 1));
                }
                else
                {
                    // The price string is parsed as a BigDecimal, and text that is not a number
                    // throws a NumberFormatException.
                    BigDecimal price = new BigDecimal(bean.getPrice());
                    // compareTo ignores scale, so "20.0" against 20 counts as equal and buys
                    // directly. A price of 30 against 20 goes to payment instead.
                    if (price.compareTo(purchaseDialog.price) > 0)
                    {
                        PayManager payManager = PayManager.Holder.INSTANCE;
                        // The callback is stored on the shared PayManager before the pay runnable
                        // is posted to the main thread, and a later purchase overwrites it.
                        payManager.callback = new PriceCallback(purchaseDialog, bean, 10);
                        App.runOnMain(new PayRunnable(payManager, purchaseDialog.activity, 15));
                    }
                    else
                        purchaseDialog.purchase(bean.getId());
                }
                break;
            case 6:
                VodPresenter favoriteAction = (VodPresenter) target;
                Vod vodItem = (Vod) data;
                // Cases 6 to 8 do the same thing: they pass the clicked vod to the presenter's
                // listener.
                favoriteAction.listener.onVodClick(vodItem);
                break;
            case 7:
                VodPresenter historyAction = (VodPresenter) target;
                Vod historyVod = (Vod) data;
                historyAction.listener.onVodClick(historyVod);
                break;
            case 8:
                VodPresenter keepAction = (VodPresenter) target;
                Vod keepVod = (Vod) data;
                keepAction.listener.onVodClick(keepVod);
                break;
            case 9:
                KeepAction keepItemAction = (KeepAction) target;
                KeepAction.Item keepActionItem = (KeepAction.Item) data;
                // The owner receives the item's title view, not the item itself.
                keepItemAction.owner.onItemClick(keepActionItem.binding.title);
                break;
            case 10:
                FilterAction filterAction = (FilterAction) target;
                FilterItem filterItem = (FilterItem) data;
                // The action's key holds the FilterCallback that carries the fragment and its row
                // adapter.
                FilterCallback callback = (FilterCallback) filterAction.key;
                FilterFragment filterFragment = (FilterFragment) callback.fragment;
                ArrayObjectAdapter filterAdapter = (ArrayObjectAdapter) callback.adapter;
                // Select only the clicked item; clicking a selected item clears it
                for (int i = 0; i < filterAdapter.size(); i++)
                {
                    FilterItem other = (FilterItem) filterAdapter.get(i);
                    boolean equals = filterItem.equals(other);
                    // With A and B where B is selected, clicking B leaves nothing selected.
                    // Clicking A selects A and clears B.
                    if (other.selected && equals)
                        equals = false;
                    other.selected = equals;
                }
                // The whole range is refreshed, because any item's flag may have changed.
                filterAdapter.notifyArrayItemRangeChanged(0, filterAdapter.size());
                // This reads the clicked object's own flag, which the loop updated only if that
                // same object is in the adapter.
                if (filterItem.selected)
                    filterFragment.filters.put(filterAction.tag, filterItem.getValue());
                else
                    filterFragment.filters.remove(filterAction.tag);
                // The refresh runs after the map is updated, so it sees the new filter.
                filterFragment.refresh();
                break;
            case 11:
                MenuPresenter homeAction = (MenuPresenter) target;
                MenuItem item = (MenuItem) data;
                ((HomeFragment) homeAction.listener).onMenuItemClick(item);
                break;
            case 12:
                TextPresenter liveChannelAction = (TextPresenter) target;
                Channel liveChannel = (Channel) data;
                ((LiveActivity) liveChannelAction.listener).playChannel(liveChannel);
                break;
            case 13:
                RecommendPresenter recommendPresenter = (RecommendPresenter) target;
                PlayRecord record = (PlayRecord) data;
                // The enabled flag means delete mode. The home fragment's history clearing turns
                // it off, and so does the branch below once the row is empty.
                if (recommendPresenter.enabled)
                {
                    HomeFragment homeFragment = (HomeFragment) recommendPresenter.listener;
                    record.delete();
                    homeFragment.historyRowAdapter.remove(record);
                    if (homeFragment.historyRowAdapter.size() <= 0)
                    {
                        // When the last record is gone, the row is removed and delete mode ends,
                        // so cards added later open on click.
                        homeFragment.rowAdapter.removeItems(homeFragment.findHistoryRow(), 1);
                        homeFragment.recommendAdapter.enabled = false;
                    }
                }
                else
                    VideoActivity.start(((HomeFragment) recommendPresenter.listener).getActivity(), record.getSiteKey(), record.getVodId(), record.getVodName(), record.getVodPic());
                break;
            default:
                // Reached by any type above 13.
                VideoTitleAction titleAction = (VideoTitleAction) target;
                String url = (String) data;
                ((VideoActivityCallback) titleAction.owner).activity.loadUrl(url, false);
                break;
        }
    }
}
