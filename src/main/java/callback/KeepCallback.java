package callback;

import com.bumptech.glide.f_2;
import com.zy.android.tv.ui.activity.KeepActivity;
import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;

import model.Keep;

/**
 * A keep of another config: once that config is loaded, its video opens.
 */
public final class KeepCallback extends f_2 {

    public final KeepActivity activity;
    public final Keep keep;

    public KeepCallback(KeepActivity activity, Keep keep) {
        this.activity = activity;
        this.keep = keep;
    }

    @Override
    public void v0() {
        VideoActivity.start(activity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
    }

    @Override
    public void B(String msg) {
        Notifier.showToast(msg);
    }
}
