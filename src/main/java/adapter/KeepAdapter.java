/*
 * Supplies kept videos to RecordAdapter, read once from the database when the adapter is built.
 */
package adapter;

import com.zy.android.tv.db.AppDatabase;
import com.zy.android.tv.ui.activity.KeepActivity;

import model.Keep;

/**
 * The kept videos of every config, newest first.
 */
public final class KeepAdapter extends RecordAdapter<Keep> {

    public final KeepActivity activity;

    public KeepAdapter(KeepActivity activity) {
        this.activity = activity;
        items = AppDatabase.get().getKeepDao().getAll();
    }

    @Override
    protected String[] describe(Keep item) {
        // Cards show video name, site name and picture.
        return new String[]{item.vodName, item.siteName, item.vodPic};
    }
}
