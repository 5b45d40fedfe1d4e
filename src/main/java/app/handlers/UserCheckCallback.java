/*
 * Decides from the backend's answer what the video screen does next. A parsed answer with code 1
 * and a positive vip stores the user and calls updateUser. Any other answer, unparsable text
 * included, requests the plan list. A failed request closes the screen.
 */
package app.handlers;

import callback.BaseCallback;

import com.zy.android.tv.bean.UserBean;
import com.zy.android.tv.ui.activity.VideoActivity;

import util.PlanListRequest;

/**
 * The second look at an unpaid user: paid by now, the episode plays; else the plans are offered.
 */
public final class UserCheckCallback extends BaseCallback {

    public final VideoActivity activity;

    public UserCheckCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        UserBean user = UserBean.objectFromData(res);
        // Each link is null-checked so that a partial answer falls through to the plan offer
        // rather than throwing.
        if (user != null && user.getCode() == 1 && user.getData() != null && user.getData().getUserinfo() != null && user.getData().getUserinfo().getVip() > 0) {
            // Set before updateUser, which is called only after the new user is in place.
            activity.userInfo = user.getData().getUserinfo();
            activity.updateUser();
        } else {
            new PlanListRequest().send(new PackageListCallback(activity));
        }
    }

    @Override
    public void onError(String msg) {
        activity.finish();
    }
}
