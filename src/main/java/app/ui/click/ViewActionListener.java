/*
 * Dispatches clicks for crash recovery, app launching, history and live-line dialogs, and the
 * live, video and home screens. The type given at construction picks the branch, and target and
 * data are cast to that branch's classes only when a click happens. Most branches forward the
 * clicked item to a handler on the owning listener or activity. Others restart the app, launch
 * another installed app, or select a live line and close its dialog.
 */
package app.ui.click;

import android.view.View;

import bean.Channel;
import bean.Group;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zy.android.tv.ui.activity.LiveActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import action.UserAction;

import adapters.AppListAdapter;
import adapters.HistoryAdapter;
import adapters.LiveAdapter;

import dialog.AppListDialog;
import dialog.HistoryDialog;
import dialog.LiveDialog;
import dialog.LiveMenuDialog;

import app.tv.HomeFragment;

import entity.MenuItem;

import model.AppInfo;
import model.Config;
import model.Episode;
import model.Favorite;
import model.VideoSource;
import model.Vod;

import presenter.MenuPresenter;
import presenter.TextPresenter;
import presenter.VodPresenter;

public final class ViewActionListener implements View.OnClickListener
{
    // Selects which action this shared listener performs on the target
    public final int type;

    /**
     * The adapter, presenter or dialog that owns the click; its class depends on type.
     */
    public final Object target;
    /**
     * The clicked item, cast per branch.
     */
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
                CaocConfig info = (CaocConfig) data;
                // Restarts the application, using the crash library's config passed in as data.
                CustomActivityOnCrash.restartApplication(activity, info);
                break;
            case 1:
                AppListAdapter adapter = (AppListAdapter) target;
                AppInfo appInfo = (AppInfo) data;
                AppListDialog dialog = (AppListDialog) adapter.listener;
                // getLaunchIntentForPackage returns null for a package with no launcher entry.
                // startActivity then throws, and the exception is only printed, so the click has
                // no effect.
                try { dialog.activity.startActivity(dialog.activity.getPackageManager().getLaunchIntentForPackage(appInfo.packageName)); } catch (Exception e) { e.printStackTrace(); }
                break;
            case 2:
                HistoryAdapter historyAdapter = (HistoryAdapter) target;
                Config collectItem = (Config) data;
                ((HistoryDialog) historyAdapter.listener).removeItem(collectItem);
                break;
            case 3:
                LiveAdapter liveAdapter = (LiveAdapter) target;
                Config liveLine = (Config) data;
                ((LiveDialog) liveAdapter.listener).host.select(liveLine);
                ((LiveDialog) liveAdapter.listener).dialog.dismiss();
                break;
            case 4:
                LiveMenuDialog action = (LiveMenuDialog) target;
                Integer liveItem = (Integer) data;
                // The boxed index from data is passed straight to the activity's playStream.
                action.activity.playStream(liveItem);
                break;
            case 5:
                TextPresenter categoryAction = (TextPresenter) target;
                Group category = (Group) data;
                ((LiveActivity) categoryAction.listener).selectGroup(category);
                break;
            case 6:
                TextPresenter episodeAction = (TextPresenter) target;
                Episode episode = (Episode) data;
                ((VideoActivity) episodeAction.listener).play(episode);
                break;
            case 7:
                MenuPresenter homeAction = (MenuPresenter) target;
                MenuItem item = (MenuItem) data;
                ((HomeFragment) homeAction.listener).onMenuItemClick(item);
                break;
            case 8:
                TextPresenter sourceAction = (TextPresenter) target;
                VideoSource source = (VideoSource) data;
                ((VideoActivity) sourceAction.listener).selectFlag(source.flag);
                break;
            case 9:
                VodPresenter channelAction = (VodPresenter) target;
                Vod vod = (Vod) data;
                VideoActivity videoActivity = (VideoActivity) channelAction.listener;
                // The flag is reset before the newly clicked item opens.
                videoActivity.initialized = false;
                // The click is forwarded to the video activity's own vod handler.
                videoActivity.onVodClick(vod);
                break;
            // Reached by any type above 9.
            default:
                UserAction userAction = (UserAction) target;
                Favorite favorite = (Favorite) data;
                // The favorite is handed to the owner's favorite click handler.
                userAction.owner.onFavoriteClick(favorite);
                break;
        }
    }
}
