/*
 * Hands work to App.runInBackground and adds nothing of its own.
 */
package util;

import com.zy.android.tv.App;

public final class Worker {

    public static void run(Runnable work) {
        App.runInBackground(work);
    }
}
