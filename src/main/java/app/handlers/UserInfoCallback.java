/*
 * Handles the user-info reply on the video screen, keeping the parsed user on the activity and
 * updating the saved session.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.activity.VideoActivity;

import app.support.Notifier;
import session.UserSession;

public final class UserInfoCallback extends BaseCallback {
    public final VideoActivity activity;

    public UserInfoCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        activity.userBean = UserBean.objectFromData(res);
        UserBean user = activity.userBean;
        // A usable reply needs code 1 plus non-null data and user info. Anything else clears the
        // session and falls through to the non-VIP path below.
        if (user == null || user.getCode() != 1 || user.getData() == null || user.getData().getUserinfo() == null) {
            UserSession.save(null);
        } else {
            activity.userInfo = activity.userBean.getData().getUserinfo();
            if (activity.userInfo != null) {
                UserSession.save(activity.userBean);
                // A VIP level above 0 marks the activity as VIP and returns early. It refreshes
                // the user display only while nothing is playing, and loading is not dismissed.
                if (activity.userInfo.getVip() > 0) {
                    if (!activity.presenter.isPlaying()) {
                        activity.updateUser();
                    }
                    activity.isVip = true;
                    return;
                }
            }
        }
        // Reached by invalid replies and non-VIP users alike. Mode 3 of VideoActivityTask requests
        // user info again in the background with a UserCheckCallback.
        activity.updateUser();
        VideoActivity activity = this.activity;
        Notifier.dismissLoading();
        App.runInBackground(new VideoActivityTask(activity, 3));
    }

    @Override
    public void onError(String msg) {
        // Any request error closes the video screen.
        activity.finish();
    }
}
