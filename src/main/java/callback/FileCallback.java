package callback;

import app.support.Notifier;

import com.permissionx.guolindev.callback.RequestCallback;
import com.zy.android.tv.R;
import com.zy.android.tv.db.AppDatabase;

import java.io.IOException;
import java.util.List;

/**
 * The answer to a storage permission request. Kind 13 backs the database up, which the home
 * screen can restore.
 */
public final class FileCallback implements RequestCallback {

    public final Object target;
    public final int kind;

    public FileCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (kind != 13 || !allGranted) return;
        try {
            AppDatabase.backup();
            Notifier.showToastResource(R.string.setting_backed_up);
        } catch (IOException e) {
            Notifier.showToast(e.getMessage());
        }
    }
}
