/*
 * Finds the push dialog's views once, from one inflated layout, keeps them in a plain Binding, and
 * wraps that layout in an alert. While this object is registered on the default EventBus, each
 * CastEvent is delivered on the main thread and its address replaces the input box's text.
 * Dismissing the dialog unregisters the object, but only if this object has been set as the
 * dialog's dismiss listener, which this class does not do.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingPlayerActivity;
import com.zy.android.tv.ui.custom.CustomEditText;

import event.CastEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pushes an address to play: typed here, or sent from a phone to the local server, whose address
 * the dialog shows as text and QR code.
 */
public final class InputDialog implements DialogInterface.OnDismissListener {

    /**
     * This holder for the looked-up views is filled once by the constructor, before the alert is
     * built.
     */
    public static final class Binding {
        public CustomEditText input;
        public ImageView code;
        public TextView info, positive, negative;
    }

    public final SettingPlayerActivity activity;
    public final Binding binding = new Binding();
    public final AlertDialog dialog;

    public InputDialog(SettingPlayerActivity activity) {
        this.activity = activity;
        // The views are found in this unparented root before it becomes the alert's view.
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_push, null, false);
        binding.input = root.findViewById(R.id.input);
        binding.code = root.findViewById(R.id.code);
        binding.info = root.findViewById(R.id.info);
        binding.positive = root.findViewById(R.id.positive);
        binding.negative = root.findViewById(R.id.negative);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(root).create();
    }

    /** What a phone pushes lands in the box. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        // This overwrites whatever was typed. If an InputWatcher is on the box, the pushed address
        // is also stored under its setting.
        binding.input.setText(event.url);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The subscription ends with the dialog, so later pushes no longer write into a closed
        // box.
        EventBus.getDefault().unregister(this);
    }
}
