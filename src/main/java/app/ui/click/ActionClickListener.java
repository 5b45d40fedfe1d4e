/*
 * Runs one of three dialog-button actions chosen by the type given at construction. Type 0 copies
 * crash details from the error activity to the clipboard, and type 1 hands a downloaded file to
 * its download listener. Every other type clears the home screen's history row and the stored play
 * records for the current config. The target is cast to the class its branch expects only when a
 * button is clicked.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.zy.android.tv.R;

import config.VodConfig;
import download.FileDownloader;
import app.tv.HomeFragment;
import handler.FileCallback;
import model.PlayRecord;

public final class ActionClickListener implements DialogInterface.OnClickListener
{
    // Selects which action this shared listener performs on the target
    public final int type;
    /**
     * Must be an instance of the class the type's branch casts to; a mismatch is only found at
     * click time, as a ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (type)
        {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity) target;
                // Rebuilds the full crash report from the intent that launched the error activity.
                String details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent());
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // When no clipboard service is returned, the click neither copies anything nor
                // shows the toast.
                if (clipboard != null)
                {
                    clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), details));
                    Toast.makeText(activity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                FileDownloader downloader = (FileDownloader) target;
                // With no listener set, the click does nothing.
                if (downloader.listener != null)
                {
                    // The path is read but not used
                    downloader.file.getAbsolutePath();
                    ((FileCallback) downloader.listener).onFile(downloader.file);
                }
                break;
            // Reached by any type other than 0 or 1, for example 2 or -1.
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                // Removes exactly one row, starting at the index that findHistoryRow reports.
                homeFragment.rowAdapter.removeItems(homeFragment.findHistoryRow(), 1);
                // Only the history saved under the current config id is cleared. History stored
                // under other ids is kept.
                PlayRecord.delete(VodConfig.getCid());
                // Turning this flag off makes later clicks on recommend cards open the video
                // instead of deleting it; type 13 of CardClickListener reads the same flag.
                homeFragment.recommendAdapter.enabled = false;
                homeFragment.historyRowAdapter.clear();
                break;
        }
    }
}
