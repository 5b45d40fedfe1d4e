/*
 * Handles a dialog button press in one of two modes. Mode 0 expects a HistoryActivity host and
 * empties its history list and stored records, and any other mode starts Tasks.job on a new
 * thread.
 */
package app.handlers;

import android.content.DialogInterface;

import com.zy.android.tv.ui.activity.HistoryActivity;

import adapter.HistoryAdapter;
import base.BaseActivity;
import config.VodConfig;
import model.PlayRecord;
import server.Tasks;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mMode;
    public final BaseActivity host;

    public DialogClickListener(BaseActivity host, int mode) {
        this.mMode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mMode) {
            case 0: { // history clean
                // Casts the host to HistoryActivity, so a mode-0 listener built with any other
                // activity throws ClassCastException.
                HistoryAdapter adapter = ((HistoryActivity) host).adapter;
                adapter.items.clear();
                adapter.setEditMode(false);
                adapter.refresh();
                // The stored play records for the current VodConfig cid are deleted after the
                // on-screen list has been emptied and refreshed.
                PlayRecord.delete(VodConfig.getCid());
                break;
            }
            default:
                new Thread(Tasks.job).start();
                break;
        }
    }
}
