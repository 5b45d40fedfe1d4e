/*
 * Plays one pushed address in a player and runs three main-thread tasks: a refresh task and a
 * clock task, both started in onCreate, and a finish task armed once playback reaches its end.
 * onCreate binds the views, wires the size and speed steppers, applies the saved text size and
 * starts playback from zero. A new intent replaces the stored intent and posts a CastTask.
 * onDestroy cancels all three tasks before stopping the presenter.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.CastPositionTask;
import app.handlers.CastRefreshTask;
import app.handlers.CastStepListener;
import app.handlers.CastTask;

import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomUpDownView;

import databinding.WidgetBinding;

import event.CastEvent;

import player.Presenter;

import settings.Setting;

/**
 * Plays an address pushed to the app, with the clock, its progress, and its speed and text size
 * steppers; it closes a while after the end.
 */
public class CastActivity extends AppCompatActivity {

    /**
     * Holds views looked up by id in onCreate; every view field is null until then.
     */
    public static final class Binding {
        public final Control control = new Control();
        public WidgetBinding widget;
        public TextView info;
    }

    public static final class Control {
        public CustomUpDownView size, speed;
    }

    public final Binding mBinding = new Binding();
    public final Presenter mPresenter = new Presenter();
    public final Runnable mRefreshTask = new CastRefreshTask(this, 1);
    private final Runnable timeTask = new CastRefreshTask(this, 0);
    private final Runnable finishTask = new CastTask(this, 0);
    /**
     * Set once the end is reached, so checkTime arms finishTask a single time; nothing in this
     * class sets it back to false.
     */
    private boolean ending;

    public static void start(Activity activity, CastEvent event) {
        activity.startActivity(new Intent(activity, CastActivity.class).putExtra("url", event.url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast);
        mBinding.control.size = findViewById(R.id.size);
        mBinding.control.speed = findViewById(R.id.speed);
        mBinding.widget = new WidgetBinding(findViewById(R.id.widget));
        mBinding.info = findViewById(R.id.info);
        // Both directions of a stepper get a listener of the same kind: index 0 for the text size,
        // 1 for the speed.
        mBinding.control.size.setListeners(new CastStepListener(this, 0), new CastStepListener(this, 0));
        mBinding.control.speed.setListeners(new CastStepListener(this, 1), new CastStepListener(this, 1));
        // The label and the info text size both come from the same saved setting, so they agree
        // when the screen opens.
        mBinding.control.size.setText(String.valueOf(Setting.getTextSize()));
        applySize(Setting.getTextSize());
        // The presenter needs its view before refresh starts playback on the next lines.
        mPresenter.view = findViewById(R.id.exo);
        refresh(false);
        mRefreshTask.run();
        timeTask.run();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // refresh reads the address through getIntent, so the new intent has to be stored before
        // the CastTask runs.
        setIntent(intent);
        App.runOnMain(new CastTask(this, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.cancelAllFromMain(mRefreshTask, timeTask, finishTask);
        mPresenter.stop();
    }

    /** Plays the pushed address; with keep, from where it was. */
    public void refresh(boolean keep) {
        // The position is read before start loads the address again. For example, keep true at
        // 42000 ms posts a CastPositionTask for 42000 after the start, while keep false or a
        // position of 0 posts no seek.
        long position = keep ? mPresenter.getPosition() : 0;
        mPresenter.start(getIntent().getStringExtra("url"), 0);
        // Re-applies the current speed to the newly started stream and shows the value setSpeed
        // returns on the speed stepper.
        mBinding.control.speed.setText(mPresenter.setSpeed(mPresenter.getSpeed()));
        if (position > 0) App.runOnMain(new CastPositionTask(this, position));
    }

    /** Shows the progress every second. */
    public void updateTime() {
        // Position and duration are formatted by the presenter and joined as "position /
        // duration".
        mBinding.info.setText(mPresenter.formatTime(mPresenter.getPosition()) + " / " + mPresenter.formatTime(mPresenter.getDuration()));
        checkTime();
        App.replaceDelayed(timeTask, 1000);
    }

    /** At the end the screen closes after three seconds. */
    public void checkTime() {
        long duration = mPresenter.getDuration();
        // Returns when already ending, when the duration is unknown (0 or less), or before the
        // end. For example, a position of 59000 in a duration of 60000 returns, while 60000 arms
        // the close.
        if (ending || duration <= 0 || mPresenter.getPosition() < duration) return;
        ending = true;
        App.replaceDelayed(finishTask, 3000);
    }

    public void applySize(int size) {
        mBinding.info.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
