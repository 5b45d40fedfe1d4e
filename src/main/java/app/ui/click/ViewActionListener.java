package app.ui.click;

import android.view.View;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import action.HomeAction;
import action.LiveAction;
import action.LiveCategoryAction;
import action.UserAction;
import action.VideoAction;
import action.VideoEpisodeAction;
import action.VideoPlayAction;

import adapter.AppListAdapter;
import adapter.HistoryAdapter;
import adapter.LiveAdapter;

import app.handlers.VideoActivityCallback;
import callback.VideoPlayerCallback;

import crash.CrashUtils;
import crashconfig.CrashInfo;

import dialog.AppListDialog;
import dialog.HistoryDialog;
import dialog.LiveDialog;

import app.tv.HomeFragment;

import model.AppInfo;
import model.Category;
import model.CollectItem;
import model.Episode;
import model.Favorite;
import model.LiveLine;
import model.LiveStream;
import model.MenuEntry;
import model.VideoSource;
import model.VodItem;

/**
 * One click listener shared by many views. The type value picks the branch, and both target and
 * data must match that branch's casts. Types 0 to 9 are listed explicitly; every other value falls
 * to the UserAction/Favorite branch.
 */
public final class ViewActionListener implements View.OnClickListener
{
    // Selects which action this shared listener performs on the target
    public final int type;

    public final Object target;
    public final Object data;

    public ViewActionListener(Object target, Object data, int type)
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
                CrashInfo info = (CrashInfo) data;
                CrashUtils.restartApplication(activity, info);
                break;
            case 1:
                AppListAdapter adapter = (AppListAdapter) target;
                AppInfo appInfo = (AppInfo) data;
                AppListDialog dialog = (AppListDialog) adapter.dialog;
                // getLaunchIntentForPackage returns null for a package with no launch entry. Any
                // exception from starting the activity is caught and only printed, so the click
                // then does nothing.
                try { dialog.activity.startActivity(dialog.activity.getPackageManager().getLaunchIntentForPackage(appInfo.packageName)); } catch (Exception e) { e.printStackTrace(); }
                break;
            case 2:
                HistoryAdapter historyAdapter = (HistoryAdapter) target;
                CollectItem collectItem = (CollectItem) data;
                ((HistoryDialog) historyAdapter.dialog).removeItem(collectItem);
                break;
            case 3:
                // The line is selected on the host before the dialog is dismissed, so the
                // selection is made while the dialog is still open.
                LiveAdapter liveAdapter = (LiveAdapter) target;
                LiveLine liveLine = (LiveLine) data;
                ((LiveDialog) liveAdapter.dialog).host.select(liveLine);
                ((LiveDialog) liveAdapter.dialog).dialog.dismiss();
                break;
            case 4:
                LiveAction action = (LiveAction) target;
                LiveStream liveItem = (LiveStream) data;
                ((LiveActivity) action.owner).playStream(liveItem);
                break;
            case 5:
                LiveCategoryAction categoryAction = (LiveCategoryAction) target;
                Category category = (Category) data;
                categoryAction.owner.select(category);
                break;
            case 6:
                VideoAction episodeAction = (VideoAction) target;
                Episode episode = (Episode) data;
                ((VideoActivityCallback) episodeAction.owner).activity.selectEpisode(episode);
                break;
            case 7:
                HomeAction homeAction = (HomeAction) target;
                MenuEntry item = (MenuEntry) data;
                ((HomeFragment) homeAction.owner).onMenuItemClick(item);
                break;
            case 8:
                VideoEpisodeAction sourceAction = (VideoEpisodeAction) target;
                VideoSource source = (VideoSource) data;
                ((VideoActivityCallback) sourceAction.owner).activity.selectSource(source);
                break;
            case 9:
                VideoPlayAction channelAction = (VideoPlayAction) target;
                VodItem vod = (VodItem) data;
                VideoActivity videoActivity = ((VideoPlayerCallback) channelAction.owner).activity;
                // The flag is reset before loadVod runs, so loadVod sees it false for the newly
                // clicked item.
                videoActivity.initialized = false;
                videoActivity.loadVod(vod);
                break;
            // This covers every type above 9 as well as any negative type.
            default:
                UserAction userAction = (UserAction) target;
                Favorite favorite = (Favorite) data;
                userAction.owner.onFavoriteClick(favorite);
                break;
        }
    }
}
