package app.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zy.android.tv.ui.activity.VideoActivity;
import com.zy.android.tv.ui.activity.VodActivity;

import model.Vod;

/**
 * Clicking the span opens VodActivity for this vod, on the site of the current VideoActivity.
 */
public final class VodClickSpan extends ClickableSpan {

    public final VideoActivity activity;
    public final Vod vod;

    public VodClickSpan(VideoActivity activity, Vod vod) {
        this.activity = activity;
        this.vod = vod;
    }

    @Override
    public void onClick(View widget) {
        VodActivity.start(activity, activity.getSiteKey(), vod);
    }
}
