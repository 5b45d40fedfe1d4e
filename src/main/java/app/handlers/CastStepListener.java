/*
 * Steps either the text size or the playback speed up and down from a CustomUpDownView, with mode
 * 0 for size and any other mode for speed. Size is read from Setting, clamped, shown in the
 * control, stored and then applied to the activity. Speed is read from the presenter, clamped, and
 * the text that setSpeed returns is shown.
 */
package app.handlers;

import android.widget.TextView;

import com.zy.android.tv.ui.activity.CastActivity;
import com.zy.android.tv.ui.custom.CustomUpDownView;

import player.Presenter;
import settings.Setting;

public final class CastStepListener implements CustomUpDownView.OnDecreaseListener, CustomUpDownView.OnIncreaseListener {
    public final int mMode;

    public final CastActivity activity;

    public CastStepListener(CastActivity cas, int mode) {
        this.mMode = mode;
        this.activity = cas;
    }

    @Override
    public void decrease() {
        switch (mMode) {
            case 0: // size
                // Clamped below at 14, so from 14 a press stays at 14 and from 20 it becomes 19.
                int size = Math.max(Setting.getTextSize() - 1, 14);
                activity.mBinding.control.size.setText(String.valueOf(size));
                // Stored before applySize, so the next press reads the new value from
                // Setting.getTextSize().
                Setting.putTextSize(size);
                activity.applySize(size);
                break;
            default:  // speed
                TextView speed = activity.mBinding.control.speed;
                Presenter presenter = activity.mPresenter;
                // Steps down by 0.25 with a floor of 0.2, so 0.5 goes to 0.25 and then 0.25 goes
                // to 0.2 because 0.0 is clamped.
                speed.setText(presenter.setSpeed(Math.max(presenter.getSpeed() - 0.25F, 0.2F)));
                break;
        }
    }

    @Override
    public void increase() {
        switch (mMode) {
            case 0:// size
                // Capped at 48, the upper counterpart of the floor of 14 in decrease().
                int size = Math.min(Setting.getTextSize() + 1, 48);
                activity.mBinding.control.size.setText(String.valueOf(size));
                Setting.putTextSize(size);
                activity.applySize(size);
                break;
            default:  // speed
                TextView speed = activity.mBinding.control.speed;
                Presenter presenter = activity.mPresenter;
                // Capped at 5.0, so 4.9 plus 0.25 gives 5.15, which is clamped to 5.0.
                speed.setText(presenter.setSpeed(Math.min(presenter.getSpeed() + 0.25F, 5.0F)));
                break;
        }
    }
}
