/*
 * Runnable with two behaviours. In mode 0 it rescales the video screen's list items to the current
 * layout setting and notifies every list of the change. Any other mode switches the progress view
 * to state 3 and reloads the detail.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.android.tv.ui.activity.VideoActivity;

import adapter.EpisodeAdapter;
import settings.Setting;

public final class VideoActivityRefresh implements Runnable {
    public final int mode;
    public final VideoActivity activity;

    public VideoActivityRefresh(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.layoutDirty = false;
                // Layout 0 uses size index 2 for both the episode width and height, and any other
                // layout uses 4 for both. The remaining presenters use fixed indices.
                activity.episodePresenter.width = activity.getWidth(Setting.getLayout() == 0 ? 2 : 4);
                activity.episodePresenter.height = activity.getHeight(Setting.getLayout() != 0 ? 4 : 2);
                activity.episodeAdapter.width = activity.getWidth(1);
                activity.flagPresenter.width = activity.getWidth(3);
                activity.partPresenter.width = activity.getWidth(0);
                activity.flagPresenter.height = activity.getHeight(3);
                activity.arrayPresenter.height = activity.getHeight(5);
                activity.notifyItemChanged(activity.binding.flag, activity.flagAdapter);
                RecyclerView episodeView = activity.binding.episode;
                EpisodeAdapter episodeAdapter = activity.episodeAdapter;
                // RecyclerView rejects change notifications while it is computing a layout, so the
                // episode list is notified only when it is not computing. Otherwise the refresh is
                // skipped.
                if (!episodeView.isComputingLayout()) {
                    episodeAdapter.notifyItemRangeChanged(0, episodeAdapter.getItemCount());
                }
                activity.notifyItemChanged(activity.binding.part, activity.partAdapter);
                activity.notifyItemChanged(activity.getArrayView(), activity.arrayAdapter);
                activity.notifyItemChanged(activity.binding.keyword, activity.keywordAdapter);
            }
            default -> {
                activity.binding.progress.setState(3);
                activity.loadDetail();
            }
        }
    }
}
