/*
 * Drives the cast screen and the crash screen. The first test shows the push screen's address and
 * code, then makes an HTTP request to the app's own server that makes the home screen start
 * CastActivity with the given URL. It then steps the speed and text-size controls with key
 * presses, checks that the widget text is refilled, and seeks to the end so that the screen
 * closes. The second test builds the crash screen from the extras the crash library sets.
 */
package com.zy.android.tv.ui;

import static com.zy.android.tv.Fixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;


import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.zy.android.tv.Fixture;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.CastActivity;
import com.zy.android.tv.ui.activity.CrashActivity;
import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.PushActivity;
import com.zy.android.tv.ui.custom.CustomUpDownView;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import prefs.Prefs;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @After
    public void tearDown() throws Exception {
        // Clears the database and event bus after each test so the next one starts fresh.
        Fixture.reset();
    }

    private static void key(CustomUpDownView view, int code, int times) {
        // The key events go straight to the view's onKeyDown and bypass the window's focus and
        // dispatch, so no focus setup is needed.
        for (int i = 0; i < times; i++) view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void pushedAddressIsCast() throws Exception {
        Fixture.configure();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(home, PushActivity.class).putExtra("type", 2)).setup().get();
        String address = ((TextView) push.findViewById(R.id.info)).getText().toString();
        assertTrue(address.contains(Server.Holder.INSTANCE.getUrl(false)));
        assertNotNull(((ImageView) push.findViewById(R.id.code)).getDrawable());

        // Reading the response to the end completes the request; the action is then handled in the
        // app, and until keeps idling the main looper until the home screen has started an
        // activity.
        new URL(Server.Holder.INSTANCE.getUrl(true) + "/action?url=http%3A%2F%2Fmedia.test%2Fcast.m3u8").openStream().readAllBytes();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // That started intent is built into a real activity here, since Robolectric only records
        // starts.
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("http://media.test/cast.m3u8", cast.mPresenter.exo.url);

        // Five steps down show 0.20, and thirty steps up leave the speed at 5.0; both checks rely
        // on the steps stopping at those values.
        key(cast.mBinding.control.speed, KeyEvent.KEYCODE_DPAD_DOWN, 5);
        assertEquals("0.20", cast.mBinding.control.speed.getText().toString());
        key(cast.mBinding.control.speed, KeyEvent.KEYCODE_DPAD_UP, 30);
        assertEquals(5.0f, cast.mPresenter.getSpeed(), 0);
        // Starting from 15, three steps down end at 14 in the stored setting; starting from 47,
        // three steps up end at 48 on the label.
        Prefs.put("text_size", 15);
        key(cast.mBinding.control.size, KeyEvent.KEYCODE_DPAD_DOWN, 3);
        assertEquals(14, Prefs.getInt("text_size", 0));
        Prefs.put("text_size", 47);
        key(cast.mBinding.control.size, KeyEvent.KEYCODE_DPAD_UP, 3);
        assertEquals("48", cast.mBinding.control.size.getText().toString());

        // After the text is emptied, 500 ms of looper time is enough for the screen to set it
        // again.
        cast.mBinding.widget.content.setText("");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(cast.mBinding.widget.content.getText().length() > 0);
        // With the duration at 1000 and a seek to 1000, playback is at its end, and within 5
        // seconds of looper time the activity is finishing.
        cast.mPresenter.exo.duration = 1000;
        cast.mPresenter.seekTo(1000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(cast.isFinishing());
    }

    @Test
    public void crashScreenShowsTheError() throws Exception {
        // What the library puts on the intent after a crash.
        Intent intent = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        // Only the extras matter here: the details text must include the message from the stack
        // trace.
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        assertTrue(((TextView) crash.findViewById(R.id.details)).getText().toString().contains("boom"));
        // Restart and close end this process (the library exits it), so only their wiring is seen.
        assertTrue(crash.findViewById(R.id.restart).hasOnClickListeners() && crash.findViewById(R.id.close).hasOnClickListeners());
    }
}
