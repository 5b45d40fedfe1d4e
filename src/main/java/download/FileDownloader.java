package download;

import app.support.Notifier;

import com.zy.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import handler.FileCallback;

import net.Http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Downloads an address into a file. A click on the dialog that follows hands the file to the
 * listener, a handler.FileCallback (ActionClickListener kind 1).
 */
public final class FileDownloader {
    public Object listener;
    public File file;

    public FileDownloader(File file, FileCallback listener) {
        this.file = file;
        this.listener = listener;
    }

    /** Fetches the address into the file, then runs done on the main thread; a failure or an error answer is shown. */
    public void start(String url, Runnable done) {
        Http.newCall(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (response; FileOutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException(response.code() + " " + response.message());
                    out.write(response.body().bytes());
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                App.runOnMain(done);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                App.runOnMain(() -> Notifier.showToast(e.getMessage()));
            }
        });
    }
}
