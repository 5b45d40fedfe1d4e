/*
 * Robolectric tests for helpers around app.support: the file extension filter, the pausable
 * executor, density-based pixels and QR codes, the saved-state parcel round trip, Notifier's
 * toasts, loading dialog and error text, and the X5 install listener. Each test drives the real
 * class and checks it through Robolectric shadows or plain assertions. The TemporaryFolder rule
 * gives each test fresh files.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.QbSdk;
import com.zy.android.tv.R;

import filter.FileExtensionFilter;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import state.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * JUnit creates a new folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileFilterChecksHiddenDirectoriesAndExtensions() throws Exception {
        File movie = folder.newFile("Movie.MKV");
        File text = folder.newFile("notes.txt");
        File hidden = folder.newFile(".hidden.mkv");
        File dir = folder.newFolder("dir");
        // Extensions match regardless of case, so Movie.MKV passes for "mkv". The hidden file
        // fails until showHidden is set, and the folder passes whatever its name.
        FileExtensionFilter filter = new FileExtensionFilter("mkv", "mp4");
        assertTrue(filter.accept(movie));
        assertFalse(filter.accept(text));
        assertFalse(filter.accept(hidden));
        assertTrue(filter.accept(dir));
        filter.showHidden = true;
        assertTrue(filter.accept(hidden));
        // With directoriesOnly set and extensions null, the plain file is refused while the folder
        // still passes.
        filter.directoriesOnly = true;
        filter.extensions = null;
        assertFalse(filter.accept(movie));
        assertTrue(filter.accept(dir));
    }

    @Test
    public void pausedWorkersWaitUntilResumedOrInterrupted() throws Exception {
        PausableExecutor executor = new PausableExecutor(new LinkedBlockingQueue<>());
        // Paused before the first task, so its worker waits and the latch cannot reach zero within
        // 200 ms.
        executor.paused = true;
        CountDownLatch ran = new CountDownLatch(2);
        executor.execute(ran::countDown);
        assertFalse(ran.await(200, TimeUnit.MILLISECONDS));
        // The condition may only be signalled while holding the lock. Resuming lets the first task
        // run, taking the latch from 2 to 1.
        executor.lock.lock();
        executor.paused = false;
        executor.resumedCondition.signalAll();
        executor.lock.unlock();
        // Paused again, the second task's worker waits; the loop below spins until a thread is
        // parked on the condition.
        executor.paused = true;
        executor.execute(ran::countDown);
        while (!waiting(executor)) Thread.sleep(10);
        // shutdownNow interrupts the parked worker, and the test expects the second task to run
        // then, taking the latch to 0 within 5 seconds.
        executor.shutdownNow();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    /**
     * hasWaiters throws unless the calling thread holds the lock, hence the lock and unlock around
     * it.
     */
    private static boolean waiting(PausableExecutor executor) {
        executor.lock.lock();
        try {
            return executor.lock.hasWaiters(executor.resumedCondition);
        } finally {
            executor.lock.unlock();
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void qrCodeAndPixelsFollowTheDensity() {
        // hdpi means a density of 1.5. 5 dp is 7.5 px, expected as 7. A QR code of size 100 comes
        // out 150 px square, and empty content gives null.
        assertEquals(7, ScreenUtils.dpToPx(5));
        Bitmap bitmap = QrCodes.createQrCode("hello", 100, 1);
        assertEquals(150, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
        assertNull(QrCodes.createQrCode("", 100, 1));
    }

    @Test
    public void savedStateKeepsItsBundlesThroughAParcel() {
        Bundle inherited = new Bundle();
        inherited.putString("view", "inherited");
        Bundle first = new Bundle();
        first.putInt("a", 1);
        Bundle second = new Bundle();
        second.putString("b", "two");
        // The parcel is written in the order createFromParcel reads: super state, count, keys,
        // then the bundles in key order.
        Parcel in = Parcel.obtain();
        in.writeParcelable(inherited, 0);
        in.writeInt(2);
        in.writeStringArray(new String[]{"first", "second"});
        in.writeTypedArray(new Bundle[]{first, second}, 0);
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        // Writing the state and reading it again checks that writeToParcel keeps that same layout.
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals("inherited", ((Bundle) copy.getSuperState()).getString("view"));
        assertEquals(2, copy.bundles.size());
        assertEquals(1, copy.bundles.get("first").getInt("a"));
        assertEquals("two", copy.bundles.get("second").getString("b"));
    }

    @Test
    public void notifierReplacesToastsAndShowsLoading() {
        Notifier.showToast("first");
        Toast first = ShadowToast.getLatestToast();
        Notifier.showToast("second");
        // A new toast cancels the previous one, and an empty text only cancels without showing, so
        // two toasts are shown in all.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        Notifier.showToast("");
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        assertEquals(2, ShadowToast.shownToastCount());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The loading dialog is taken from the shadow as the latest dialog, and dismissLoading
        // must hide that same instance.
        Notifier.showLoading(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Notifier.dismissLoading();
        assertFalse(loading.isShowing());

        String text = RuntimeEnvironment.getApplication().getString(R.string.x5webview_enabled);
        // The error text is the resource string, plus a newline and the message when the exception
        // has one.
        assertEquals(text + "\ntimeout", Notifier.buildErrorMessage(R.string.x5webview_enabled, new Exception("timeout")));
        assertEquals(text, Notifier.buildErrorMessage(R.string.x5webview_enabled, new Exception()));
    }

    @Test
    public void x5InstallRerunsTheInitOnlyWhenInstalled() throws Exception {
        AtomicInteger finished = new AtomicInteger();
        X5InstallListener listener = new X5InstallListener(new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean success) {
                finished.incrementAndGet();
            }
        });
        // The call with 100 is expected only to log its code; the later call with 200 is the one
        // expected to lead to onViewInitFinished.
        listener.onInstallFinish(100);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("onInstallFinish:100")));
        listener.onInstallFinish(200);
        // The init finishes asynchronously, so the loop polls up to 100 times at 50 ms, running
        // pending main-looper tasks each time.
        for (int i = 0; i < 100 && finished.get() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Waiting another half second and running the looper again checks that the callback did
        // not come a second time.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, finished.get());
    }
}
