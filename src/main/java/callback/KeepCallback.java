/*
 * Waits for another config to finish loading. On success with no data, it opens the kept video
 * from the keep's site key, id, name and picture. On an error, it only shows the message.
 */
package callback;

import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;

import model.Keep;

/**
 * A keep of another config: once that config is loaded, its video opens.
 */
public final class KeepCallback extends BaseCallback {

    public final KeepActivity activity;
    public final Keep keep;

    public KeepCallback(KeepActivity activity, Keep keep) {
        this.activity = activity;
        this.keep = keep;
    }

    @Override
    public void onSuccess() {
        VideoActivity.start(activity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
    }

    @Override
    public void onError(String msg) {
        Notifier.showToast(msg);
    }
}
