package adapter;

import app.handlers.HistoryViewUpdater;

import com.zy.android.tv.ui.activity.HistoryActivity;

import model.PlayRecord;

/**
 * The watch records of the history screen.
 */
public final class HistoryAdapter extends RecordAdapter<PlayRecord> {

    public final HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
        items = PlayRecord.getAll();
    }

    @Override
    protected String[] describe(PlayRecord item) {
        return new String[]{item.vodName, item.vodRemarks, item.vodPic};
    }

    /** Shows the items again, and the delete button as they stand. */
    public void refresh() {
        notifyDataSetChanged();
        new HistoryViewUpdater(activity, 0).run();
    }
}
