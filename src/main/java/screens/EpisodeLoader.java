package screens;

import app.task.DispatchRunnable;

import com.zy.android.tv.ui.activity.VideoActivity;

import java.util.List;

import model.Episode;

/**
 * Hands a line's episodes, in the order shown, to the video screen (DispatchRunnable 26).
 */
public final class EpisodeLoader {

    public final VideoActivity activity;

    public EpisodeLoader(VideoActivity activity) {
        this.activity = activity;
    }

    public void load(List<Episode> episodes) {
        new DispatchRunnable(this, episodes, 26).run();
    }
}
