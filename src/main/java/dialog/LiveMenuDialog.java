/*
 * Builds a vertical list with one text row per address of the activity's current channel. Rows are
 * labelled from 1, and the row whose index equals the channel's line is marked activated. Each
 * row's click goes to a ViewActionListener with that row's index and kind 4. Rows are built once,
 * so the menu shows the channel as it was when the dialog was made.
 */
package dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.click.ViewActionListener;

import bean.Channel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.LiveActivity;

/**
 * The live menu: the lines of the playing channel; a click plays the channel on that line.
 */
public final class LiveMenuDialog {

    public final LiveActivity activity;
    public final AlertDialog dialog;

    public LiveMenuDialog(LiveActivity activity) {
        this.activity = activity;
        LinearLayout lines = new LinearLayout(activity);
        lines.setOrientation(LinearLayout.VERTICAL);
        Channel channel = activity.mChannel;
        // With no channel the loop never runs, and the dialog holds only its title. With three
        // addresses, for example, rows 0 to 2 are labelled 1 to 3.
        for (int i = 0; channel != null && i < channel.urls.size(); i++) {
            TextView line = (TextView) activity.getLayoutInflater().inflate(R.layout.item_text, lines, false);
            line.setText(activity.getString(R.string.live_line, i + 1));
            // If the channel's line is 1, only the second row, labelled 2, is activated.
            line.setActivated(i == channel.line);
            line.setOnClickListener(new ViewActionListener(this, i, 4));
            lines.addView(line);
        }
        dialog = new MaterialAlertDialogBuilder(activity, 0).setTitle(R.string.live_menu).setView(lines).create();
    }

    public void show() {
        dialog.show();
    }
}
